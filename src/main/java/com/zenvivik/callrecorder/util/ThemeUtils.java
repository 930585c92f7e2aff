/*
 * Keeps the user's chosen color theme in a private preferences file and applies it to an activity.
 * loadTheme reads the stored index and sets the matching style on a context; setTheme switches the
 * activity to a new index, recolors the given views through applyTheme and saves the index.
 * applyTheme pulls colorPrimary from the activity's current theme, so it must run after the style
 * has been set.
 */
package com.zenvivik.callrecorder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import com.zenvivik.callrecorder.R;
import com.jaeger.library.StatusBarUtil;

/**
 * 本类用以管理软件主题自定义设置
 */
public class ThemeUtils {
    /**
     * The activity whose theme is changed and whose colors applyTheme resolves.
     */
    private final AppCompatActivity mContext;
    /**
     * The private CUSTOM_THEME file, read by loadTheme and read and written by setTheme.
     */
    private final SharedPreferences mThemeSharedPrefs;

    public ThemeUtils(AppCompatActivity activity) {
        this.mContext = activity;
        // The theme index is stored under "THEME", and an absent key or -1 means the default
        // AppTheme.
        mThemeSharedPrefs = activity.getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE);
    }

    //activity 初始化时加载用户选择的主题设置
    public void loadTheme(Context context) {
        // Indices 0 to 8 pick AppTheme0 to AppTheme8; -1, a missing key or any other number falls
        // back to AppTheme. The style has to be set before the activity inflates its views to take
        // effect.
        int currentTheme = mThemeSharedPrefs.getInt("THEME", -1);
        switch (currentTheme) {
            case 0:
                context.setTheme(R.style.AppTheme0);
                break;

            case 1:
                context.setTheme(R.style.AppTheme1);
                break;

            case 2:
                context.setTheme(R.style.AppTheme2);
                break;

            case 3:
                context.setTheme(R.style.AppTheme3);
                break;

            case 4:
                context.setTheme(R.style.AppTheme4);
                break;

            case 5:
                context.setTheme(R.style.AppTheme5);
                break;

            case 6:
                context.setTheme(R.style.AppTheme6);
                break;

            case 7:
                context.setTheme(R.style.AppTheme7);
                break;

            case 8:
                context.setTheme(R.style.AppTheme8);
                break;
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }
    }

    //更改主题
    public void setTheme(int theme, final View toolbar,
                         final View tab, final FloatingActionButton fab) {
        if (mThemeSharedPrefs != null) {
            // Nothing happens when the index equals the stored one. Example: with -1 stored, theme
            // 9 takes the default branch, which stores -1, so a later call with 9 runs the default
            // branch again.
            if (theme != mThemeSharedPrefs.getInt("THEME", -1)) {
                switch (theme) {
                    case 0:
                        // The style is set first so applyTheme resolves the new colorPrimary, and
                        // the index is saved last.
                        mContext.setTheme(R.style.AppTheme0);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 0).apply();
                        break;

                    case 1:
                        mContext.setTheme(R.style.AppTheme1);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 1).apply();
                        break;

                    case 2:
                        mContext.setTheme(R.style.AppTheme2);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 2).apply();
                        break;

                    case 3:
                        mContext.setTheme(R.style.AppTheme3);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 3).apply();
                        break;

                    case 4:
                        mContext.setTheme(R.style.AppTheme4);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 4).apply();
                        break;

                    case 5:
                        mContext.setTheme(R.style.AppTheme5);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 5).apply();
                        break;

                    case 6:
                        mContext.setTheme(R.style.AppTheme6);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 6).apply();
                        break;

                    case 7:
                        mContext.setTheme(R.style.AppTheme7);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 7).apply();
                        break;

                    case 8:
                        mContext.setTheme(R.style.AppTheme8);
                        applyTheme(toolbar, tab, fab);
                        mThemeSharedPrefs.edit().putInt("THEME", 8).apply();
                        break;
                    default:
                        mContext.setTheme(R.style.AppTheme);
                        applyTheme(toolbar, tab, fab);
                        // Unknown indices are saved as -1, the value loadTheme treats as the
                        // default.
                        mThemeSharedPrefs.edit().putInt("THEME", -1).apply();
                        break;
                }
            }
        }
    }

    //view更换主题引起的样式改变
    public void applyTheme(View toolbar, View tab, FloatingActionButton fab) {
        TypedValue colorPrimary = new TypedValue();
        Resources.Theme resolveTheme = mContext.getTheme();
        // resolveRefs true follows attribute references, so resourceId names the color resource
        // behind colorPrimary.
        resolveTheme.resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
        // Each view is optional; a null one is left untouched.
        if (toolbar != null) {
            toolbar.setBackgroundResource(colorPrimary.resourceId);
        }
        if (tab != null) {
            tab.setBackgroundResource(colorPrimary.resourceId);
        }
        if (fab != null) {
            // The button takes a tint list built from the same color resource rather than a
            // background resource.
            fab.setBackgroundTintList(mContext.getResources().getColorStateList(colorPrimary.resourceId));
        }
        //更改statusBar颜色
        TypedValue typedValueStatusBarColor = new TypedValue();
        // The same attribute is resolved a second time; its data field carries the packed color
        // value that the status bar call takes.
        resolveTheme.resolveAttribute(R.attr.colorPrimary, typedValueStatusBarColor, true);
        int colorStatusBar = typedValueStatusBarColor.data;
        // The status bar is only recolored on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(mContext, colorStatusBar);
        }
    }
}
