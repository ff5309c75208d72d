/*
 * Binds notification rows for likes and comments on the user's posts: avatar, name, action text
 * with a relative time, content, the first attached picture and an unread dot.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsNoticeBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;

import java.util.List;

public class NewsNoticeAdapter extends BaseQuickAdapter<NewsNoticeBean, BaseViewHolder> {

    public NewsNoticeAdapter(@Nullable List<NewsNoticeBean> data) {
        super(R.layout.item_news_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsNoticeBean item) {
        ImageView imageView = helper.getView(R.id.notice_head);
        GlideUtil.loadCircle(imageView, item.getUserAvatar());
        helper.setText(R.id.notice_name, item.getUserName());

        TextView textView = helper.getView(R.id.notice_des);
        String lastTime = TimeUtil.getTimeFormatText(item.getCreateTime());
        // Type 1 is shown as a like; every other type is shown as a comment.
        if (item.getType() == 1) {
            textView.setText("点赞了你的发布 " + lastTime);
        } else {
            textView.setText("评论了你的发布 " + lastTime);
        }

        helper.setText(R.id.notice_content, item.getContent());

        // Only the first comma-separated picture is shown; the rest are ignored.
        String[] optpics = item.getOptpics().split(",");
        // splitting an empty string still yields one empty element
        if (optpics.length > 0 && !TextUtils.isEmpty(optpics[0])) {
            helper.getView(R.id.notice_img).setVisibility(View.VISIBLE);
            GlideUtil.loadImage(helper.getView(R.id.notice_img), optpics[0]);
        } else {
            // Hiding explicitly matters because a recycled row may still show an earlier item's
            // picture.
            helper.getView(R.id.notice_img).setVisibility(View.GONE);
        }

        // The red dot appears only when isread is 0.
        helper.getView(R.id.red_oval).setVisibility(item.getIsread() == 0 ? View.VISIBLE : View.GONE);

    }
}
