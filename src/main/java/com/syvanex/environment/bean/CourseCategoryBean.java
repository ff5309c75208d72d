/*
 * Read-only course category made of an id, an icon string and a name; CourseContentBean lists
 * these in its categorys field.
 */
package com.syvanex.environment.bean;

public class CourseCategoryBean {
    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
