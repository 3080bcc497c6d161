/*
 * Wraps Glide requests that load a URL or local path into an ImageView, tied to the given
 * context's lifecycle, with an optional circle or rounded-corner transform.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images (URL or local path) into ImageViews with Glide: plain, as a circle, or with rounded
 * corners.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void displayRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void displayConnerseRound(Context context, ImageView imageView, String url) {
        // Center-crops first, so the 6 dp corners are cut on an image that already fills the view
        // and not on a letterboxed one.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(6)))
                .into(imageView);
    }
}
