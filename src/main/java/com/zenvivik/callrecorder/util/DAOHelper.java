/*
 * Opens the recording database lazily and hands out a single greenDAO session and its
 * RecordingInfo DAO. daoSessionInstance builds the open helper, then the writable database, then
 * the session, each only once, and later calls reuse them.
 */
package com.zenvivik.callrecorder.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zenvivik.callrecorder.bean.DaoMaster;
import com.zenvivik.callrecorder.bean.DaoSession;
import com.zenvivik.callrecorder.bean.RecordingInfoDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DAOHelper {
    private DaoMaster.OpenHelper mHelper;
    private Database mDb;
    private DaoSession mDaoSession;
    public static final String DB_NAME = "CALL_RECORDING.DB";

    private Context mContext;
    private String mDbName;
    private static final String TAG = "DAOHelper";

    public DAOHelper(@NonNull Context context, String dbName) {
        // Keeping the application context means the helper does not hold on to a caller's
        // activity.
        this.mContext = context.getApplicationContext();
        this.mDbName = dbName;
    }

    public DaoSession daoSessionInstance() {
        if (null == mHelper) {
            // A raised schema version keeps the stored recordings and only adds missing tables.
            mHelper = new DaoMaster.OpenHelper(mContext, mDbName) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            Log.i(TAG, "daoSessionInstance: create new OpenHelper");
        }
        if (null == mDb) {
            // Opening the writable database is what runs table creation or the onUpgrade override
            // on first use.
            mDb = mHelper.getWritableDb();
        }
        if (null == mDaoSession) {
            mDaoSession = new DaoMaster(mDb).newSession();
            Log.i(TAG, "daoSessionInstance: create new session");
        }
        return mDaoSession;
    }

    /**
     * Goes through daoSessionInstance, so the first call here also opens the database.
     */
    public RecordingInfoDao recordingInfoDaoInstance() {
        return daoSessionInstance().getRecordingInfoDao();
    }

    public static void QueryBuilderLog() {
        // Turns on greenDAO logging of the built SQL and its bound values for every QueryBuilder
        // in the process, since both flags are static.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
