/*
 * Builds the main screen: a toolbar and a ViewPager with three tabs. The first page is the
 * basic-info fragment, which a BasicInfoPresenter drives. After the first layout pass the activity
 * asks for READ_CALL_LOG, and on a grant onPermissionGranted tells that fragment to reload. The
 * options menu opens a theme picker that recolors the toolbar and tabs, opens the settings screen,
 * or runs the share, rate and email-feedback actions of the base activity.
 */
package com.zenvivik.callrecorder.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenvivik.callrecorder.OnPermissionRequestedListener;
import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.base.BaseActivity;
import com.zenvivik.callrecorder.basicinfo.BasicInfoPresenter;
import com.zenvivik.callrecorder.dialog.BaseDialogFragment;
import com.zenvivik.callrecorder.dialog.ThemeColorDialogFragment;
import com.zenvivik.callrecorder.util.PermissionsUtils;
import com.zenvivik.callrecorder.widget.BaseCallInfoFragment;
import com.zenvivik.callrecorder.widget.CallInFragment;
import com.zenvivik.callrecorder.widget.CallOutFragment;

/**主界面：基本信息、来电录音、去电录音三页
 */
public class MainActivity extends BaseActivity implements OnPermissionRequestedListener {

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    /**
     * Both the presenter and the permission grant act on this fragment, so it has to be the same
     * instance the pager shows.
     */
    private BaseCallInfoFragment mBaseCallInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        // If the manager holds no BaseCallInfoFragment, this new instance is used; if it holds
        // several, the loop keeps the last one.
        mBaseCallInfoFragment = BaseCallInfoFragment.newInstance();
        // After a restart the pager shows the fragments it kept, so the presenter goes to that one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseCallInfoFragment) {
                mBaseCallInfoFragment = (BaseCallInfoFragment) fragment;
            }
        }
        // The presenter is not stored in any field of this activity.
        new BasicInfoPresenter(this, mBaseCallInfoFragment);
        // pages and titles pair by index: 0 is basic info, 1 is incoming and 2 is outgoing.
        final Fragment[] pages = {mBaseCallInfoFragment, CallInFragment.newInstance(),
                CallOutFragment.newInstance()};
        final int[] titles = {R.string.tab_basic_info, R.string.tab_incoming, R.string.tab_outgoing};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter asks getItem only for a position that has no fragment already kept
        // in the fragment manager. That is why the restored basic-info fragment has to be the one
        // placed in pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(viewPager);

        // The pages get their views in the first layout pass. Asking after it lets
        // onPermissionGranted reload a fragment that has its view.
        final View root = findViewById(R.id.main_content);
        root.post(new Runnable() {
            @Override
            public void run() {
                // This activity is both the context and the listener; PermissionsUtils gets the
                // root view and the rationale text along with them.
                PermissionsUtils.requestPermission(MainActivity.this, Manifest.permission.READ_CALL_LOG,
                        R.string.permission_rationale, root, MainActivity.this);
            }
        });
    }

    @Override
    public void onPermissionGranted() {
        mBaseCallInfoFragment.reloadBaseCallInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_theme:
                ThemeColorDialogFragment dialog = new ThemeColorDialogFragment();
                dialog.setOnThemeItemChoose(new BaseDialogFragment.OnThemeItemChoose() {
                    @Override
                    public void onClick(int index) {
                        // index is the chosen theme. Only the toolbar and the tab bar are passed
                        // to be recolored, and the last argument is null.
                        getThemeUtils().setTheme(index, mToolbar, mTabLayout, null);
                    }
                });
                dialog.show(getSupportFragmentManager(), ThemeColorDialogFragment.TAG);
                return true;
            case R.id.action_settings:
                startActivityAnimLeftToRight(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_share:
                shareThisApp(getString(R.string.share_text), getString(R.string.share_chooser),
                        getString(R.string.share_fail));
                return true;
            case R.id.action_rate:
                // A market: URI for this package; the second argument is the message that
                // rateThisApp shows on failure.
                rateThisApp("market://details?id=" + getPackageName(), getString(R.string.rate_fail));
                return true;
            case R.id.action_feedback:
                feedBackByEmail(getString(R.string.feedback_fail));
                return true;
            default:
                // Items not listed fall through to the base activity.
                return super.onOptionsItemSelected(item);
        }
    }
}
