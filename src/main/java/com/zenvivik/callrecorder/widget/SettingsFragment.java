/*
 * Builds the settings screen from R.xml.pref_settings and keeps two entries' display text current:
 * the basic call duration summary and the version title. onCreate loads the preferences, registers
 * for shared-preference changes and fills both texts once through initPreferences.
 * onSharedPreferenceChanged rewrites the duration summary and posts MessageEvent(0), which
 * BaseCallInfoFragment answers by reloading its data. mContext is set by either onAttach overload,
 * and the calls in onCreate rely on it, which holds because attach comes before create.
 */
package com.zenvivik.callrecorder.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    static final String TAG = "SettingsFragment";
    static final boolean DEBUG = false;

    private EditTextPreference mEtPreference;
    private Preference mVersionPreference;
    private Activity mContext;

    public static final String AUDIO_SOURCE_KEY = "AUDIO_SOURCE_KEY";
    public static final String AUDIO_FORMAT_KEY = "AUDIO_FORMAT_KEY";
    public static final String ENABLE_NOTIFICATION_KEY = "ENABLE_NOTIFICATION_KEY";
    public static final String SAVE_RECORDING_KEY = "SAVE_RECORDING_KEY";
    public static final String BASIC_CALL_DURATION_KEY = "BASIC_CALL_DURATION_KEY";
    public static final String VERSION_KEY = "VERSION_KEY";

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the hierarchy that getPreferenceScreen and findPreference read below, so it must
        // come first.
        addPreferencesFromResource(R.xml.pref_settings);
        SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
        prefs.registerOnSharedPreferenceChangeListener(this);
        // The cast assumes the XML entry with this key is an EditTextPreference.
        mEtPreference = (EditTextPreference) findPreference(BASIC_CALL_DURATION_KEY);
        mVersionPreference = findPreference(VERSION_KEY);
        initPreferences(prefs);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    /**
     * On newer platforms onAttach(Context) runs and its super call also calls this overload; older
     * ones call only this one, so mContext is set either way.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the duration key is handled; other keys change nothing here.
        if (key.equals(BASIC_CALL_DURATION_KEY)) {
            // An empty entry shows as 0; for text "5" the summary is the title string, then "5",
            // then the minute unit string.
            if (TextUtils.isEmpty(mEtPreference.getText())) {
                mEtPreference.setSummary(mContext.getString(R.string.settings_title_current_basic_call_duration) + "0" + this.getActivity().getString(R.string.unit_min));
            } else {
                // Reads the stored value, falling back to the field's current text if the key is
                // absent.
                mEtPreference.setSummary(mContext.getString(R.string.settings_title_current_basic_call_duration) + sharedPreferences.getString(key, mEtPreference.getText()) + this.getActivity().getString(R.string.unit_min));
            }
            // Message 0 is the value BaseCallInfoFragment.onEvent reloads on.
            EventBus.getDefault().post(new MessageEvent(0));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click to the default handling.
        return false;
    }

    private void initPreferences(SharedPreferences sharedPreferences) {
        // The "0" default covers a missing key; a stored empty string also lands in this branch
        // and shows 0.
        if (TextUtils.isEmpty(sharedPreferences.getString(BASIC_CALL_DURATION_KEY, "0"))) {
            mEtPreference.setSummary(mContext.getString(R.string.settings_title_current_basic_call_duration) + "0" + this.getActivity().getString(R.string.unit_min));
        } else {
            mEtPreference.setSummary(mContext.getString(R.string.settings_title_current_basic_call_duration) + sharedPreferences.getString(BASIC_CALL_DURATION_KEY, "0") + this.getActivity().getString(R.string.unit_min));
        }
        mVersionPreference.setTitle(getVersion());
    }

    /**
     * Joins the version label string and the package's versionName; on any exception it prints the
     * stack trace and returns the fixed "V1.0.0", without the label.
     */
    public String getVersion() {
        String result;

        try {
         PackageManager manager = mContext.getPackageManager();
         // Flags 0 request no extra package details, only the basic info that includes
         // versionName.
         PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
         String version = info.versionName;
         result = this.getActivity().getString(R.string.settings_title_version) + version;
        } catch (Exception e) {
        e.printStackTrace();
        return "V1.0.0";
        }

        return result;
    }
}
