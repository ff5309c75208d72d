/*
 * Builds the empty state of the study list by inflating view_course_empty into this LinearLayout,
 * stacked vertically and centred horizontally. A tap on its go_shop_tv button posts a
 * ShowShopEvent on the default EventBus, and whichever subscriber is registered reacts to it.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.event.ShowShopEvent;

import de.greenrobot.event.EventBus;

/**
 * Empty view of the study list; its button asks MainActivity for the shop tab.
 */
public class CourseEmptyView extends LinearLayout {

    public CourseEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById on the next line can find go_shop_tv; if the layout lacks that id, the next
        // line throws a NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.view_course_empty, this);
        findViewById(R.id.go_shop_tv).setOnClickListener(v -> EventBus.getDefault().post(new ShowShopEvent()));
    }
}
