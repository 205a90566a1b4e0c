/*
 * Loads images by URL into ImageViews with Glide, through one shared instance.
 */
package com.zaltavia.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into views through Glide.
 */
public class GlideEngine {
    private static final GlideEngine instance = new GlideEngine();

    /**
     * Returns the same stateless instance on every call.
     */
    public static GlideEngine createGlideEngine() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle, so an activity's loads
        // stop when the activity is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /** A round avatar. */
    public void loadhead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
