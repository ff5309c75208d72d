/*
 * Course detail made of an InfoBean, a catalog of CourseCatalogBean entries and three ints named
 * buy, fav and min. Only buy and fav have setters, so those two can be changed on the held object
 * while every other value stays as first filled.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseDetailBean {
    private InfoBean info;
    private int buy;
    private int fav;
    private int min;
    private List<CourseCatalogBean> catalog;

    public InfoBean getInfo() {
        return info;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getMin() {
        return min;
    }

    public List<CourseCatalogBean> getCatalog() {
        return catalog;
    }

    /**
     * InfoBean holds the course id, picture, url, the price and yprice strings, the ints pricelx
     * and trys, and a list of QuestionBean entries, all with getters only.
     */
    public static class InfoBean {
        private String courseId;
        private String pic;
        private String courseUrl;
        private int pricelx;
        private String price;
        private String yprice;
        private int trys;
        private List<QuestionBean> subjectList;

        public String getCourseId() {
            return courseId;
        }

        public String getPic() {
            return pic;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public int getPricelx() {
            return pricelx;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public int getTrys() {
            return trys;
        }

        public List<QuestionBean> getSubjectList() {
            return subjectList;
        }
    }
}
