/*
 * Turns one DownloadDao query into results each time Room calls it. A single pass over the cursor
 * builds DownloadItem or AttachmentItem objects through the null-aware column readers at the
 * bottom. The finally block closes the cursor on every path, including when mapping throws.
 */
package app.lesson.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one query of DownloadDao and maps its rows (Room's generated query callable). The kind is
 * the query's: 3 reads a count, 5 a single download or null, 7 a list of attachments, the others
 * a list of downloads. Kinds 2, 3, 6 and 9 back LiveData, which runs the query again on each
 * change, so only the one-shot kinds release the query after reading.
 */
final class DownloadQueryCallable implements Callable {
    final DownloadDao dao;
    final RoomSQLiteQuery query;
    final int kind;

    DownloadQueryCallable(DownloadDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Passing false for maybeCopy means the query's cursor is read directly, and no
        // cancellation signal is given.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            if (this.kind == 3) {
                // An empty result or a NULL first column gives null rather than 0; for example, a
                // first column of 4 gives Integer 4.
                return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            }
            List<Object> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Kind 7 reads attachment columns, and every other list kind reads download
                // columns. Each row must therefore carry every column the reader asks for, or
                // getColumnIndexOrThrow throws.
                rows.add(this.kind == 7 ? readAttachment(cursor) : readDownload(cursor));
            }
            if (this.kind == 5) {
                // Kind 5 keeps only the first row, and an empty result gives null instead of an
                // empty list.
                return rows.isEmpty() ? null : rows.get(0);
            }
            return rows;
        } finally {
            cursor.close();
            // release hands the query back to Room's shared pool, so it must not be run again
            // after this point.
            if (this.kind != 2 && this.kind != 3 && this.kind != 6 && this.kind != 9) {
                this.query.release();
            }
        }
    }

    static DownloadItem readDownload(Cursor c) {
        // Arguments follow the DownloadItem constructor's order. download_created_at,
        // download_progress and download_status are read as primitives with no null check, unlike
        // the boxed readers.
        return new DownloadItem(text(c, "lesson_description"), integer(c, "lesson_duration"), text(c, "lesson_file"),
                integer(c, "lesson_id"), bool(c, "lesson_seen"), text(c, "lesson_name"), integer(c, "lesson_order"),
                text(c, "lesson_short_desc"), text(c, "lesson_thumb"), text(c, "lesson_type"), text(c, "lesson_video_id"),
                text(c, "lesson_video_host"), integer(c, "lesson_next_lesson_id"), bool(c, "lesson_watermark"),
                integer(c, "lesson_percent_seen"), integer(c, "lesson_last_time_seconds"), integer(c, "lesson_max_time_seconds"),
                bool(c, "lesson_favorite"), bool(c, "lesson_chromecast_enabled"), integer(c, "product_id"),
                text(c, "product_name"), text(c, "product_thumb"), text(c, "product_image"), integer(c, "module_id"),
                text(c, "module_name"), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "download_created_at")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "download_progress")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "download_status")), longOrNull(c, "download_ID"),
                text(c, "download_path"), text(c, "panda_key"));
    }

    static AttachmentItem readAttachment(Cursor c) {
        return new AttachmentItem(integer(c, "id"), integer(c, "lesson_id"), text(c, "file_url"), text(c, "file_path"),
                text(c, "title"), integer(c, "order"), bool(c, "share"));
    }

    static String text(Cursor c, String column) {
        // Columns are looked up by name on each call, so their order in the query does not matter.
        // A missing column throws IllegalArgumentException.
        int i = CursorUtil.getColumnIndexOrThrow(c, column);
        return c.isNull(i) ? null : c.getString(i);
    }

    static Integer integer(Cursor c, String column) {
        int i = CursorUtil.getColumnIndexOrThrow(c, column);
        return c.isNull(i) ? null : Integer.valueOf(c.getInt(i));
    }

    static Long longOrNull(Cursor c, String column) {
        int i = CursorUtil.getColumnIndexOrThrow(c, column);
        return c.isNull(i) ? null : Long.valueOf(c.getLong(i));
    }

    static Boolean bool(Cursor c, String column) {
        int i = CursorUtil.getColumnIndexOrThrow(c, column);
        // Any nonzero integer maps to true, for example 2 gives true; 0 gives false, and NULL
        // gives null.
        return c.isNull(i) ? null : Boolean.valueOf(c.getInt(i) != 0);
    }
}
