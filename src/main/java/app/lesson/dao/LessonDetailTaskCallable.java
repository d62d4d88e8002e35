/*
 * Serves LessonDetailDao as both the insert job and the single-row read job that
 * CoroutinesRoom.execute runs. The mode decides how input is cast, so the caller must pair mode 0
 * with a LessonDetail and any other mode with a RoomSQLiteQuery. A mismatched pair throws
 * ClassCastException when call runs.
 */
package app.lesson.dao;

import android.database.Cursor;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/** Mode 0 inserts the given lesson detail; any other mode runs the given query and reads one lesson detail. */
final class LessonDetailTaskCallable implements Callable {
    /**
     * With 0, input must be a LessonDetail to insert. With any other value, input must be a
     * RoomSQLiteQuery to run.
     */
    public final int mode;
    final LessonDetailDao dao;
    final Object input;

    @Override
    public final Object call() {
        int mode = this.mode;
        Object obj = this.input;
        LessonDetailDao lessonDetailDao = this.dao;
        switch (mode) {
            case 0:
                RoomDatabase database = lessonDetailDao.database;
                database.beginTransaction();
                try {
                    // The insert runs in a transaction. If the adapter throws, endTransaction
                    // rolls back and the exception propagates.
                    lessonDetailDao.insertAdapter.insert((LessonDetail) obj);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase queryDatabase = lessonDetailDao.database;
                RoomSQLiteQuery preparedQuery = (RoomSQLiteQuery) obj;
                // The false argument returns the cursor without copying it, and null gives the
                // cursor no cancellation signal.
                Cursor cursor = DBUtil.query(queryDatabase, preparedQuery, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is missing, so a schema change
                    // fails here instead of reading the wrong column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    LessonDetail lessonDetail = null;
                    // Only the first row is read, and with no rows the result is null. A NULL
                    // column yields a null field, not 0 or an empty string.
                    if (cursor.moveToFirst()) {
                        lessonDetail = new LessonDetail(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                    }
                    return lessonDetail;
                } finally {
                    cursor.close();
                    // The query is released in the finally, so it returns to Room's pool even when
                    // reading fails. It must not be bound or run again afterwards.
                    preparedQuery.release();
                }
        }
    }

    public LessonDetailTaskCallable(LessonDetailDao lessonDetailDao, Object obj, int mode) {
        this.mode = mode;
        this.dao = lessonDetailDao;
        this.input = obj;
    }
}
