/*
 * Maps RecordingInfo to the RECORDING_INFO table for greenDAO. createTable defines seven columns,
 * bindValues writes an entity into a statement by 1-based parameter index, and the readEntity
 * methods rebuild one from a cursor by column offset. Properties, the CREATE statement, bindValues
 * and readEntity all use the same column order, id through path, so a column that is added or
 * moved has to change in all four. An entity inserted without an id gets the SQLite row id through
 * updateKeyAfterInsert.
 */
package com.zenvivik.callrecorder.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORDING_INFO".
 */
public class RecordingInfoDao extends AbstractDao<RecordingInfo, Long> {

    public static final String TABLENAME = "RECORDING_INFO";

    /**
     * Properties of entity RecordingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position, and true marks Id as the primary key, stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PhoneNum = new Property(2, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
    }

    public RecordingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORDING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE_NUM\" TEXT," + // 2: phoneNum
                "\"DATE\" INTEGER NOT NULL ," + // 3: date
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"PATH\" TEXT);"); // 6: path
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordingInfo entity) {
        // Clearing comes first because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in a skipped slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so column offset n binds at index n + 1.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(3, phoneNum);
        }
        // date, duration and type are primitives in NOT NULL columns, so they are bound every
        // time.
        stmt.bindLong(4, entity.getDate());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getType());
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordingInfo entity) {
        // Wraps the raw SQLite statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; the key is that first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordingInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null; NOT NULL columns
        // are read directly.
        return new RecordingInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNum
                cursor.getLong(offset + 3), // date
                cursor.getLong(offset + 4), // duration
                cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // path
        );
    }

    @Override
    public void readEntity(Cursor cursor, RecordingInfo entity, int offset) {
        // Same mapping as the constructor form above, but it overwrites the fields of an existing
        // entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordingInfo entity, long rowId) {
        // Example: an entity saved with a null id and given rowId 5 returns 5 from getId
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordingInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordingInfo entity) {
        // A null id counts as having no key. Unlike getKey, this throws NullPointerException when
        // the entity itself is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls write the fields back to an existing row.
        return true;
    }

}
