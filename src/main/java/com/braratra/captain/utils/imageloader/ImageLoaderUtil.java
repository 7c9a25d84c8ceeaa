/*
 * Static helpers start Glide loads into an ImageView, bound to the application context so requests
 * follow the application's lifecycle rather than a screen's. Every variant shows the caller's
 * errorImg on failure, and all but the circle variant first show the loading placeholder.
 */
package com.braratra.captain.utils.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braratra.captain.R;
import com.braratra.captain.base.CloudCaptainApplication;

/**
 * 图片加载类
 */

public class ImageLoaderUtil {

    public static void loadNormal(String url, ImageView imageView, int errorImg) {
        // Empty or null URLs become a dash so Glide always receives a non-empty string model.
        if (TextUtils.isEmpty(url)) {
            url = "-";
        }
        Glide.with(CloudCaptainApplication.getAppContext())
                .load(url)
                .placeholder(R.mipmap.pic_loading)
                .error(errorImg)
                .into(imageView);
    }

    public static void loadRound(String url, ImageView imageView, int errorImg) {
        if (TextUtils.isEmpty(url)) {
            url = "-";
        }
        // RoundedCorners(10) rounds each corner of the decoded bitmap with a radius of 10 pixels.
        Glide.with(CloudCaptainApplication.getAppContext())
                .load(url)
                .placeholder(R.mipmap.pic_loading)
                .error(errorImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(imageView);
    }

    /**
     * Takes a drawable resource id, so no empty-URL check applies.
     */
    public static void loadRoundFromRes(int res, ImageView imageView, int errorImg) {
        Glide.with(CloudCaptainApplication.getAppContext())
                .load(res)
                .placeholder(R.mipmap.pic_loading)
                .error(errorImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(imageView);
    }

    //加载圆型图
    public static void loadCircle(String url, ImageView imageView, int errorImg) {
        if (TextUtils.isEmpty(url)) {
            url="-";
        }
        // Circle crop replaces the rounded corners here, and dontAnimate disables any display
        // animation; unlike the other variants, no placeholder is set.
        RequestOptions options = new RequestOptions()
                .circleCrop()//是否圆形裁剪
                .dontAnimate();//去掉显示动画
        Glide.with(CloudCaptainApplication.getAppContext())
                .load(url)
                .error(errorImg)
                .apply(options)
                .into(imageView);
    }
}
