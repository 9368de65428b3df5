/*
 * The named fragment is added only on first creation; on re-creation the fragment manager restores
 * it instead.
 */
package com.lantalio.patch;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Stand-in for the app framework's fragment page: shows the fragment that BaseActivity.startFragment
 * names, with its arguments.
 */
public class FragmentPageActivity extends Activity {
    static final String FRAGMENT = "fragment";
    static final String ARGS = "args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT),
                    getIntent().getBundleExtra(ARGS));
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
