/*
 * Holds one recording as a greenDAO entity with seven fields. RecordingInfoDao writes these fields
 * to columns and reads them back in a fixed order, id through path, and PlayRecordActivity loads
 * one of them to show and play it.
 */
package com.zenvivik.callrecorder.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One call recording. date is epoch milliseconds, duration is milliseconds, type says which list
 * shows it (2 the incoming list, 1 the outgoing list) and path is the audio file.
 */
@Entity
public class RecordingInfo {
    /**
     * A Long rather than a long, so a new entity can have a null id; the DAO then takes the row id
     * that SQLite assigns on insert and sets it here.
     */
    @Id
    private Long id;
    private String name;
    private String phoneNum;
    private long date;
    private long duration;
    private int type;
    private String path;

    /**
     * The arguments follow the column offsets that RecordingInfoDao.readEntity passes. Reordering
     * them means changing that call as well.
     */
    public RecordingInfo(Long id, String name, String phoneNum, long date, long duration, int type,
            String path) {
        this.id = id;
        this.name = name;
        this.phoneNum = phoneNum;
        this.date = date;
        this.duration = duration;
        this.type = type;
        this.path = path;
    }

    /**
     * An empty entity whose fields are filled later through the setters.
     */
    public RecordingInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
