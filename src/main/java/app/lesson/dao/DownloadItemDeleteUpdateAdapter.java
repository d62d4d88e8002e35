/*
 * Turns a DownloadItem into the placeholder values for one of two statements on the Downloads
 * table. Room compiles createQuery once and then calls bind for each item passed to handle. The
 * placeholder numbers used in bindItem must therefore follow the column order written in
 * createQuery exactly. Mode 0 fills one placeholder. Any other mode fills 31 SET values and then
 * the lesson id again for the WHERE clause, 32 in all. Boolean fields are stored as 1 or 0, and
 * null fields become SQL NULL.
 */
package app.lesson.dao;

import com.garreno.persistence.model.DownloadItem;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/** Deletes a download by lesson id (mode 0) or updates its whole row (any other mode). */
final class DownloadItemDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Read by both createQuery and bindItem. It is final, so the compiled SQL and the binding
     * always agree for a given instance.
     */
    public final int mode;

    public DownloadItemDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops the statement and backs out its own changes on a constraint
        // conflict. Both statements match on lesson_id, not download_ID, so one call reaches every
        // row of the item's lesson.
        return this.mode != 0
                ? "UPDATE OR ABORT `Downloads` SET `lesson_description` = ?,`lesson_duration` = ?,`lesson_file` = ?,`lesson_id` = ?,`lesson_seen` = ?,`lesson_name` = ?,`lesson_order` = ?,`lesson_short_desc` = ?,`lesson_thumb` = ?,`lesson_type` = ?,`lesson_video_id` = ?,`lesson_video_host` = ?,`lesson_next_lesson_id` = ?,`lesson_watermark` = ?,`lesson_percent_seen` = ?,`lesson_last_time_seconds` = ?,`lesson_max_time_seconds` = ?,`lesson_favorite` = ?,`lesson_chromecast_enabled` = ?,`product_id` = ?,`product_name` = ?,`product_thumb` = ?,`product_image` = ?,`module_id` = ?,`module_name` = ?,`download_created_at` = ?,`download_progress` = ?,`download_status` = ?,`download_ID` = ?,`download_path` = ?,`panda_key` = ? WHERE `lesson_id` = ?"
                : "DELETE FROM `Downloads` WHERE `lesson_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Both branches call bindItem, and bindItem switches on mode itself.
        switch (this.mode) {
            case 0:
                bindItem(statement, (DownloadItem) obj);
                return;
            default:
                bindItem(statement, (DownloadItem) obj);
                return;
        }
    }

    /**
     * Placeholder indexes start at 1. In update mode they run 1 to 31 in SET-list order and 32 for
     * WHERE. To add a column, insert it at the same position in createQuery and here, then
     * renumber the placeholders after it.
     */
    public final void bindItem(SupportSQLiteStatement statement, DownloadItem downloadItem) {
        switch (this.mode) {
            case 0:
                // A null lesson id binds NULL. In SQL, lesson_id = NULL is never true, so the
                // delete then removes no rows.
                if (downloadItem.getLesson_id() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindLong(1, downloadItem.getLesson_id().intValue());
                    return;
                }
            default:
                if (downloadItem.getLesson_description() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, downloadItem.getLesson_description());
                }
                if (downloadItem.getLesson_duration() == null) {
                    statement.bindNull(2);
                } else {
                    // Integer fields are unboxed with intValue and bound as long. Each one is
                    // checked for null first, so a null field binds NULL instead of throwing.
                    statement.bindLong(2, downloadItem.getLesson_duration().intValue());
                }
                if (downloadItem.getLesson_file() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, downloadItem.getLesson_file());
                }
                if (downloadItem.getLesson_id() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, downloadItem.getLesson_id().intValue());
                }
                Boolean lesson_seen = downloadItem.getLesson_seen();
                Integer chromecastValue = null;
                // A Boolean maps TRUE to 1 and FALSE to 0. A null Boolean stays null, so the
                // column receives NULL rather than 0. The same pattern repeats for placeholders
                // 14, 18 and 19.
                Integer seenValue = lesson_seen == null ? null : Integer.valueOf(downloadItem.getLesson_seen().booleanValue() ? 1 : 0);
                if (seenValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, seenValue.intValue());
                }
                if (downloadItem.getLesson_name() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, downloadItem.getLesson_name());
                }
                if (downloadItem.getLesson_order() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, downloadItem.getLesson_order().intValue());
                }
                if (downloadItem.getLesson_short_desc() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, downloadItem.getLesson_short_desc());
                }
                if (downloadItem.getLesson_thumb() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, downloadItem.getLesson_thumb());
                }
                if (downloadItem.getLesson_type() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, downloadItem.getLesson_type());
                }
                if (downloadItem.getLesson_video_id() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, downloadItem.getLesson_video_id());
                }
                if (downloadItem.getLesson_video_host() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, downloadItem.getLesson_video_host());
                }
                if (downloadItem.getLesson_next_lesson_id() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, downloadItem.getLesson_next_lesson_id().intValue());
                }
                Boolean lesson_watermark = downloadItem.getLesson_watermark();
                Integer watermarkValue = lesson_watermark == null ? null : Integer.valueOf(downloadItem.getLesson_watermark().booleanValue() ? 1 : 0);
                if (watermarkValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, watermarkValue.intValue());
                }
                if (downloadItem.getLesson_percent_seen() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, downloadItem.getLesson_percent_seen().intValue());
                }
                if (downloadItem.getLesson_last_time_seconds() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, downloadItem.getLesson_last_time_seconds().intValue());
                }
                if (downloadItem.getLesson_max_time_seconds() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, downloadItem.getLesson_max_time_seconds().intValue());
                }
                Boolean lesson_favorite = downloadItem.getLesson_favorite();
                Integer favoriteValue = lesson_favorite == null ? null : Integer.valueOf(downloadItem.getLesson_favorite().booleanValue() ? 1 : 0);
                if (favoriteValue == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, favoriteValue.intValue());
                }
                Boolean lesson_chromecast_enabled = downloadItem.getLesson_chromecast_enabled();
                // chromecastValue was declared null above and is set only here, so a null flag
                // leaves it null and binds NULL at 19.
                if (lesson_chromecast_enabled != null) {
                    chromecastValue = Integer.valueOf(downloadItem.getLesson_chromecast_enabled().booleanValue() ? 1 : 0);
                }
                if (chromecastValue == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, chromecastValue.intValue());
                }
                if (downloadItem.getProduct_id() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, downloadItem.getProduct_id().intValue());
                }
                if (downloadItem.getProduct_name() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, downloadItem.getProduct_name());
                }
                if (downloadItem.getProduct_thumb() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, downloadItem.getProduct_thumb());
                }
                if (downloadItem.getProduct_image() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, downloadItem.getProduct_image());
                }
                if (downloadItem.getModule_id() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, downloadItem.getModule_id().intValue());
                }
                if (downloadItem.getModule_name() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, downloadItem.getModule_name());
                }
                // Placeholders 26 to 28 are bound with no null check, so these three columns
                // always receive a number.
                statement.bindLong(26, downloadItem.getDownload_created_at());
                statement.bindLong(27, downloadItem.getDownload_progress());
                statement.bindLong(28, downloadItem.getDownload_status());
                if (downloadItem.getDownload_ID() == null) {
                    statement.bindNull(29);
                } else {
                    // download_ID goes through longValue instead of intValue, so its full long
                    // value is kept.
                    statement.bindLong(29, downloadItem.getDownload_ID().longValue());
                }
                if (downloadItem.getDownload_path() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, downloadItem.getDownload_path());
                }
                if (downloadItem.getPanda_key() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, downloadItem.getPanda_key());
                }
                // Placeholder 32 is the WHERE lesson_id. It comes from the same getter as the SET
                // value at 4, so an update can never move a row to a different lesson id. It only
                // rewrites the rows already under that id.
                if (downloadItem.getLesson_id() == null) {
                    statement.bindNull(32);
                    return;
                } else {
                    statement.bindLong(32, downloadItem.getLesson_id().intValue());
                    return;
                }
        }
    }
}
