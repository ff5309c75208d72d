/*
 * Static shortcuts over Glide. Each builds a request from the ImageView's application context,
 * loads the URL, sets placeholder and error drawables, optionally applies a rounded-corner or
 * circle-crop transform, and delivers the result. Using the application context ties each request
 * to the app's lifecycle rather than to an activity's, so requests are not paused or cleared when
 * a screen stops.
 */
package com.syvanex.environment.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvanex.environment.R;

public class GlideUtil {

    /**
     * size is the corner radius in pixels, not dp; one drawable covers both loading and failure.
     */
    public static void loadRoundImage(ImageView imageView, @DrawableRes int defaultImage, String url, int size) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .transform(new RoundedCorners(size))
                .into(imageView);
    }
    
    /**
     * Fixed 5dp radius converted to pixels, with the matching 5-corner default drawable for
     * loading and failure.
     */
    public static void loadRoundImage5(ImageView imageView, String url) {
        Context context = imageView.getContext().getApplicationContext();
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_drawable_5_corner)
                .error(R.drawable.default_drawable_5_corner)
                .transform(new RoundedCorners(Utils.dip2px(context,5)))
                .into(imageView);
    }

    /**
     * Circle crop with separate drawables for loading and for failure.
     */
    public static void loadCircle(ImageView imageView, @DrawableRes int defaultImage, @DrawableRes int errImage, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(errImage)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Circle crop with one drawable for both loading and failure.
     */
    public static void loadCircle(ImageView imageView, @DrawableRes int defaultImage, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Passes 0 as the placeholder and error resource ids rather than a drawable.
     */
    public static void loadCircle(ImageView imageView, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(0)
                .error(0)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Circle crop with the default head drawable for loading and failure.
     */
    public static void loadCircleAvatar(ImageView imageView, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * No transform, so the image keeps its own shape.
     */
    public static void loadImage(ImageView imageView,@DrawableRes int defaultImage,String url){
        Glide.with(imageView.getContext().getApplicationContext()).load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView,String url){
        Glide.with(imageView.getContext().getApplicationContext()).load(url)
                .placeholder(0)
                .error(0)
                .into(imageView);
    }

    /**
     * Delivers through a SimpleTarget callback instead of straight into the view, so the ImageView
     * receives a drawable only in onResourceReady. The inner class captures imageView, which must
     * stay effectively final.
     */
    public static void loadImageDrawable(ImageView imageView, @DrawableRes int defaultImage, String url) {
        Glide.with(imageView.getContext().getApplicationContext()).load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
