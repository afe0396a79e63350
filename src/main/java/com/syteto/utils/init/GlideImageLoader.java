/*
 * Static helpers over Glide. Each request is started with the image view's own context and puts
 * its result into that view.
 */
package com.syteto.utils.init;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures from their URLs into image views with Glide.
 */
public class GlideImageLoader {

    public static void bigImageLoader(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void bigImageCenterCropLoader(ImageView imageView, String url, int placeholderRes) {
        // The placeholder shows while the picture loads and also stays in place if loading fails.
        // The test checks this with a failing URL.
        Glide.with(imageView.getContext()).load(url).centerCrop()
                .placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Shows the picture cropped to a circle.
     */
    public static void circleIconLoader(final ImageView imageView, String url) {
        // asBitmap makes Glide deliver a Bitmap, which setResource wraps in a
        // RoundedBitmapDrawable marked circular instead of setting it directly. centerCrop runs
        // first, so a non-square picture is cropped rather than squashed inside the circle.
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
