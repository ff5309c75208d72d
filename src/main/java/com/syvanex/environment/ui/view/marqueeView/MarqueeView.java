/*
 * A ViewFlipper that changes its child every 3 s: the new child slides up from below while the old
 * one slides out of the top, over 500 ms. startWithList() replaces all children with one
 * single-line, ellipsized title view per notice and starts flipping only when there is more than
 * one.
 */
package com.syvanex.environment.ui.view.marqueeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syvanex.environment.bean.NoticeBean;

import java.util.List;

/**
 * Vertical ticker showing one notice title at a time.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: 1 to 0 brings the new text in from one
        // height below, and 0 to -1 moves the old text up out of view.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(List<NoticeBean> notices) {
        // Stopping and clearing first lets the method be called again with a fresh list.
        stopFlipping();
        removeAllViews();
        for (NoticeBean notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice.getTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFF333333);
            textView.setTextSize(14);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one notice or none, flipping stays stopped, so a single title stays still, and a
        // list that shrinks to one also stops.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
