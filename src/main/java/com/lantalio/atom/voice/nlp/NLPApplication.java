/*
 * Stores the running application in a static field at startup. getCParams can then build, without
 * a Context, a JSON string of common client values: package name, version name, OS release and
 * device model.
 */
package com.lantalio.atom.voice.nlp;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

public class NLPApplication extends Application {

    private static NLPApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 客户端公共参数：包名、版本、系统版本和机型
     */
    public static String getCParams() {
        // Passing true keeps insertion order, so the keys serialize as pkg, vName, osVersion,
        // model.
        JSONObject params = new JSONObject(true);
        params.put("pkg", instance.getPackageName());
        try {
            params.put("vName", instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            params.put("vName", null);
        }
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        return params.toJSONString();
    }
}
