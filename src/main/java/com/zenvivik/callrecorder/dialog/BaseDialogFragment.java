/*
 * Base for a full-width dialog that lets the user pick one of nine theme colors and reports the
 * choice through an optional OnThemeItemChoose listener. The subclass inflates the view into
 * layout and binds it, which connects clicks to themeSelect. The base only strips the title,
 * returns layout and sizes the window on resume. Color buttons report indexes 0 to 8 and keep the
 * dialog open, restore reports -1 and closes it, and cancel closes it without reporting.
 */
package com.zenvivik.callrecorder.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.zenvivik.callrecorder.R;

public class BaseDialogFragment extends DialogFragment {
    public static final int THEME_0_SELECT = 0;
    public static final int THEME_1_SELECT = 1;
    public static final int THEME_2_SELECT = 2;
    public static final int THEME_3_SELECT = 3;
    public static final int THEME_4_SELECT = 4;
    public static final int THEME_5_SELECT = 5;
    public static final int THEME_6_SELECT = 6;
    public static final int THEME_7_SELECT = 7;
    public static final int THEME_8_SELECT = 8;

    /**
     * Set by a subclass before onCreateView returns it; the base never assigns it, so it stays
     * null unless a subclass fills it.
     */
    protected View layout;

    /**
     * Receives 0 to 8 for a color or -1 for restore.
     */
    public interface OnThemeItemChoose {
        void onClick(int index);
    }

    private OnThemeItemChoose mOnThemeItemChoose;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the window exists, so the width matches the parent and the
        // height comes from the theme_dialog_height dimension.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.theme_dialog_height));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here because the title feature must be set before the dialog's content is
        // added, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layout;
    }


    /**
     * Package-private so the binding class in the same package can call it; each listener call is
     * null-checked, so with no listener a click only closes the dialog where the button does that.
     */
    @OnClick({R.id.theme_color_0, R.id.theme_color_1, R.id.theme_color_2, R.id.theme_color_3,
            R.id.theme_color_4, R.id.theme_color_5, R.id.theme_color_6, R.id.theme_color_7,
            R.id.theme_color_8, R.id.btn_cancel, R.id.btn_restore})
    void themeSelect(View view) {
        switch (view.getId()) {
            case R.id.theme_color_0:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_0_SELECT);
                }
                break;
            case R.id.theme_color_1:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_1_SELECT);
                }
                break;
            case R.id.theme_color_2:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_2_SELECT);
                }
                break;
            case R.id.theme_color_3:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_3_SELECT);
                }
                break;
            case R.id.theme_color_4:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_4_SELECT);
                }
                break;
            case R.id.theme_color_5:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_5_SELECT);
                }
                break;
            case R.id.theme_color_6:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_6_SELECT);
                }
                break;
            case R.id.theme_color_7:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_7_SELECT);
                }
                break;
            case R.id.theme_color_8:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(THEME_8_SELECT);
                }
                break;

            // -1 lies outside the 0 to 8 color range, so the listener can tell restore apart from
            // a color pick.
            case R.id.btn_restore:
                if (mOnThemeItemChoose != null) {
                    mOnThemeItemChoose.onClick(-1);
                }
                this.dismiss();
                break;

            case R.id.btn_cancel:
                this.dismiss();
                break;

            default:
                break;
        }
    }

    public void setOnThemeItemChoose(OnThemeItemChoose onItemChoose) {
        this.mOnThemeItemChoose = onItemChoose;
    }

}
