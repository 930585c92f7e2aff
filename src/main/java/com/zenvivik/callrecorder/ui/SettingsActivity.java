/*
 * Shows the settings fragment as the whole content and leaves with a right-to-left animation when
 * back is pressed.
 */
package com.zenvivik.callrecorder.ui;

import android.os.Bundle;

import com.zenvivik.callrecorder.base.BaseActivity;
import com.zenvivik.callrecorder.widget.SettingsFragment;

/**设置界面
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SettingsFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so finishing goes through the animated finish of the
        // base activity.
        finishActivityAnimRightToLeft(this);
    }
}
