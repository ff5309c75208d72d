package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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
        return 0;
    }
}
