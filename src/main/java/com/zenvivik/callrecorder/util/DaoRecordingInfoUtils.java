/*
 * Static shortcuts for RecordingInfo storage: each method fetches the DAO held by the application
 * object and forwards one greenDAO call to it. The application context must be a BaseApplication,
 * or the cast throws ClassCastException.
 */
package com.zenvivik.callrecorder.util;

import android.content.Context;

import com.zenvivik.callrecorder.base.BaseApplication;
import com.zenvivik.callrecorder.bean.RecordingInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoRecordingInfoUtils {

    /**
     * update finds the row to change by the entity's key.
     */
    public static void DAOUpdate(Context context, RecordingInfo info) {
        ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().update(info);
    }

    public static void DAODelete(Context context, RecordingInfo info) {
        ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().delete(info);
    }

    public static QueryBuilder<RecordingInfo> queryBuilder(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().queryBuilder();
    }

    /**
     * insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
     */
    public static void DAOInsert(Context context, RecordingInfo info) {
        ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().insertOrReplace(info);
    }

    public static List<RecordingInfo> DAOQueryAll(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().loadAll();
    }

    /**
     * sql is the clause appended after the DAO's SELECT ... FROM part, such as a WHERE with ?
     * placeholders filled from selectAttr in order.
     */
    public static List<RecordingInfo> DAOQuery(Context context, String sql, String... selectAttr) {
        return ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().queryRaw(sql, selectAttr);
    }

    public static void DAODeleteAll(Context context) {
        ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().deleteAll();
    }

    public static long getDAOCount(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getRecordingInfoDb().count();
    }
}
