/*
 * A read-only course record with id, name, url, department, creation time, price and rate strings,
 * plus an int courseType. Because price and rate are strings, callers must parse them before doing
 * any arithmetic with them.
 */
package com.syvanex.environment.bean;

public class MyCourseBean {
    private String courseId;
    private int courseType;
    private String courseName;
    private String courseUrl;
    private String price;
    private String deptId;
    private String deptName;
    private String createTime;
    private String rate;

    public String getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRate() {
        return rate;
    }
}
