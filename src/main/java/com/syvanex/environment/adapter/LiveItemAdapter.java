/*
 * Binds a mixed list of date label rows and live-session rows, each with its own layout registered
 * in the constructor. convert picks the branch from the item's type and casts to the matching
 * bean, so every type 0 entry must be a LiveLabelBean and every type 1 entry a LiveItemBean, or
 * the cast throws. For a session row, the status decides the action button's text, colours and
 * click handler.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveLabelBean;
import com.syvanex.environment.ui.activity.LiveActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.jke.netlibrary.net.utils.ToastUtil;

import java.util.List;

public class LiveItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values are what each list item's getItemType must return; they also key the layouts
     * registered below.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ITEM = 1;

    public LiveItemAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LABEL, R.layout.item_live_label);
        addItemType(TYPE_ITEM, R.layout.item_live_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LABEL:
                // A label row carries only a date string for the section header.
                LiveLabelBean data = (LiveLabelBean) item;
                helper.setText(R.id.live_time, data.date);
                break;
            case TYPE_ITEM:
                LiveItemBean liveItemBean = (LiveItemBean) item;

                ImageView imageView = helper.getView(R.id.live_thumb);
                GlideUtil.loadRoundImage5(imageView, liveItemBean.getPic());

                helper.setText(R.id.live_title, liveItemBean.getName());
                // Start and end are joined with a dash as they arrive, with no time formatting
                // here.
                helper.setText(R.id.live_start_end_time, liveItemBean.getStartTime() + "-" + liveItemBean.getEndTime());
                helper.setText(R.id.live_speaker, liveItemBean.getTeacherName());
                TextView textView = helper.getView(R.id.live_status_tv);
                TextView playingView = helper.getView(R.id.live_playing);
                // Every branch sets the playing indicator, text, colour, background and listener,
                // because recycled rows keep whatever an earlier binding set on them.
                switch (liveItemBean.getStatus()) {
                    case 0:
                        playingView.setVisibility(View.GONE);
                        // The label depends on the bean's fav value: 1 shows the followed text and
                        // anything else shows the reminder text.
                        textView.setText(liveItemBean.getFav() == 1 ? "已关注" : "开播提醒");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                        textView.setBackgroundResource(R.drawable.live_remind_bg);
                        // The subscribe request is fired through startSub, and the toast and new
                        // label appear right away rather than after a reply; the bean's fav is not
                        // changed here.
                        textView.setOnClickListener(v -> {
                            Api.getService(LiveApi.class).subscribeLive(liveItemBean.getLiveId(), 4).startSub();
                            ToastUtil.showToast(mContext, "已关注");
                            textView.setText("已关注");
                        });
                        break;
                    case 1:
                        playingView.setVisibility(View.VISIBLE);
                        textView.setText("立即加入");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        textView.setBackgroundResource(R.drawable.live_entry_bg);
                        // Status 1 is the only branch that shows the playing indicator, and it
                        // passes true to LiveActivity.start.
                        textView.setOnClickListener(v -> {
                            LiveActivity.start(mContext, liveItemBean, true);
                        });
                        break;
                    case 2:
                        playingView.setVisibility(View.GONE);
                        textView.setText("回放");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        textView.setBackgroundResource(R.drawable.live_entry_bg);
                        textView.setOnClickListener(v -> {
                            LiveActivity.start(mContext, liveItemBean, false);
                        });
                        break;
                    // Any status other than 0 or 1 gets the same replay button as status 2,
                    // passing false to LiveActivity.start.
                    default:
                        playingView.setVisibility(View.GONE);
                        textView.setText("回放");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        textView.setBackgroundResource(R.drawable.live_entry_bg);
                        textView.setOnClickListener(v -> {
                            LiveActivity.start(mContext, liveItemBean, false);
                        });
                        break;
                }

                break;
        }
    }
}
