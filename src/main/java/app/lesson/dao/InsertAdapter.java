/*
 * Turns lesson downloads, lesson details and attachments into rows for Room. The mode fixed at
 * construction picks both the INSERT OR REPLACE statement that createQuery hands Room and the
 * branch of bind that fills its placeholders, so for one instance the two always agree. Room
 * compiles the statement from createQuery and calls bind for each entity it inserts. bind flattens
 * the entity into an array in column order, and bindValue writes each value according to its Java
 * type.
 */
package app.lesson.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;
import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * Room's insertion adapter for the three tables, an insert replacing the row of the same key:
 * mode 1 writes a Downloads row, mode 2 a LessonDetail row, mode 3 an Attachments row.
 */
final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed for the life of the adapter. Modes 1 and 2 have their own branches, and any other
     * value falls to the Attachments branch in both switches.
     */
    public final int mode;

    InsertAdapter(Object dao, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    protected String createQuery() {
        switch (this.mode) {
            case 1:
                return "INSERT OR REPLACE INTO `Downloads` (`lesson_description`,`lesson_duration`,`lesson_file`,`lesson_id`,`lesson_seen`,`lesson_name`,`lesson_order`,`lesson_short_desc`,`lesson_thumb`,`lesson_type`,`lesson_video_id`,`lesson_video_host`,`lesson_next_lesson_id`,`lesson_watermark`,`lesson_percent_seen`,`lesson_last_time_seconds`,`lesson_max_time_seconds`,`lesson_favorite`,`lesson_chromecast_enabled`,`product_id`,`product_name`,`product_thumb`,`product_image`,`module_id`,`module_name`,`download_created_at`,`download_progress`,`download_status`,`download_ID`,`download_path`,`panda_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `LessonDetail` (`id`,`description`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `Attachments` (`id`,`lesson_id`,`file_url`,`file_path`,`title`,`order`,`share`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Binding is by position only, so each array lists the getters in exactly the order of the
        // columns named in createQuery for the same mode: Downloads has 31 columns and 31 values,
        // LessonDetail 2 and 2, Attachments 7 and 7.
        Object[] values;
        switch (this.mode) {
            case 1:
                // An entity of a class other than the one the mode expects throws
                // ClassCastException here, before anything is bound.
                DownloadItem d = (DownloadItem) entity;
                values = new Object[]{d.getLesson_description(), d.getLesson_duration(), d.getLesson_file(), d.getLesson_id(),
                        d.getLesson_seen(), d.getLesson_name(), d.getLesson_order(), d.getLesson_short_desc(), d.getLesson_thumb(),
                        d.getLesson_type(), d.getLesson_video_id(), d.getLesson_video_host(), d.getLesson_next_lesson_id(),
                        d.getLesson_watermark(), d.getLesson_percent_seen(), d.getLesson_last_time_seconds(),
                        d.getLesson_max_time_seconds(), d.getLesson_favorite(), d.getLesson_chromecast_enabled(), d.getProduct_id(),
                        d.getProduct_name(), d.getProduct_thumb(), d.getProduct_image(), d.getModule_id(), d.getModule_name(),
                        d.getDownload_created_at(), d.getDownload_progress(), d.getDownload_status(), d.getDownload_ID(),
                        d.getDownload_path(), d.getPanda_key()};
                break;
            case 2:
                LessonDetail l = (LessonDetail) entity;
                values = new Object[]{l.getId(), l.getDescription()};
                break;
            default:
                AttachmentItem a = (AttachmentItem) entity;
                values = new Object[]{a.getId(), a.getLesson_id(), a.getFile_url(), a.getFilePath(), a.getTitle(), a.getOrder(), a.getShare()};
                break;
        }
        for (int i = 0; i < values.length; i++) {
            // SQLite placeholders count from 1, so for mode 2 values[0] (the id) goes to the first
            // ? and values[1] (the description) to the second.
            bindValue(statement, i + 1, values[i]);
        }
    }

    /** Binds null as SQL NULL, a Boolean as 1 or 0, a number as an integer and text as text. */
    static void bindValue(SupportSQLiteStatement statement, int index, Object value) {
        // Null is checked first because instanceof is false for null, which would send it to the
        // last branch, where the toString call would fail.
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Number) {
            // Integer, Long and every other Number go through longValue; for example, an Integer
            // 42 binds as 42.
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
