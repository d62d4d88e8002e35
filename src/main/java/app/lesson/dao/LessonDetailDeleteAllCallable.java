/*
 * Empties the LessonDetail table in one transaction, using the DAO's shared compiled statement.
 */
package app.lesson.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

final class LessonDetailDeleteAllCallable implements Callable {
    final LessonDetailDao dao;

    @Override
    public final Object call() {
        LessonDetailDao lessonDetailDao = this.dao;
        SupportSQLiteStatement statement = lessonDetailDao.deleteAllQuery.acquire();
        RoomDatabase database = lessonDetailDao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // The release follows endTransaction in the finally, so the statement returns to its
            // shared slot even when the delete throws.
            lessonDetailDao.deleteAllQuery.release(statement);
        }
    }

    LessonDetailDeleteAllCallable(LessonDetailDao lessonDetailDao) {
        this.dao = lessonDetailDao;
    }
}
