/*
 * Opens settings from the main menu, changes the basic call duration preference, and checks that
 * both its summary and the main activity's basic info follow. The main activity stays alive while
 * settings runs, so the basic info check shows the change reaching it without a restart.
 */
package com.zenvivik.callrecorder;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;

import com.zenvivik.callrecorder.ui.MainActivity;
import com.zenvivik.callrecorder.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenvivik.callrecorder.AppTestSupport.rowTexts;
import static com.zenvivik.callrecorder.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, and a new basic call duration reaching the basic info tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void durationChangeShowsInSummaryAndReloadsBasicInfo() {
        MainActivity main = startMain(true);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Settings opens with the slide-left entering animation.
        assertEquals(R.anim.slide_left_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference duration = (EditTextPreference) fragment.findPreference("BASIC_CALL_DURATION_KEY");
        // With nothing stored, the summary reads 0 min.
        assertEquals("Current basic call duration: 0 min", duration.getSummary().toString());
        assertEquals("Version 1.0.0", fragment.findPreference("VERSION_KEY").getTitle().toString());

        // Setting the text stores the value, and the checks that follow show the summary updated
        // and the main screen's first basic info row reloaded.
        duration.setText("40");
        assertEquals("Current basic call duration: 40 min", duration.getSummary().toString());
        String basicInfo = rowTexts((RecyclerView) main.findViewById(R.id.base_call_info), 0).get(0);
        // With no recordings stored, outgoing time is 0 of 40 min, shown as 0.0%.
        assertTrue(basicInfo, basicInfo.startsWith("Basic call duration: 40 min\nOutgoing this month: 0 min (0.0%)"));

        // An empty value reads as 0 min, the same as an unset one.
        duration.setText("");
        assertEquals("Current basic call duration: 0 min", duration.getSummary().toString());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // Back finishes settings with the slide-right entering animation.
        assertEquals(R.anim.slide_right_in, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
    }
}
