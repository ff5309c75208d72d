/*
 * Binds course rows for the shop list, with an optional selection mode and an optional distribute
 * button. setEdit toggles selection mode, clears all selections and redraws; while it is on, row
 * taps stop opening the course. The distribute button's visibility is fixed when the adapter is
 * constructed.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.activity.SelectCoursePersonActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class ShopCourseAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Defaults to false with the one-argument constructor, so the distribute button stays hidden.
     */
    private boolean isDistribute;

    public ShopCourseAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_shop_course_layout, data);
    }

    public ShopCourseAdapter(@Nullable List<CourseItemBean> data, boolean isDistribute) {
        super(R.layout.item_shop_course_layout, data);
        this.isDistribute = isDistribute;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Clearing every bean's select flag means each edit session starts with nothing checked.
        for (CourseItemBean bean : getData()) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {

        ImageView imageView = helper.getView(R.id.select_img);

        imageView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        imageView.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);

        ImageView thumb = helper.getView(R.id.course_thumb);
        GlideUtil.loadRoundImage5(thumb, item.getPic());

        ImageView thumbImg = helper.getView(R.id.course_thumb);
        ViewGroup.LayoutParams layoutParams = thumbImg.getLayoutParams();
        int height = Utils.dip2px(mContext, 60);
        // Multiplying first keeps the 5:3 ratio: a 180 px height gives 180*5/3 = 300 px width.
        int width = height * 5 / 3;
        layoutParams.height = height;
        layoutParams.width = width;
        thumbImg.setLayoutParams(layoutParams);

        helper.setText(R.id.course_title, item.getName());
        helper.setText(R.id.course_speaker, item.getTeacherName());
        helper.setText(R.id.course_price, item.getYprice());
        helper.setText(R.id.course_study_person, item.getUsers() + "人在学");
        // A disabled view does not perform its click, so the listener below stays silent while in
        // edit mode.
        helper.getView(R.id.course_content_layout).setEnabled(!isEdit);
        helper.getView(R.id.course_content_layout).setOnClickListener(v -> {

            // Type 0 opens the live course screen; every other type opens the picture-text screen.
            if (item.getType() == 0) {
                CourseLiveActivity.start(mContext, item.getCourseId());
            } else {
                CoursePictureTextActivity.start(mContext, item.getCourseId());
            }

        });

        helper.getView(R.id.course_distribute).setVisibility(isDistribute ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, but a GONE view cannot be tapped.
        helper.getView(R.id.course_distribute).setOnClickListener(v -> {
            SelectCoursePersonActivity.start(mContext, item.getCourseId());
        });

    }
}
