/*
 * startFragment passes the fragment's class name and its args to FragmentPageActivity as intent
 * extras.
 */
package com.lantalio.patch;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the app framework's base page: starts intents, and opens a fragment in a page of
 * its own (FragmentPageActivity).
 */
public class BaseActivity extends Activity {

    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    public void startFragment(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(this, FragmentPageActivity.class);
        intent.putExtra(FragmentPageActivity.FRAGMENT, fragment.getName());
        intent.putExtra(FragmentPageActivity.ARGS, args);
        startActivity(intent);
    }
}
