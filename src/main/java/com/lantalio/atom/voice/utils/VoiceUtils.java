/*
 * Small helpers for scheme handling: reading a URI's query into a map, launching the React Native
 * page with a bundle, and converting dp to pixels.
 */
package com.lantalio.atom.voice.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.lantalio.patch.ReactNativePageActivity;

import java.util.HashMap;

public class VoiceUtils {

    /**
     * 取 uri 的全部参数，已解码
     */
    public static HashMap<String, String> getUriParams(Uri uri) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            // A repeated name keeps only its first value, because getQueryParameter returns the
            // first occurrence.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 打开 React Native 页面，bundle 中为 qInitView 和 param
     */
    public static void openInitView(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ReactNativePageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static int dip2px(float dp) {
        // Uses the system display density and rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
