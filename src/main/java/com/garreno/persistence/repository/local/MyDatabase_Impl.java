/*
 * Wires Room to the Downloads, Attachments and LessonDetail tables: createOpenHelper builds the
 * SQLite helper, createInvalidationTracker names the tables to watch, and the getters build each
 * DAO on first call and reuse it. clearAllTables empties all three tables in one transaction.
 */
package com.garreno.persistence.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.lesson.dao.AttachmentDao;
import app.lesson.dao.DownloadDao;
import app.lesson.dao.LessonDetailDao;

/**
 * The database class Room generates for MyDatabase (Room.databaseBuilder loads it by this name):
 * opens the file through MyDatabaseOpenHelperCallback and hands out one instance of each DAO.
 */
public final class MyDatabase_Impl extends MyDatabase {
    /**
     * volatile so a DAO built under the lock is seen fully built by threads that read it without
     * the lock.
     */
    private volatile DownloadDao downloadDao;
    private volatile AttachmentDao attachmentDao;
    private volatile LessonDetailDao lessonDetailDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper checks this identity hash against the one stored in an existing database
        // file.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new MyDatabaseOpenHelperCallback(this), "935f28bd27ea3569aaccde2db79d8f50");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables or views, and writes to these three
        // tables notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Downloads", "Attachments", "LessonDetail");
    }

    @Override
    public void clearAllTables() {
        // The deletes and VACUUM are blocking I/O, so a main-thread call is rejected.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `Downloads`");
            db.execSQL("DELETE FROM `Attachments`");
            db.execSQL("DELETE FROM `LessonDetail`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs even when a delete failed; the checkpoint folds the log back into the file, and
            // VACUUM, which SQLite refuses inside a transaction, then shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    void initInvalidationTracker(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the DAO is built, and the inner
     * one keeps two threads from each building an instance.
     */
    @Override
    public DownloadDao getAttachmentDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) downloadDao = new DownloadDao(this);
            }
        }
        return downloadDao;
    }

    @Override
    public AttachmentDao getDownloadDao() {
        if (attachmentDao == null) {
            synchronized (this) {
                if (attachmentDao == null) attachmentDao = new AttachmentDao(this);
            }
        }
        return attachmentDao;
    }

    @Override
    public LessonDetailDao getLessonDetailDao() {
        if (lessonDetailDao == null) {
            synchronized (this) {
                if (lessonDetailDao == null) lessonDetailDao = new LessonDetailDao(this);
            }
        }
        return lessonDetailDao;
    }
}
