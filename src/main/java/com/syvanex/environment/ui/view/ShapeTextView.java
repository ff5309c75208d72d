/*
 * Rounds a solid-colour XML background by swapping it for a GradientDrawable with the same colour,
 * once, in the constructor.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.syvanex.environment.R;

/**
 * A TextView whose plain colour background gets the corners of app:shape_radius.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // Defaults to 0 when the attribute is absent, which leaves the background as it is.
        float radius = a.getDimension(R.styleable.ShapeTextView_shape_radius, 0);
        a.recycle();
        // Only a ColorDrawable is converted; an image or selector background keeps its square
        // corners.
        if (radius > 0 && getBackground() instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            // The colour is copied once, so a later setBackgroundColor replaces the rounded shape
            // with a plain ColorDrawable.
            shape.setColor(((ColorDrawable) getBackground()).getColor());
            shape.setCornerRadius(radius);
            setBackground(shape);
        }
    }
}
