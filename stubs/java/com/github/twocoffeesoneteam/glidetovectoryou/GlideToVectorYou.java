/*
 * Stand-in for the GlideToVectorYou library (not served by the registries reachable here).
 * The app only calls justLoadImage; it hands the load on to Glide.
 */
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideToVectorYou {
    private GlideToVectorYou() {}

    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        Glide.with(activity).load(uri).into(imageView);
    }
}
