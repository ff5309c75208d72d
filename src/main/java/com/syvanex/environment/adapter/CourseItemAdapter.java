/*
 * Shows a mixed list of section labels and course rows, picking each layout by the entity's item
 * type. A label titles a section and opens the full course list for its type. A course row shows
 * thumbnail, title, teacher, price and, unless built for the full list, an index. Edit mode,
 * toggled by setEdit, shows selection circles, clears all selections and removes row navigation;
 * outside it, tapping a row opens the live or the picture-text course screen depending on the
 * course type.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;
import com.syvanex.environment.ui.activity.CourseAllActivity;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

/**
 * Description: 课程分类
 */
public class CourseItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item-type keys registered in the constructor; an entity's getItemType must return one of
     * them for its layout to be found.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * When true, course rows show selection circles and their click listener is removed.
     */
    private boolean isEdit;
    /**
     * Set only by the two-argument constructor; when true, the index view of every course row is
     * hidden.
     */
    private boolean isAll;

    /**
     * Clears the select flag of every course row so each mode change starts with nothing selected,
     * skipping label entities. It then redraws the whole list so circle visibility and click
     * listeners are bound again for the new mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        List<MultiItemEntity> data = getData();
        for (MultiItemEntity entity : data) {
            if (entity instanceof CourseItemBean) {
                ((CourseItemBean) entity).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public CourseItemAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LABEL, R.layout.item_course_label);
        addItemType(TYPE_ITEM, R.layout.item_course_layout);
    }

    /**
     * Calls the one-argument constructor first, so both item types are registered before isAll is
     * stored.
     */
    public CourseItemAdapter(@Nullable List<MultiItemEntity> data, boolean isAll) {
        this(data);
        this.isAll = isAll;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CourseLabelBean) {
            //label
            int courseType = ((CourseLabelBean) item).getCourseType();
            // A courseType of 0 is titled as premium courses; any other value, not only 1, is
            // titled as picture-text courses.
            helper.setText(R.id.course_label_tv, courseType == 0 ? "精品课程" : "图文课程");

            // Set again on every bind, so a recycled label view opens the course type of the label
            // it now shows.
            helper.getView(R.id.more_course_tv).setOnClickListener(v -> {
                CourseAllActivity.start(mContext, ((CourseLabelBean) item).getCourseType());
            });
        } else if (item instanceof CourseItemBean) {
            CourseItemBean bean = (CourseItemBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            selectImg.setImageResource(bean.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);


            if (isAll) {
                helper.getView(R.id.course_index).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.course_index, bean.getIndex());
            }

            GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), bean.getPic());


            final ImageView thumbImg = helper.getView(R.id.course_thumb);

            ViewGroup.LayoutParams layoutParams = thumbImg.getLayoutParams();
            int height = Utils.dip2px(mContext, 60);
            // The thumbnail keeps a 5:3 ratio from a 60dp height: if dip2px gives 120 px, the
            // width is 120 * 5 / 3 = 200 px.
            int width = height * 5 / 3;
            layoutParams.height = height;
            layoutParams.width = width;
            thumbImg.setLayoutParams(layoutParams);

            helper.setText(R.id.course_title, bean.getName());
            helper.setText(R.id.course_speaker, bean.getTeacherName());
            helper.setText(R.id.course_price, bean.getYprice());

            //item click
            helper.getView(R.id.course_des_layout).setOnClickListener(isEdit ? null : v -> {
                //精品课程
                if (bean.getType() == 0) {
                    // Reached only when edit mode was off at bind time, because the listener is
                    // null in edit mode; the full refresh in setEdit binds it again.
                    CourseLiveActivity.start(mContext, bean.getCourseId());
                } else {
                    //图文课程
                    CoursePictureTextActivity.start(mContext, bean.getCourseId());
                }
            });
        }
    }
}
