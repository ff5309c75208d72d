/*
 * Renders course catalog entries as rows, each with the entry name, a play-status icon and, only
 * when the adapter was built for video, a duration label in minutes. The item's isPlay flag drives
 * both the title color and the icon, so the entry being played shows in the main color with the
 * selected play icon.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseCatalogBean;

import java.util.List;

/**
 * Description: 课程目录
 */
public class CatalogAdapter extends BaseQuickAdapter<CourseCatalogBean, BaseViewHolder> {

    /**
     * Fixed at construction; decides for every row whether the duration label is shown.
     */
    private boolean isVideo;

    public CatalogAdapter(boolean isVideo, @Nullable List<CourseCatalogBean> data) {
        super(R.layout.item_course_catalog, data);
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCatalogBean item) {
        // A null item binds nothing, so the row keeps whatever a recycled view last displayed.
        if (item != null) {
            TextView titleTv = helper.getView(R.id.catalog_title);
            ImageView playStatusImg = helper.getView(R.id.play_status);
            int timepages = item.getTimepages();
            TextView durationTv = helper.getView(R.id.catalog_duration);

            if (isVideo) {
                durationTv.setVisibility(View.VISIBLE);
                // The duration is the whole-minute count from getTimepages, so 45 shows as
                // "时长45分钟".
                helper.setText(R.id.catalog_duration, "时长" + timepages + "分钟");
            } else {
                // GONE rather than INVISIBLE, so the label takes no space in non-video lists.
                durationTv.setVisibility(View.GONE);
            }

            titleTv.setText(item.getName());
            titleTv.setTextColor(ContextCompat.getColor(mContext, item.isPlay() ? R.color.main_color : R.color.color_999999));
            playStatusImg.setImageResource(item.isPlay() ? R.mipmap.course_play_select : R.mipmap.course_play);
        }
    }
}
