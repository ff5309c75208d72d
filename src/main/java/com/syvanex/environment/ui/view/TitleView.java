/*
 * Inflates the title bar layout on a white background, sets the title from the XML attribute, and
 * finds the right-side text and the two menu images. The back image walks up the context chain to
 * the Activity and finishes it. The setters fill the right text or a menu icon, make it visible,
 * and attach a click listener when one is given.
 */
package com.syvanex.environment.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanex.environment.R;

/**
 * Title bar: back image that finishes the screen, title (attribute app:title), right text and two
 * right menus. A null listener keeps the one set before.
 */
public class TitleView extends RelativeLayout {
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightMenu;
    private ImageView rightMenu2;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        // Set after super(), so it overrides any background given in XML.
        setBackgroundColor(Color.WHITE);
        titleTv = findViewById(R.id.title_tv);
        rightTv = findViewById(R.id.right_tv);
        rightMenu = findViewById(R.id.right_menu);
        rightMenu2 = findViewById(R.id.right_menu2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // getString returns null when app:title is absent, which leaves the title empty.
        titleTv.setText(a.getString(R.styleable.TitleView_title));
        a.recycle();
        findViewById(R.id.back_img).setOnClickListener(v -> {
            Context c = getContext();
            // A view inflated with a themed or wrapped context does not hold the Activity
            // directly, so base contexts are unwrapped until one is an Activity or the chain ends.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // If no Activity is found, for example when the view was built with the application
            // context, the back tap does nothing.
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRight(String text) {
        rightTv.setText(text);
        // The right text is shown only once a text has been set.
        rightTv.setVisibility(VISIBLE);
    }

    public void setRight(String text, OnClickListener listener) {
        setRight(text);
        if (listener != null) {
            rightTv.setOnClickListener(listener);
        }
    }

    public void setRightMenu(@DrawableRes int icon, OnClickListener listener) {
        setMenu(rightMenu, icon, listener);
    }

    public void setRightMenu2(@DrawableRes int icon, OnClickListener listener) {
        setMenu(rightMenu2, icon, listener);
    }

    /**
     * Nothing in this class hides a menu again after it has been shown.
     */
    private void setMenu(ImageView menu, int icon, OnClickListener listener) {
        menu.setImageResource(icon);
        menu.setVisibility(VISIBLE);
        if (listener != null) {
            menu.setOnClickListener(listener);
        }
    }
}
