package com.garreno.persistence.repository.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.lesson.dao.AttachmentDao;
import app.lesson.dao.DownloadDao;
import app.lesson.dao.LessonDetailDao;
import app.lesson.dao.DownloadsMigration;

/**
 * Database exposing DAOs for downloads, attachments and lesson details, with one shared instance
 * held statically.
 */
public abstract class MyDatabase extends RoomDatabase {
    private static final DownloadsMigration migration1To2 = new DownloadsMigration(1);
    private static final DownloadsMigration migration0To1 = new DownloadsMigration(0);
    /**
     * Null until setInstance runs, so callers of getInstance must handle null; each call replaces
     * the previous database.
     */
    private static MyDatabase instance = null;

    public static final DownloadsMigration getMigration0To1() {
        return migration0To1;
    }

    public static final DownloadsMigration getMigration1To2() {
        return migration1To2;
    }

    public static final void setInstance(MyDatabase database) {
        instance = database;
    }

    public static final MyDatabase getInstance() {
        return instance;
    }

    /**
     * The shared database, built once on first use from the application context, so that it
     * outlives the Activity that asked first.
     */
    public static synchronized MyDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "database.db")
                    .addMigrations(migration0To1, migration1To2).fallbackToDestructiveMigration().build();
        }
        return instance;
    }

    /** The DAO of the Downloads queries (and the attachments of a lesson). */
    public abstract DownloadDao getAttachmentDao();

    /** The DAO that writes and deletes Attachments rows. */
    public abstract AttachmentDao getDownloadDao();

    public abstract LessonDetailDao getLessonDetailDao();
}
