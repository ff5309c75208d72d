/*
 * An article entry with id, title, picture, url, date, fileno and area strings, all fixed, plus a
 * select flag that alone has a setter. CollectListBean and NewsListBean both list it as rows.
 */
package com.syvanex.environment.bean;

public class NewsBean {
    private String articleId;
    private String title;
    private String pic;
    private String url;
    private String createTime;
    private String fileno;
    private String area;
    private String sendDate;
    private String ssDate;
    /**
     * Defaults to false, and it is the only state a holder can change on this object.
     */
    private boolean select;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileno() {
        return fileno;
    }

    public String getArea() {
        return area;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSsDate() {
        return ssDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
