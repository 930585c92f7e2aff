/*
 * Drives the main menu of a started MainActivity through Robolectric's menu clicks and checks what
 * each item does. The theme tests open the colour dialog, tap its views, and read back the
 * toolbar, tab and status bar colours along with the stored theme number. The share, rate and
 * feedback test pops each started intent in turn, then makes activity starts fail so that each
 * item must fall back to its failure toast.
 */
package com.zenvivik.callrecorder;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;

import com.zenvivik.callrecorder.dialog.ThemeColorDialogFragment;
import com.zenvivik.callrecorder.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenvivik.callrecorder.AppTestSupport.idle;
import static com.zenvivik.callrecorder.AppTestSupport.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The theme colour, share, rate and feedback, all from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static int savedTheme(MainActivity main) {
        // Mode 0 is private; -1 comes back when the THEME key holds no value, which the restore
        // test expects after a reset.
        return main.getSharedPreferences("CUSTOM_THEME", 0).getInt("THEME", -1);
    }

    private static int barColour(MainActivity main, int id) {
        // The cast assumes the view's background is a plain colour drawable; any other background
        // throws ClassCastException.
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    /** Opens the theme dialog from the menu and taps these of its views in turn. */
    private static void tapInThemeDialog(MainActivity main, int... ids) {
        // Each call opens a new dialog from the menu, so a call made after a dismiss finds a fresh
        // fragment under the same tag.
        shadowOf(main).clickMenuItem(R.id.action_theme);
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ThemeColorDialogFragment.TAG);
        for (int id : ids) {
            dialog.getDialog().findViewById(id).performClick();
            // Idling after every tap lets a dismiss or a recolour finish before the next tap or
            // assert.
            idle();
        }
    }

    @Test
    public void themeColourRecoloursAtOnceAndLoadsAtNextStart() {
        MainActivity main = startMain(true);
        int colour = main.getResources().getColor(R.color.theme3_primary);

        tapInThemeDialog(main, R.id.theme_color_3);

        assertEquals(colour, barColour(main, R.id.toolbar));
        assertEquals(colour, barColour(main, R.id.tabs));
        assertEquals(colour, main.getWindow().getStatusBarColor());
        // Tapping the swatch alone stores 3 under THEME, with no confirming tap.
        assertEquals(3, savedTheme(main));
        // A second, new activity must read the stored number back and start in the same colour.
        assertEquals(colour, barColour(startMain(true), R.id.toolbar));
    }

    @Test
    public void cancelKeepsThePickedColourAndRestoreGoesBackToDefault() {
        MainActivity main = startMain(true);
        int picked = main.getResources().getColor(R.color.theme5_primary);

        // Cancel after a pick keeps it: the stored number stays 5, the bar keeps colour 5, and the
        // dialog is gone.
        tapInThemeDialog(main, R.id.theme_color_5, R.id.btn_cancel);
        assertEquals(5, savedTheme(main));
        assertEquals(picked, barColour(main, R.id.toolbar));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ThemeColorDialogFragment.TAG));

        // Restore sets the stored number back to -1, returns the bar to the default primary colour
        // and closes the dialog.
        tapInThemeDialog(main, R.id.btn_restore);
        assertEquals(-1, savedTheme(main));
        assertEquals(main.getResources().getColor(R.color.primary), barColour(main, R.id.toolbar));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ThemeColorDialogFragment.TAG));
    }

    @Test
    public void shareRateAndFeedbackStartTheirIntentsOrToast() {
        MainActivity main = startMain(true);

        shadowOf(main).clickMenuItem(R.id.action_share);
        // getNextStartedActivity pops the oldest started intent, so each menu click is read back
        // once, in order.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.action_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenvivik.callrecorder", rate.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[]{"", "feedback@callrecorder.example"},
                feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // From here on, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, so each item's failure path has to show its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] items = {R.id.action_share, R.id.action_rate, R.id.action_feedback};
        int[] toasts = {R.string.share_fail, R.string.rate_fail, R.string.feedback_fail};
        // items[i] and toasts[i] pair each menu item with its failure message.
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(main.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }
}
