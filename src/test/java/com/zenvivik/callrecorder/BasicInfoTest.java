package com.zenvivik.callrecorder;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.zenvivik.callrecorder.basicinfo.BasicInfoContract;
import com.zenvivik.callrecorder.basicinfo.BasicInfoPresenter;
import com.zenvivik.callrecorder.bean.CallBasicInfo;
import com.zenvivik.callrecorder.bean.CallInfoStatistics;
import com.zenvivik.callrecorder.ui.MainActivity;
import com.zenvivik.callrecorder.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

import static com.zenvivik.callrecorder.AppTestSupport.rowTexts;
import static com.zenvivik.callrecorder.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The basic info tab's figures, summed from the phone's call log. */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoTest {

    /** The phone's call log: answers the app's selections with real SQL. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * Made with a null path, so it lives in memory and each provider set up starts with an
         * empty calls table.
         */
        private SQLiteDatabase mDb;
        /**
         * Turns true if any query runs on the main looper's thread; it is volatile because queries
         * may arrive from a worker thread.
         */
        volatile boolean queriedOnMainThread;

        @Override
        public boolean onCreate() {
            mDb = SQLiteDatabase.create(null);
            // The columns have no declared types, so values are kept as given and a duration of
            // "abc" stays text.
            mDb.execSQL("CREATE TABLE calls (number, duration, date, type)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queriedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // The uri is ignored; the app's projection, selection and order go straight into SQL,
            // so the app's own filters really run.
            return mDb.query("calls", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only insert changes the table; delete and update below return 0 and do nothing.
            mDb.insert("calls", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private CallLogProvider callLog;
    private long today;
    private long weekStart;
    private long monthStart;

    @Before
    public void fillCallLog() {
        // Registered under CallLog.AUTHORITY, so the app's call log queries reach this provider.
        callLog = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // One second into each window, so that the calls fall in it whatever the day and the hour.
        today = Long.parseLong(TimeUtils.getTodayStartTime()) + 1000;
        weekStart = Long.parseLong(TimeUtils.get7daysStartTime()) + 1000;
        monthStart = Long.parseLong(TimeUtils.getMonthStartTime()) + 1000;
        // Durations are seconds given as text. Incoming calls are 61 s today, 59 s at the week
        // start and 120 s at the month start. Outgoing calls are 30 s and a non-number today, 600
        // s in the week, 3600 s at the month start, and 300 s one second before this month began.
        call(today, "61", CallLog.Calls.INCOMING_TYPE);
        call(weekStart, "59", CallLog.Calls.INCOMING_TYPE);
        call(monthStart, "120", CallLog.Calls.INCOMING_TYPE);
        call(today, "30", CallLog.Calls.OUTGOING_TYPE);
        call(today, "abc", CallLog.Calls.OUTGOING_TYPE);
        call(weekStart, "600", CallLog.Calls.OUTGOING_TYPE);
        call(monthStart, "3600", CallLog.Calls.OUTGOING_TYPE);
        // Outside this month, this call counts only in the week, and only when the week reaches
        // back into last month.
        call(monthStart - 2000, "300", CallLog.Calls.OUTGOING_TYPE);
    }

    private void call(long date, String seconds, int type) {
        ContentValues values = new ContentValues();
        // Every call has the same number; only date, duration and type vary.
        values.put(CallLog.Calls.NUMBER, "10086");
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, seconds);
        values.put(CallLog.Calls.TYPE, type);
        callLog.insert(CallLog.Calls.CONTENT_URI, values);
    }

    /**
     * The threshold is stored as a string preference, so values that are empty or not numbers can
     * be tried.
     */
    private void threshold(String minutes) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BASIC_CALL_DURATION_KEY", minutes).commit();
    }

    private static List<String> shown(MainActivity main) {
        return rowTexts((RecyclerView) main.findViewById(R.id.base_call_info), 0);
    }

    @Test
    public void showsThisMonthAgainstThresholdAndTheStatistics() {
        threshold("200");
        MainActivity main = startMain(true);

        // Minutes per call, each rounded up; a duration that is not a number counts as one.
        // Today's calls fall in every window; the week's and the month's first calls may fall
        // in each other's window or in today's, depending on the date.
        boolean weekInMonth = weekStart >= monthStart;
        boolean monthInWeek = monthStart >= weekStart;
        boolean monthToday = monthStart >= today - 1000;
        boolean lastMonthInWeek = monthStart - 2000 >= weekStart;
        // Incoming this month: 61 s gives 2 and 120 s gives 2, plus 1 for the 59 s call when the
        // week's start lies in this month.
        int inMonth = 2 + (weekInMonth ? 1 : 0) + 2;
        int inWeek = 2 + 1 + (monthInWeek ? 2 : 0);
        // Today: 61 s gives 2, plus 2 when the month began today.
        int inToday = 2 + (monthToday ? 2 : 0);
        // Outgoing minutes: 30 s gives 1, the non-number gives 1, 600 s gives 10, 3600 s gives 60
        // and 300 s gives 5.
        int outMonth = 1 + 1 + (weekInMonth ? 10 : 0) + 60;
        // The week always holds today's two calls and the 600 s call. It adds the month-start call
        // and last month's call only when those fall on or after the week start.
        int outWeek = 1 + 1 + 10 + (monthInWeek ? 60 : 0) + (lastMonthInWeek ? 5 : 0);
        int outToday = 1 + 1 + (monthToday ? 60 : 0);
        Calendar now = Calendar.getInstance();
        // This month's outgoing minutes scaled to the whole month in integer arithmetic. Example:
        // 62 minutes on day 10 of a 30-day month gives 62 * 30 / 10 = 186.
        int estimate = outMonth * now.getActualMaximum(Calendar.DAY_OF_MONTH) / now.get(Calendar.DAY_OF_MONTH);

        // The first row holds the threshold, the outgoing minutes, their share of the threshold in
        // percent (72 of 200 gives 36.0) and the estimate. The second holds incoming and outgoing
        // for the month, the week and today.
        assertEquals(Arrays.asList(
                app.getString(R.string.basic_info, 200, outMonth, outMonth * 100.0 / 200, estimate),
                app.getString(R.string.call_statistics, inMonth, outMonth, inWeek, outWeek, inToday, outToday)),
                shown(main));
    }

    @Test
    public void badThresholdGivesZeroAndNoPermissionGivesZeroFigures() {
        // An empty threshold shows as 0 min and 0.0% instead of failing.
        threshold("");
        MainActivity main = startMain(true);
        // Only the first line and the trailing percentage are checked here, since the other
        // figures depend on the date.
        assertEquals("Basic call duration: 0 min", shown(main).get(0).split("\n")[0]);
        assertEquals("(0.0%)", shown(main).get(0).split("\n")[1].replaceAll(".* ", ""));

        threshold("ten");
        // Denying after start and then reloading the first page by hand makes every figure zero,
        // along with the threshold that is not a number.
        AppTestSupport.grantCallLog(false);
        ((com.zenvivik.callrecorder.widget.BaseCallInfoFragment) main.getSupportFragmentManager()
                .getFragments().get(0)).reloadBaseCallInfo();

        assertEquals(Arrays.asList(
                app.getString(R.string.basic_info, 0, 0, 0.0, 0),
                app.getString(R.string.call_statistics, 0, 0, 0, 0, 0, 0)),
                shown(main));
    }

    @Test
    public void windowsEndAtTheLastSecondOfTheDayBeforeNoonInTwelveHourMode() {
        // Puts the device clock into twelve-hour mode.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // A zone where it is now six in the morning.
        int offset = (30 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24;
        TimeZone zone = TimeZone.getDefault();
        // Offsets above 12 become negative so the zone stays within -11 to +12. Example: 18
        // becomes GMT-06:00, and 12:00 UTC is then 6:00 local.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        try {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Long.parseLong(TimeUtils.getTodayEndTime(app)));
            // Both windows must end in hour 23, even though the current hour is below noon in
            // twelve-hour mode.
            assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
            end.setTimeInMillis(Long.parseLong(TimeUtils.getMonthEndTime(app)));
            assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        } finally {
            // Puts the zone back so that later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void loadsOffTheCallersThreadAndUnsubscribeDropsWhatIsStillOnItsWay() throws InterruptedException {
        // Clears inline schedulers left by earlier tests in this JVM, so the presenter runs its
        // work on real background threads.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        AppTestSupport.grantCallLog(true);
        final List<Object> shown = new ArrayList<>();
        BasicInfoPresenter presenter = new BasicInfoPresenter(app, new BasicInfoContract.View() {
            public void setPresenter(BasicInfoContract.Presenter presenter) {
            }

            public void showLoading() {
            }

            public void dismissLoading() {
            }

            public void showCallBasicInfo(CallBasicInfo info) {
                shown.add(info);
            }

            public void showCallStatistics(CallInfoStatistics statistics) {
                shown.add(statistics);
            }
        });
        // Both loads start and are unsubscribed at once. The sleep gives a worker time to finish a
        // query, and idle runs anything posted to the main thread.
        presenter.loadCallBasicInfo();
        presenter.loadCallStatistics();
        presenter.unsubscribe();
        Thread.sleep(300);
        AppTestSupport.idle();

        // No result reached the view, and the call log was never queried on the main thread.
        assertEquals(0, shown.size());
        assertFalse(callLog.queriedOnMainThread);
    }
}
