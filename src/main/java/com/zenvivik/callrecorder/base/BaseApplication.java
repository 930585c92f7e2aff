/*
 * Creates the database helper when the application starts and exposes the recording DAO from it.
 */
package com.zenvivik.callrecorder.base;

import android.app.Application;

import com.zenvivik.callrecorder.bean.RecordingInfoDao;
import com.zenvivik.callrecorder.util.DAOHelper;

public class BaseApplication extends Application {

    private DAOHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        mHelper=new DAOHelper(this,DAOHelper.DB_NAME);

    }

    /**
     * Valid only after onCreate has built mHelper.
     */
    public RecordingInfoDao getRecordingInfoDb(){
        return mHelper.recordingInfoDaoInstance();
    }

}
