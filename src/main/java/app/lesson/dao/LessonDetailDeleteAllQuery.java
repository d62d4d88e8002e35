/*
 * Holds the DELETE that removes every LessonDetail row. It is compiled once and reused by
 * LessonDetailDeleteAllCallable.
 */
package app.lesson.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class LessonDetailDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LessonDetail";
    }

    LessonDetailDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
