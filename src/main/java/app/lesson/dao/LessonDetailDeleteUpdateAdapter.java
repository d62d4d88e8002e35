/*
 * Turns a LessonDetail into placeholder values for a delete or an update of the LessonDetail
 * table. Room compiles createQuery once and calls bind for each entity handled. Mode 0 fills one
 * placeholder, the id. Any other mode fills three: id, description, then id again for the WHERE
 * clause.
 */
package app.lesson.dao;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/** Deletes a lesson detail by id (mode 0) or updates its row (any other mode). */
final class LessonDetailDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    public LessonDetailDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        // The update sets id from the same value it matches on, so in effect only description can
        // change.
        return this.mode != 0
                ? "UPDATE OR ABORT `LessonDetail` SET `id` = ?,`description` = ? WHERE `id` = ?"
                : "DELETE FROM `LessonDetail` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.mode) {
            case 0:
                bindLessonDetail(statement, (LessonDetail) obj);
                return;
            default:
                bindLessonDetail(statement, (LessonDetail) obj);
                return;
        }
    }

    public final void bindLessonDetail(SupportSQLiteStatement statement, LessonDetail lessonDetail) {
        switch (this.mode) {
            case 0:
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (lessonDetail.getId() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindLong(1, lessonDetail.getId().intValue());
                    return;
                }
            default:
                if (lessonDetail.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, lessonDetail.getId().intValue());
                }
                if (lessonDetail.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lessonDetail.getDescription());
                }
                // Placeholder 3 is the WHERE id. Binding it from the same getter as placeholder 1
                // keeps the row's key unchanged.
                if (lessonDetail.getId() == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindLong(3, lessonDetail.getId().intValue());
                    return;
                }
        }
    }
}
