/*
 * Article detail made of a read-only InfoBean plus two ints, dz and fav. Both ints have setters,
 * so they can be changed on the held object.
 */
package com.syvanex.environment.bean;

public class NewsBeanDetail {
    private InfoBean info;
    private int dz;
    private int fav;

    public InfoBean getInfo() {
        return info;
    }

    public int getDz() {
        return dz;
    }

    public void setDz(int dz) {
        this.dz = dz;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    /**
     * readings is kept as an int but dzs as a String, and both have getters only.
     */
    public static class InfoBean {
        private String title;
        private String author;
        private String createTime;
        private int readings;
        private String dzs;
        private String files;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReadings() {
            return readings;
        }

        public String getDzs() {
            return dzs;
        }

        public String getFiles() {
            return files;
        }
    }
}
