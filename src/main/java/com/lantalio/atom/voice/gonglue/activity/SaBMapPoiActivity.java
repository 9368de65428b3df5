/*
 * Launches the route map page with its SaRouteMapExtra stored as a Serializable under EXTRA, the
 * key a receiver uses to read the route back.
 */
package com.lantalio.atom.voice.gonglue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lantalio.atom.voice.gonglue.model.extra.SaRouteMapExtra;

/**
 * 路线地图页。路线由地图 SDK 绘制，这里只有入口。
 */
public class SaBMapPoiActivity extends Activity {
    public static final String EXTRA = "extra";

    public static void start(Context context, SaRouteMapExtra extra) {
        Intent intent = new Intent(context, SaBMapPoiActivity.class);
        intent.putExtra(EXTRA, extra);
        context.startActivity(intent);
    }
}
