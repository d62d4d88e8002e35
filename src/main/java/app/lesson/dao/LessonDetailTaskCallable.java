package app.lesson.dao;

import android.database.Cursor;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import query.CursorQueries;
import result.Completion;
import storage.Database;
import storage.PreparedQuery;

/** Mode 0 inserts the given lesson detail; any other mode runs the given query and reads one lesson detail. */
final class LessonDetailTaskCallable implements Callable<Object> {
    /**
     * With 0, input must be a LessonDetail to insert. With any other value, input must be a
     * PreparedQuery to run.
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
                Database database = lessonDetailDao.database;
                database.beginTransaction();
                try {
                    lessonDetailDao.insertAdapter.insert((LessonDetail) obj);
                    database.setTransactionSuccessful();
                    // Returning inside try still runs finally, so the transaction ends after the
                    // success mark is set.
                    return Completion.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                Database queryDatabase = lessonDetailDao.database;
                PreparedQuery preparedQuery = (PreparedQuery) obj;
                Cursor cursor = CursorQueries.query(queryDatabase, preparedQuery, false);
                try {
                    int idIndex = CursorQueries.getColumnIndexOrThrow(cursor, "id");
                    int descriptionIndex = CursorQueries.getColumnIndexOrThrow(cursor, "description");
                    LessonDetail lessonDetail = null;
                    // Only the first row is read; an empty result returns null.
                    if (cursor.moveToFirst()) {
                        // The isNull checks keep a SQL NULL as null instead of a default number or
                        // string.
                        lessonDetail = new LessonDetail(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                    }
                    return lessonDetail;
                } finally {
                    // The query is released here whether reading succeeds or throws, so it must
                    // not be used again after call.
                    cursor.close();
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
