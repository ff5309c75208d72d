/*
 * Glide requests built on the application context, so loads follow the app's lifecycle rather than
 * an activity's. Picker cells are center-cropped, while previews keep the image's own aspect.
 */
package com.syvanex.environment.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * The image picker's loader, on Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // centerCrop fills the whole ImageView and trims whatever overflows; the preview load
        // leaves it out.
        Glide.with(imageView.getContext().getApplicationContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext().getApplicationContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
