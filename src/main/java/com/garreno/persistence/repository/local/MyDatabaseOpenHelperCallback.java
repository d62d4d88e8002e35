package com.garreno.persistence.repository.local;

import app.gesture.ViewBindings;

import db.DatabaseCallback;
import db.OpenHelperDelegate;
import db.SchemaCheckResult;

import schema.ColumnInfo;
import schema.TableSchema;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, opens and checks the schema of the Downloads, Attachments and LessonDetail tables. The
 * CREATE statements and the expected columns in validateMigration describe the same tables; if one
 * changes without the other, validation reports a mismatch.
 */
final class MyDatabaseOpenHelperCallback extends OpenHelperDelegate {
    final MyDatabase_Impl database;

    @Override // db.OpenHelperDelegate
    public final void dropAllTables(FrameworkSQLiteDatabase db2) {
        // IF EXISTS keeps each drop from failing when a table was never created, so this also
        // works on a partly built database.
        db2.execSQL("DROP TABLE IF EXISTS `Downloads`");
        db2.execSQL("DROP TABLE IF EXISTS `Attachments`");
        db2.execSQL("DROP TABLE IF EXISTS `LessonDetail`");
        MyDatabase_Impl myDatabase_Impl = this.database;
        if (myDatabase_Impl.callbacks != null) {
            int size = myDatabase_Impl.callbacks.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) myDatabase_Impl.callbacks.get(i)).getClass();
            }
        }
    }

    /**
     * Order matters: the connection is stored and the invalidation tracker set up before callbacks
     * run, so callbacks see a fully opened database.
     */
    @Override // db.OpenHelperDelegate
    public final void onOpen(FrameworkSQLiteDatabase db2) {
        MyDatabase_Impl myDatabase_Impl = this.database;
        myDatabase_Impl.database = db2;
        myDatabase_Impl.initInvalidationTracker(db2);
        MyDatabase_Impl myDatabase_Impl2 = this.database;
        // A null callback list is treated as no callbacks.
        if (myDatabase_Impl2.callbacks != null) {
            int size = myDatabase_Impl2.callbacks.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) myDatabase_Impl2.callbacks.get(i)).onOpen(db2);
            }
        }
    }

    /**
     * Runs before any migration step, so the sync triggers are gone before tables are altered.
     */
    @Override // db.OpenHelperDelegate
    public final void onPreMigrate(FrameworkSQLiteDatabase db2) {
        ViewBindings.dropSyncTriggers(db2);
    }

    @Override // db.OpenHelperDelegate
    public final void createAllTables(FrameworkSQLiteDatabase db2) {
        // lesson_id is the primary key. Only download_created_at, download_progress and
        // download_status are NOT NULL; every other column accepts null.
        db2.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `lesson_chromecast_enabled` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))");
        db2.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))");
        db2.execSQL("CREATE TABLE IF NOT EXISTS `LessonDetail` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))");
        // IF NOT EXISTS keeps creation repeatable on a database that already has this table.
        db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even if creation runs
        // twice.
        db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '935f28bd27ea3569aaccde2db79d8f50')");
    }

    @Override // db.OpenHelperDelegate
    public final void onPostMigrate() {
    }

    @Override // db.OpenHelperDelegate
    protected final void onCreate(FrameworkSQLiteDatabase db2) {
        MyDatabase_Impl myDatabase_Impl = this.database;
        if (myDatabase_Impl.callbacks != null) {
            int size = myDatabase_Impl.callbacks.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) myDatabase_Impl.callbacks.get(i)).getClass();
            }
        }
    }

    /**
     * Compares each table as found on disk with its expected columns, in the order Downloads,
     * Attachments, LessonDetail. The first mismatch returns a failure and later tables are not
     * checked; success needs all three to match.
     */
    @Override // db.OpenHelperDelegate
    protected final SchemaCheckResult validateMigration(FrameworkSQLiteDatabase db2) {
        // Sized for the 31 Downloads columns, one entry per column.
        HashMap hashMap = new HashMap(31);
        // In each ColumnInfo the leading 1 marks the primary key column, and the boolean is true
        // only for NOT NULL columns, mirroring the CREATE statement.
        hashMap.put("lesson_description", new ColumnInfo(0, "lesson_description", "TEXT", null, false, 1));
        hashMap.put("lesson_duration", new ColumnInfo(0, "lesson_duration", "INTEGER", null, false, 1));
        hashMap.put("lesson_file", new ColumnInfo(0, "lesson_file", "TEXT", null, false, 1));
        hashMap.put("lesson_id", new ColumnInfo(1, "lesson_id", "INTEGER", null, false, 1));
        hashMap.put("lesson_seen", new ColumnInfo(0, "lesson_seen", "INTEGER", null, false, 1));
        hashMap.put("lesson_name", new ColumnInfo(0, "lesson_name", "TEXT", null, false, 1));
        hashMap.put("lesson_order", new ColumnInfo(0, "lesson_order", "INTEGER", null, false, 1));
        hashMap.put("lesson_short_desc", new ColumnInfo(0, "lesson_short_desc", "TEXT", null, false, 1));
        hashMap.put("lesson_thumb", new ColumnInfo(0, "lesson_thumb", "TEXT", null, false, 1));
        hashMap.put("lesson_type", new ColumnInfo(0, "lesson_type", "TEXT", null, false, 1));
        hashMap.put("lesson_video_id", new ColumnInfo(0, "lesson_video_id", "TEXT", null, false, 1));
        hashMap.put("lesson_video_host", new ColumnInfo(0, "lesson_video_host", "TEXT", null, false, 1));
        hashMap.put("lesson_next_lesson_id", new ColumnInfo(0, "lesson_next_lesson_id", "INTEGER", null, false, 1));
        hashMap.put("lesson_watermark", new ColumnInfo(0, "lesson_watermark", "INTEGER", null, false, 1));
        hashMap.put("lesson_percent_seen", new ColumnInfo(0, "lesson_percent_seen", "INTEGER", null, false, 1));
        hashMap.put("lesson_last_time_seconds", new ColumnInfo(0, "lesson_last_time_seconds", "INTEGER", null, false, 1));
        hashMap.put("lesson_max_time_seconds", new ColumnInfo(0, "lesson_max_time_seconds", "INTEGER", null, false, 1));
        hashMap.put("lesson_favorite", new ColumnInfo(0, "lesson_favorite", "INTEGER", null, false, 1));
        hashMap.put("lesson_chromecast_enabled", new ColumnInfo(0, "lesson_chromecast_enabled", "INTEGER", null, false, 1));
        hashMap.put("product_id", new ColumnInfo(0, "product_id", "INTEGER", null, false, 1));
        hashMap.put("product_name", new ColumnInfo(0, "product_name", "TEXT", null, false, 1));
        hashMap.put("product_thumb", new ColumnInfo(0, "product_thumb", "TEXT", null, false, 1));
        hashMap.put("product_image", new ColumnInfo(0, "product_image", "TEXT", null, false, 1));
        hashMap.put("module_id", new ColumnInfo(0, "module_id", "INTEGER", null, false, 1));
        hashMap.put("module_name", new ColumnInfo(0, "module_name", "TEXT", null, false, 1));
        hashMap.put("download_created_at", new ColumnInfo(0, "download_created_at", "INTEGER", null, true, 1));
        hashMap.put("download_progress", new ColumnInfo(0, "download_progress", "INTEGER", null, true, 1));
        hashMap.put("download_status", new ColumnInfo(0, "download_status", "INTEGER", null, true, 1));
        hashMap.put("download_ID", new ColumnInfo(0, "download_ID", "INTEGER", null, false, 1));
        hashMap.put("download_path", new ColumnInfo(0, "download_path", "TEXT", null, false, 1));
        hashMap.put("panda_key", new ColumnInfo(0, "panda_key", "TEXT", null, false, 1));
        TableSchema expectedDownloads = new TableSchema("Downloads", hashMap, new HashSet(0), new HashSet(0));
        TableSchema foundDownloads = ViewBindings.readTableInfo(db2, "Downloads");
        if (!expectedDownloads.equals(foundDownloads)) {
            // The message includes both the expected and found schemas, so a mismatch can be
            // diagnosed from the message alone.
            return new SchemaCheckResult(false, "Downloads(com.garreno.persistence.model.DownloadItem).\n Expected:\n" + expectedDownloads + "\n Found:\n" + foundDownloads);
        }
        // Seven Attachments columns: id is the key and every column accepts null.
        HashMap hashMap2 = new HashMap(7);
        hashMap2.put("id", new ColumnInfo(1, "id", "INTEGER", null, false, 1));
        hashMap2.put("lesson_id", new ColumnInfo(0, "lesson_id", "INTEGER", null, false, 1));
        hashMap2.put("file_url", new ColumnInfo(0, "file_url", "TEXT", null, false, 1));
        hashMap2.put("file_path", new ColumnInfo(0, "file_path", "TEXT", null, false, 1));
        hashMap2.put("title", new ColumnInfo(0, "title", "TEXT", null, false, 1));
        // ORDER is a reserved SQL word, so this column must stay backquoted in any query on the
        // table.
        hashMap2.put("order", new ColumnInfo(0, "order", "INTEGER", null, false, 1));
        hashMap2.put("share", new ColumnInfo(0, "share", "INTEGER", null, false, 1));
        TableSchema expectedAttachments = new TableSchema("Attachments", hashMap2, new HashSet(0), new HashSet(0));
        TableSchema foundAttachments = ViewBindings.readTableInfo(db2, "Attachments");
        if (!expectedAttachments.equals(foundAttachments)) {
            return new SchemaCheckResult(false, "Attachments(com.garreno.persistence.model.attachments.AttachmentItem).\n Expected:\n" + expectedAttachments + "\n Found:\n" + foundAttachments);
        }
        // Two columns keyed by id, matching the LessonDetail CREATE statement.
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("id", new ColumnInfo(1, "id", "INTEGER", null, false, 1));
        hashMap3.put("description", new ColumnInfo(0, "description", "TEXT", null, false, 1));
        TableSchema expectedLessonDetail = new TableSchema("LessonDetail", hashMap3, new HashSet(0), new HashSet(0));
        TableSchema foundLessonDetail = ViewBindings.readTableInfo(db2, "LessonDetail");
        if (!expectedLessonDetail.equals(foundLessonDetail)) {
            return new SchemaCheckResult(false, "LessonDetail(com.garreno.persistence.model.html_lesson.LessonDetail).\n Expected:\n" + expectedLessonDetail + "\n Found:\n" + foundLessonDetail);
        }
        return new SchemaCheckResult(true, null);
    }

    MyDatabaseOpenHelperCallback(MyDatabase_Impl myDatabase_Impl) {
        // Schema version 13 is passed to the base delegate; the tables defined here describe that
        // version.
        super(13);
        this.database = myDatabase_Impl;
    }
}
