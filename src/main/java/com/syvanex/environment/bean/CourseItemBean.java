/*
 * A course list entry reported as CourseItemAdapter.TYPE_ITEM, so that adapter can place it in the
 * same list as CourseLabelBean headers. Most of its fields have getters only, while index and
 * select have setters and can change on the object.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.CourseItemAdapter;

public class CourseItemBean implements MultiItemEntity {
    private String courseId;
    private String name;
    private String pic;
    private String teacherName;
    private String yprice;
    /**
     * An ordinary int field, separate from getItemType, which always returns TYPE_ITEM whatever
     * this holds.
     */
    private int type;
    private int users;
    private String index;
    private boolean select;

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getYprice() {
        return yprice;
    }

    public int getType() {
        return type;
    }

    public int getUsers() {
        return users;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return CourseItemAdapter.TYPE_ITEM;
    }
}
