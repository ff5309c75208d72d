/*
 * Displays one topic from a TopicDetailBean. initData() fills avatar, author, formatted time,
 * title and text from the bean's info object, then rebuilds the picture column from a
 * comma-separated URL string. Each picture is a full-width ImageView loaded through GlideUtil.
 * Tapping one opens ShowImageActivity with the whole list and that picture's index.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A topic: author, time, title, text and its pictures.
 */
public class TopicDetailView extends LinearLayout {
    private ImageView avatarImg;
    private TextView userTv;
    private TextView timeTv;
    private TextView titleTv;
    private TextView contentTv;
    private LinearLayout imgLayout;

    public TopicDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 15 dp of padding on all four sides, converted to pixels for the screen's density.
        int padding = Utils.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.view_topic_detail, this);
        avatarImg = findViewById(R.id.topic_avatar_img);
        userTv = findViewById(R.id.topic_user_tv);
        timeTv = findViewById(R.id.topic_time_tv);
        titleTv = findViewById(R.id.topic_title_tv);
        contentTv = findViewById(R.id.topic_content_tv);
        imgLayout = findViewById(R.id.topic_img_layout);
    }

    public void initData(TopicDetailBean bean) {
        TopicDetailBean.InfoBean info = bean.getInfo();
        GlideUtil.loadCircleAvatar(avatarImg, info.getUserAvatar());
        userTv.setText(info.getUserName());
        timeTv.setText(TimeUtil.getTimeFormatText(info.getCreateTime()));
        titleTv.setText(info.getTitle());
        contentTv.setText(info.getContent());
        // Removes the previous topic's pictures first, so calling initData() again does not stack
        // them.
        imgLayout.removeAllViews();
        if (!TextUtils.isEmpty(info.getImgs())) {
            // "a.jpg,b.jpg" gives two pictures; "a.jpg,,b.jpg" also gives one ImageView with an
            // empty URL, while trailing empty pieces are dropped by split.
            ArrayList<String> imgs = new ArrayList<>(Arrays.asList(info.getImgs().split(",")));
            for (int i = 0; i < imgs.size(); i++) {
                String url = imgs.get(i);
                // A per-iteration copy the lambda can capture, so each picture opens at its own
                // position.
                int index = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setOnClickListener(v -> ShowImageActivity.start(getContext(), imgs, index));
                imageView.setAdjustViewBounds(true);
                // Full width, with the height following the picture because adjustViewBounds keeps
                // its aspect ratio.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // A 10 dp gap above every picture, the first one included.
                params.topMargin = Utils.dip2px(getContext(), 10);
                imgLayout.addView(imageView, params);
                GlideUtil.loadImage(imageView, url);
            }
        }
    }
}
