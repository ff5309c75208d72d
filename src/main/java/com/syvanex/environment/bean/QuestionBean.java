package com.syvanex.environment.bean;

import java.util.List;

/**
 * Read-only question payload: a title, an int type, the three ints h, m and s, and a list of
 * answer options. Each option's select flag is the only field with a setter, so a list can mark
 * options while the loaded answer data stays unchanged.
 */
public class QuestionBean {
    private String title;
    private int type;
    private int h;
    private int m;
    private int s;
    private List<AnswerVoListBean> answerVoList;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getH() {
        return h;
    }

    public int getM() {
        return m;
    }

    public int getS() {
        return s;
    }

    public List<AnswerVoListBean> getAnswerVoList() {
        return answerVoList;
    }

    public static class AnswerVoListBean {
        private String title;
        private String answer;
        /**
         * correct is an int, not a boolean, so callers compare it against values rather than test
         * it directly.
         */
        private int correct;
        private boolean select;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public int getCorrect() {
            return correct;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
