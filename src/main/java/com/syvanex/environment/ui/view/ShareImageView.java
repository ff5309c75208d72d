/*
 * Shows a bitmap passed in through setCode().
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Shows the user's invite QR code.
 */
public class ShareImageView extends AppCompatImageView {

    public ShareImageView(Context context) {
        super(context);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor turns on adjustViewBounds, so the image keeps its aspect ratio
        // when inflated from a layout but not when built in code.
        setAdjustViewBounds(true);
    }

    public void setCode(Bitmap code) {
        setImageBitmap(code);
    }
}
