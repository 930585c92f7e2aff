/*
 * Covers the recording store and its two lists through DaoRecordingInfoUtils and a started
 * MainActivity. Recordings go straight into the store, tabs are selected through the TabLayout,
 * and each list's rows are read back as text; type 2 rows land in the incoming tab and type 1 rows
 * in the outgoing tab. A TestScheduler swapped in as the IO scheduler holds back list loading so
 * that inserts made in between are seen, and a tap on a row is followed into PlayRecordActivity
 * and its media player.
 */
package com.zenvivik.callrecorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivik.callrecorder.bean.RecordingInfo;
import com.zenvivik.callrecorder.ui.MainActivity;
import com.zenvivik.callrecorder.ui.PlayRecordActivity;
import com.zenvivik.callrecorder.util.DaoRecordingInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.zenvivik.callrecorder.AppTestSupport.idle;
import static com.zenvivik.callrecorder.AppTestSupport.rowTexts;
import static com.zenvivik.callrecorder.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recording store, the incoming and outgoing lists, and playing a recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /** Noon UTC, so that the date reads the same in any time zone from UTC-11 to UTC+11. */
    private static final long NOON = 1699963200000L;
    /**
     * One day in milliseconds, 86,400,000, so NOON + n * DAY moves a recording n days later at the
     * same clock time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final Context app = RuntimeEnvironment.getApplication();

    private static RecordingInfo recording(String name, long date, int type) {
        // The null id lets the store assign one; the number is 1380000 followed by the type, so
        // type 2 gives 13800002, and every recording lasts 125000 ms and points at
        // /sdcard/<name>.amr.
        return new RecordingInfo(null, name, "1380000" + type, date, 125000, type, "/sdcard/" + name + ".amr");
    }

    @Test
    public void storeInsertsReplacesUpdatesAndDeletes() {
        RecordingInfo first = recording("Ann", NOON, 2);
        // The insert gives first its id, which the replacing insert below reuses.
        DaoRecordingInfoUtils.DAOInsert(app, first);
        DaoRecordingInfoUtils.DAOInsert(app, recording("Bob", NOON, 1));
        assertEquals(2, DaoRecordingInfoUtils.getDAOCount(app));

        // Inserting with an id that is already stored replaces that row, so the count stays 2 and
        // the first row now reads Cid.
        DaoRecordingInfoUtils.DAOInsert(app, new RecordingInfo(first.getId(), "Cid", "1", NOON, 1, 2, "/a"));
        assertEquals(2, DaoRecordingInfoUtils.getDAOCount(app));
        assertEquals("Cid", DaoRecordingInfoUtils.DAOQueryAll(app).get(0).getName());

        RecordingInfo second = DaoRecordingInfoUtils.DAOQueryAll(app).get(1);
        second.setName("Dee");
        // Detaching the cache before the query makes the name come back from the database rather
        // than from the object already renamed in memory; without it the check would pass even if
        // the update wrote nothing.
        DaoRecordingInfoUtils.DAOUpdate(app, second);
        ((com.zenvivik.callrecorder.base.BaseApplication) app).getRecordingInfoDb().detachAll();
        assertEquals("Dee", DaoRecordingInfoUtils.DAOQueryAll(app).get(1).getName());

        DaoRecordingInfoUtils.DAODelete(app, second);
        assertEquals(1, DaoRecordingInfoUtils.getDAOCount(app));
        DaoRecordingInfoUtils.DAODeleteAll(app);
        assertEquals(0, DaoRecordingInfoUtils.getDAOCount(app));
    }

    @Test
    public void eachListShowsItsTypeNewestFirst() {
        DaoRecordingInfoUtils.DAOInsert(app, recording("Ann", NOON, 2));
        DaoRecordingInfoUtils.DAOInsert(app, recording("Bob", NOON + 2 * DAY, 2));
        // An empty name still gets a row, shown as the number, a slash and nothing after it.
        DaoRecordingInfoUtils.DAOInsert(app, recording("", NOON + DAY, 2));
        MainActivity main = startMain(true);
        // The outgoing list, made with the incoming tab, reads the store when its work runs.
        TestScheduler io = new TestScheduler();
        // Every request for the IO scheduler now returns io, so work scheduled there waits until
        // triggerActions runs it.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        RecyclerView incoming = showTab(main, 1);
        // Inserted after the lists were made but before their work runs, Eve must still appear in
        // the outgoing list.
        DaoRecordingInfoUtils.DAOInsert(app, recording("Eve", NOON + 3 * DAY, 1));
        io.triggerActions();

        // Newest first: Bob at NOON + 2 DAY, the unnamed row at NOON + DAY, then Ann at NOON.
        assertEquals(Arrays.asList("13800002 / Bob", "13800002 / ", "13800002 / Ann"),
                rowTexts(incoming, R.id.tv_caller_name));
        assertEquals(Arrays.asList("2023/11/16 (Thu)", "2023/11/15 (Wed)", "2023/11/14 (Tue)"),
                rowTexts(incoming, R.id.tv_call_date));
        // 125000 ms is 125 s, that is 2 min 5 s, shown as 02:05.
        assertEquals("02:05", rowTexts(incoming, R.id.tv_call_duration).get(0));
        // The list's progress bar sits in its parent view and is hidden once the rows have loaded.
        assertEquals(View.GONE, ((View) incoming.getParent()).findViewById(R.id.item_progressbar).getVisibility());

        assertEquals(Arrays.asList("13800001 / Eve"), rowTexts(showTab(main, 2), R.id.tv_caller_name));
        // Paging to the first tab drops the outgoing list's view; coming back lists each row once.
        showTab(main, 0);
        RecyclerView outgoing = showTab(main, 2);
        // Runs the load queued when the outgoing page's view was rebuilt.
        io.triggerActions();
        assertEquals(Arrays.asList("13800001 / Eve"), rowTexts(outgoing, R.id.tv_caller_name));
    }

    @Test
    public void tapOpensPlayerThatPlaysAndPauses() {
        DaoRecordingInfoUtils.DAOInsert(app, recording("Ann", NOON, 1));
        DaoRecordingInfoUtils.DAOInsert(app, recording("Bob", NOON + DAY, 1));
        MainActivity main = startMain(true);
        RecyclerView outgoing = showTab(main, 2);
        assertEquals(Arrays.asList("13800001 / Bob", "13800001 / Ann"), rowTexts(outgoing, R.id.tv_caller_name));
        // Child 1 is the second row, the older Ann recording.
        View second = outgoing.getChildAt(1);
        float x = second.getLeft() + 5, y = second.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        outgoing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a tap on that row.
        outgoing.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("PLAY_RECORDING_POSITION", -1));
        assertEquals(1, intent.getIntExtra("EXTRAS_PHONE_TYPE", -1));

        // The player's file needs media info registered with Robolectric's media player, here
        // 125000 ms long and ready without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Ann.amr"), new ShadowMediaPlayer.MediaInfo(125000, 0));
        PlayRecordActivity player = Robolectric.buildActivity(PlayRecordActivity.class, intent).setup().get();
        // Row position 1 of type 1 resolves back to Ann, the same recording the list showed there.
        assertEquals("13800001 / Ann", ((TextView) player.findViewById(R.id.tv_caller_name)).getText().toString());
        assertEquals("02:05", ((TextView) player.findViewById(R.id.tv_call_duration)).getText().toString());
        // The player is read from its private field and must already be playing after setup.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mMediaPlayer");
        assertTrue(mediaPlayer.isPlaying());

        Button playPause = player.findViewById(R.id.btn_play_pause);
        playPause.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals("Play", playPause.getText().toString());
        playPause.performClick();
        assertTrue(mediaPlayer.isPlaying());
    }

    private static RecyclerView showTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // this finds the page for the tab just selected.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)
                .getView().findViewById(R.id.rv_recording);
    }
}
