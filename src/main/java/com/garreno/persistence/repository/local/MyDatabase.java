package com.garreno.persistence.repository.local;

import app.gesture.AppServices;

import db.BaseDatabase;

import app.lesson.dao.AttachmentDao;
import app.lesson.dao.DownloadDao;
import app.lesson.dao.LessonDetailDao;
import app.lesson.dao.DownloadsMigration;

/**
 * Database exposing DAOs for downloads, attachments and lesson details, with one shared instance
 * held statically.
 */
public abstract class MyDatabase extends BaseDatabase {
    public static final AppServices Companion = new AppServices();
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

    public abstract AttachmentDao getAttachmentDao();

    public abstract DownloadDao getDownloadDao();

    public abstract LessonDetailDao getLessonDetailDao();
}
