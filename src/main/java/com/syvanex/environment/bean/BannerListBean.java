/*
 * Wraps a list of rows, each holding a picture, a title and a url with getters only.
 * CourseContentBean reuses RowsBean for its banners list.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class BannerListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String pic;
        private String title;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
