package app.lesson.dao;

import java.util.concurrent.Callable;

import result.Completion;
import sql.SqlStatement;
import storage.Database;

final class LessonDetailDeleteAllCallable implements Callable {
    final LessonDetailDao dao;

    @Override
    public final Object call() {
        LessonDetailDao lessonDetailDao = this.dao;
        // The statement taken here is handed back to deleteAllQuery in finally, after
        // endTransaction, on success or failure.
        SqlStatement statement = lessonDetailDao.deleteAllQuery.b();
        Database database = lessonDetailDao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // Success is marked only when executeUpdateDelete returns without throwing.
            return Completion.INSTANCE;
        } finally {
            database.endTransaction();
            lessonDetailDao.deleteAllQuery.e(statement);
        }
    }

    LessonDetailDeleteAllCallable(LessonDetailDao lessonDetailDao) {
        this.dao = lessonDetailDao;
    }
}
