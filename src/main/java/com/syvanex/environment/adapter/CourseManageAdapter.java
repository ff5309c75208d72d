/*
 * Binds courses in a management list, where each row shows a rounded thumbnail and, in edit mode,
 * a selection circle reflecting the item's select flag. setEdit switches the mode, clears every
 * selection and redraws all rows, so after a toggle no item reads as selected until the user picks
 * again.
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
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

/**
 * Description: 课程管理
 */
public class CourseManageAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {
    /**
     * Read by convert on every bind; only setEdit changes it.
     */
    private boolean isEdit;

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        List<CourseItemBean> data = getData();
        for (CourseItemBean entity : data) {
            entity.setSelect(false);
        }
        // A full refresh is needed because every visible row changes its circle visibility at
        // once.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public CourseManageAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_course_manage_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean bean) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(bean.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
        GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), bean.getPic());

        final ImageView thumbImg = helper.getView(R.id.course_thumb);

        ViewGroup.LayoutParams layoutParams = thumbImg.getLayoutParams();
        int height = Utils.dip2px(mContext, 60);
        // Same 5:3 rule as the course list: the 60dp height in pixels times 5 / 3, truncated, so
        // 90 px high gives 150 px wide.
        int width = height * 5 / 3;
        layoutParams.height = height;
        layoutParams.width = width;
        thumbImg.setLayoutParams(layoutParams);
    }
}
