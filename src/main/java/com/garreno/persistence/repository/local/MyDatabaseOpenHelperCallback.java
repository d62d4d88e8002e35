/*
 * Room open-helper delegate that creates, drops and checks three tables, Downloads, Attachments
 * and LessonDetail, plus room_master_table. Room's open helper calls createAllTables and then
 * onCreate for a new file, dropAllTables when it rebuilds the schema, onPreMigrate and
 * onPostMigrate around migrations, onValidateSchema to compare the file with the expected layout,
 * and onOpen once the connection is ready. The CREATE statements in createAllTables and the column
 * maps in onValidateSchema describe the same schema, so a change to one must be made to the other
 * or validation fails. Its only shared state is the MyDatabase_Impl it was built with.
 */
package com.garreno.persistence.repository.local;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

final class MyDatabaseOpenHelperCallback extends Delegate {
    /**
     * The generated database; its callback list and invalidation tracker are what the lifecycle
     * hooks below act on.
     */
    final MyDatabase_Impl database;

    /**
     * Drops the three entity tables but keeps room_master_table; Room then calls createAllTables,
     * whose INSERT OR REPLACE refreshes the identity row.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db2) {
        // IF EXISTS lets the drop run on a file where some or all of these tables are missing.
        db2.execSQL("DROP TABLE IF EXISTS `Downloads`");
        db2.execSQL("DROP TABLE IF EXISTS `Attachments`");
        db2.execSQL("DROP TABLE IF EXISTS `LessonDetail`");
        MyDatabase_Impl myDatabase_Impl = this.database;
        if (myDatabase_Impl.callbacks() != null) {
            int size = myDatabase_Impl.callbacks().size();
            for (int i = 0; i < size; i++) {
                ((Callback) myDatabase_Impl.callbacks().get(i)).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db2) {
        MyDatabase_Impl myDatabase_Impl = this.database;
        // Stores the connection, then sets up the invalidation tracker.
        myDatabase_Impl.initInvalidationTracker(db2);
        // Registered callbacks see the connection only after the tracker is set up, and they run
        // in list order; a null list skips them all.
        MyDatabase_Impl myDatabase_Impl2 = this.database;
        if (myDatabase_Impl2.callbacks() != null) {
            int size = myDatabase_Impl2.callbacks().size();
            for (int i = 0; i < size; i++) {
                ((Callback) myDatabase_Impl2.callbacks().get(i)).onOpen(db2);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db2) {
        // Removes Room's FTS content-sync triggers before any migration runs; none of the tables
        // created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db2);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db2) {
        // Downloads is keyed by lesson_id, so it holds one row per lesson; only
        // download_created_at, download_progress and download_status are NOT NULL, so an insert
        // that leaves one of them unset fails. IF NOT EXISTS makes each CREATE a no-op on a table
        // that is already there, even one with another layout.
        db2.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `lesson_chromecast_enabled` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))");
        // Attachments links to a lesson only through its lesson_id column, with no foreign key, so
        // its rows are not removed along with a Downloads row; `order` is quoted because ORDER is
        // an SQL keyword.
        db2.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))");
        db2.execSQL("CREATE TABLE IF NOT EXISTS `LessonDetail` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))");
        // The single row with id 42 holds the identity hash Room compares on open; INSERT OR
        // REPLACE overwrites that row rather than failing on the duplicate id when the tables are
        // recreated.
        db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '935f28bd27ea3569aaccde2db79d8f50')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db2) {
    }

    /**
     * Runs after createAllTables for a new file.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db2) {
        MyDatabase_Impl myDatabase_Impl = this.database;
        if (myDatabase_Impl.callbacks() != null) {
            int size = myDatabase_Impl.callbacks().size();
            for (int i = 0; i < size; i++) {
                ((Callback) myDatabase_Impl.callbacks().get(i)).getClass();
            }
        }
    }

    /**
     * Builds the expected layout of each table and compares it with the file; Room treats a false
     * result as a schema error and reports its message.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db2) {
        // Sized to the 31 Downloads columns, one Column per column of the CREATE statement, keyed
        // by name.
        HashMap hashMap = new HashMap(31);
        // In each Column the 1 after the boolean marks the primary key column, and the boolean is true
        // only for NOT NULL columns, mirroring the CREATE statement.
        hashMap.put("lesson_description", new TableInfo.Column("lesson_description", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_duration", new TableInfo.Column("lesson_duration", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_file", new TableInfo.Column("lesson_file", "TEXT", false, 0, null, 1));
        // A second key column would need position 2 both here and in the CREATE statement's
        // PRIMARY KEY list.
        hashMap.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", false, 1, null, 1));
        hashMap.put("lesson_seen", new TableInfo.Column("lesson_seen", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_name", new TableInfo.Column("lesson_name", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_order", new TableInfo.Column("lesson_order", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_short_desc", new TableInfo.Column("lesson_short_desc", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_thumb", new TableInfo.Column("lesson_thumb", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_type", new TableInfo.Column("lesson_type", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_video_id", new TableInfo.Column("lesson_video_id", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_video_host", new TableInfo.Column("lesson_video_host", "TEXT", false, 0, null, 1));
        hashMap.put("lesson_next_lesson_id", new TableInfo.Column("lesson_next_lesson_id", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_watermark", new TableInfo.Column("lesson_watermark", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_percent_seen", new TableInfo.Column("lesson_percent_seen", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_last_time_seconds", new TableInfo.Column("lesson_last_time_seconds", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_max_time_seconds", new TableInfo.Column("lesson_max_time_seconds", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_favorite", new TableInfo.Column("lesson_favorite", "INTEGER", false, 0, null, 1));
        hashMap.put("lesson_chromecast_enabled", new TableInfo.Column("lesson_chromecast_enabled", "INTEGER", false, 0, null, 1));
        hashMap.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        hashMap.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, 1));
        hashMap.put("product_thumb", new TableInfo.Column("product_thumb", "TEXT", false, 0, null, 1));
        hashMap.put("product_image", new TableInfo.Column("product_image", "TEXT", false, 0, null, 1));
        hashMap.put("module_id", new TableInfo.Column("module_id", "INTEGER", false, 0, null, 1));
        hashMap.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0, null, 1));
        // These three are the only columns expected to be NOT NULL; making another field required
        // means changing both this flag and the CREATE statement.
        hashMap.put("download_created_at", new TableInfo.Column("download_created_at", "INTEGER", true, 0, null, 1));
        hashMap.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, 1));
        hashMap.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, 1));
        hashMap.put("download_ID", new TableInfo.Column("download_ID", "INTEGER", false, 0, null, 1));
        hashMap.put("download_path", new TableInfo.Column("download_path", "TEXT", false, 0, null, 1));
        hashMap.put("panda_key", new TableInfo.Column("panda_key", "TEXT", false, 0, null, 1));
        // The empty sets mean the table must have no foreign keys and no indices, so adding either
        // in SQL without adding it here fails validation.
        TableInfo expectedDownloads = new TableInfo("Downloads", hashMap, new HashSet(0), new HashSet(0));
        // Reads the actual columns, foreign keys and indices of the table from the open file.
        TableInfo foundDownloads = TableInfo.read(db2, "Downloads");
        // The check stops at the first table that differs: a Downloads mismatch returns before
        // Attachments or LessonDetail is read, and the message carries both layouts for that table
        // only.
        if (!expectedDownloads.equals(foundDownloads)) {
            return new ValidationResult(false, "Downloads(com.garreno.persistence.model.DownloadItem).\n Expected:\n" + expectedDownloads + "\n Found:\n" + foundDownloads);
        }
        // Seven columns, with id as the only key column and none of them NOT NULL.
        HashMap hashMap2 = new HashMap(7);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap2.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", false, 0, null, 1));
        hashMap2.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
        hashMap2.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap2.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        hashMap2.put("share", new TableInfo.Column("share", "INTEGER", false, 0, null, 1));
        TableInfo expectedAttachments = new TableInfo("Attachments", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo foundAttachments = TableInfo.read(db2, "Attachments");
        if (!expectedAttachments.equals(foundAttachments)) {
            return new ValidationResult(false, "Attachments(com.garreno.persistence.model.attachments.AttachmentItem).\n Expected:\n" + expectedAttachments + "\n Found:\n" + foundAttachments);
        }
        // Two columns: id as the key and a nullable description.
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap3.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        TableInfo expectedLessonDetail = new TableInfo("LessonDetail", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo foundLessonDetail = TableInfo.read(db2, "LessonDetail");
        if (!expectedLessonDetail.equals(foundLessonDetail)) {
            return new ValidationResult(false, "LessonDetail(com.garreno.persistence.model.html_lesson.LessonDetail).\n Expected:\n" + expectedLessonDetail + "\n Found:\n" + foundLessonDetail);
        }
        // Reached only when all three tables match their expected layout.
        return new ValidationResult(true, null);
    }

    /**
     * Passes 13 to Delegate as the schema version; raising it without a matching migration from
     * the stored version makes the destructive fallback set in MyDatabase drop and recreate the
     * three tables.
     */
    MyDatabaseOpenHelperCallback(MyDatabase_Impl myDatabase_Impl) {
        super(13);
        this.database = myDatabase_Impl;
    }
}
