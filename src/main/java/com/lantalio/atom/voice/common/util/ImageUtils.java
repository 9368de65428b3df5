/*
 * Shows a placeholder resource on a drawee view first, then starts loading the image at the URL
 * into the same view.
 */
package com.lantalio.atom.voice.common.util;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUtils {

    /**
     * 先显示占位图，再加载 url 的图片
     */
    public static void loadImage(Context context, String url, SimpleDraweeView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
        view.setImageUrl(url);
    }
}
