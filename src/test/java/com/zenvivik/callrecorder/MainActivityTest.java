/*
 * Checks MainActivity under Robolectric: the toolbar, tabs and basic info list after a start with
 * the permission granted, and how the READ_CALL_LOG request ends when it is refused or granted
 * after a rationale. The permission tests answer the pending request by calling the request
 * fragment's result callback directly, then read the snackbar once the main looper has run.
 */
package com.zenvivik.callrecorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.zenvivik.callrecorder.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenvivik.callrecorder.AppTestSupport.idle;
import static com.zenvivik.callrecorder.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start, its tabs, and the READ_CALL_LOG request. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsToolbarTabsAndBasicInfo() {
        MainActivity main = startMain(true);

        assertEquals("Call Recorder", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Basic info", tabs.getTabAt(0).getText().toString());
        assertEquals("Incoming", tabs.getTabAt(1).getText().toString());
        assertEquals("Outgoing", tabs.getTabAt(2).getText().toString());
        // The basic info list holds two rows, and the progress bar must already be hidden when
        // this start returns.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.base_call_info)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.id_loading_progressbar).getVisibility());
    }

    @Test
    public void deniedRequestShowsNotGrantedAndDoesNotReload() {
        MainActivity main = startMain(false);

        // A refusal must leave the progress bar hidden, since only a grant starts a reload.
        answerRequest(main, PackageManager.PERMISSION_DENIED);

        assertEquals("not granted: android.permission.READ_CALL_LOG", snackbarText(main));
        assertEquals(View.GONE, main.findViewById(R.id.id_loading_progressbar).getVisibility());
    }

    @Test
    public void rationaleRequestsAfterOkAndGrantReloads() {
        AppTestSupport.runRxInline();
        AppTestSupport.grantCallLog(false);
        // With the rationale flag set, the activity shows the rationale snackbar instead of
        // requesting at once, and the request only starts from its action.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(main.getString(R.string.permission_rationale), snackbarText(main));

        // Tapping the snackbar action makes the request, which adds the fragment that
        // answerRequest looks up by tag.
        main.findViewById(R.id.snackbar_action).performClick();
        answerRequest(main, PackageManager.PERMISSION_GRANTED);

        // A visible progress bar shows that the grant started a reload.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_loading_progressbar).getVisibility());
    }

    /** The user's answer to the runtime request, as Android hands it to the request's fragment. */
    private static void answerRequest(MainActivity main, int result) {
        RxPermissions.RequestFragment request =
                (RxPermissions.RequestFragment) main.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        // Request code 1 matches the code RxPermissions.request passes to requestPermissions; the
        // fragment then removes itself and emits whether every result was granted.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALL_LOG}, new int[]{result});
    }

    private static String snackbarText(MainActivity main) {
        // Runs pending main-looper work first, so the snackbar's views exist when they are looked
        // up by id.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString();
    }
}
