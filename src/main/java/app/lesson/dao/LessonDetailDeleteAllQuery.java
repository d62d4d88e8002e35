package app.lesson.dao;

import storage.Database;

final class LessonDetailDeleteAllQuery extends androidx.room.e_2 {
    @Override
    public final String d() {
        // There is no WHERE clause, so every LessonDetail row is removed.
        return "DELETE FROM LessonDetail";
    }

    LessonDetailDeleteAllQuery(Database database) {
        super(database);
    }
}
