/*
 * A header entry carrying a courseType int fixed at construction. It reports
 * CourseItemAdapter.TYPE_LABEL, so it sits in the same list as CourseItemBean entries.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.CourseItemAdapter;

public class CourseLabelBean implements MultiItemEntity {
    private int courseType;

    public CourseLabelBean(int courseType) {
        this.courseType = courseType;
    }

    public int getCourseType() {
        return courseType;
    }

    @Override
    public int getItemType() {
        return CourseItemAdapter.TYPE_LABEL;
    }
}
