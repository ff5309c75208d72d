/*
 * Read-only list of tag rows, each with an id, a settable name and a settable head flag.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class TopicTagsBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String tagId;
        private String name;
        /**
         * head and name can be changed after loading. TagSelectDialog reads only the id and the
         * name.
         */
        private boolean head;

        public String getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHead() {
            return head;
        }

        public void setHead(boolean head) {
            this.head = head;
        }
    }
}
