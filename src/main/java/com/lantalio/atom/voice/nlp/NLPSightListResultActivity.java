/*
 * Sight list result page; startActivity puts addr, mode, title and cat into extras under the same
 * names and launches the page from the given activity.
 */
package com.lantalio.atom.voice.nlp;

import android.app.Activity;
import android.content.Intent;

/**
 * 景点列表结果页
 */
public class NLPSightListResultActivity extends Activity {

    public static void startActivity(Activity activity, String addr, String mode, String title, String cat) {
        Intent intent = new Intent(activity, NLPSightListResultActivity.class);
        intent.putExtra("addr", addr);
        intent.putExtra("mode", mode);
        intent.putExtra("title", title);
        intent.putExtra("cat", cat);
        activity.startActivity(intent);
    }
}
