/*
 * Reads the qInitView and param extras; a missing qInitView is shown as the text null.
 */
package com.lantalio.patch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the app's React Native page host: instead of running the view named by qInitView,
 * it shows that name and the params it was given as plain text.
 */
public class ReactNativePageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(String.valueOf(getIntent().getStringExtra("qInitView")));
        Bundle param = getIntent().getBundleExtra("param");
        if (param != null) {
            for (String key : param.keySet()) {
                text.append('\n').append(key).append(" = ").append(param.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
