/*
 * Read-only pair of a categoryId and a name; CategoryListBean holds these as rows.
 */
package com.syvanex.environment.bean;

public class CategoryBean {
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
