/*
 * A catalog entry of a course with names, urls, content and an int timepages. Only courseId and
 * play can be changed after creation, and play stays false until setPlay changes it.
 */
package com.syvanex.environment.bean;

public class CourseCatalogBean {
    private String catalogId;
    private String courseId;
    private String name;
    private String url;
    private String courseContent;
    private String courseUrl;
    private int timepages;
    private boolean play;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * One of only two setters, so a courseId can be assigned to an entry after it has been built.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public int getTimepages() {
        return timepages;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
