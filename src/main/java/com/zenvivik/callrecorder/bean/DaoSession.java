/*
 * Builds the session-scoped DAO for RecordingInfo from a shared config map and registers it so the
 * session's generic entity calls reach it. clear() empties that DAO's identity-scope cache.
 */
package com.zenvivik.callrecorder.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recordingInfoDaoConfig;

    private final RecordingInfoDao recordingInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up next belongs to this session alone; the map must
        // hold a RecordingInfoDao entry.
        recordingInfoDaoConfig = daoConfigMap.get(RecordingInfoDao.class).clone();
        recordingInfoDaoConfig.initIdentityScope(type);

        recordingInfoDao = new RecordingInfoDao(recordingInfoDaoConfig, this);

        registerDao(RecordingInfo.class, recordingInfoDao);
    }
    
    public void clear() {
        recordingInfoDaoConfig.clearIdentityScope();
    }

    public RecordingInfoDao getRecordingInfoDao() {
        return recordingInfoDao;
    }

}
