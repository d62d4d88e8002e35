package app.lesson.dao;

import android.os.CancellationSignal;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import kotlin.coroutines.Continuation;

import storage.Database;
import storage.EntityAdapter;
import storage.PreparedQuery;

public final class LessonDetailDao {
    final Database database;
    final EntityAdapter insertAdapter;
    final androidx.room.e_2 deleteAllQuery;

    public LessonDetailDao(Database database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 2);
        new LessonDetailDeleteUpdateAdapter(database, 0);
        new LessonDetailDeleteUpdateAdapter(database, 1);
        this.deleteAllQuery = new LessonDetailDeleteAllQuery(database);
    }

    /**
     * Removes every LessonDetail row in one transaction.
     */
    public final Object deleteAllLessonDetails(Continuation continuation) {
        return androidx.room.a_2.b(this.database, new LessonDetailDeleteAllCallable(this), continuation);
    }

    public final Object getLessonDetailById(int id, Continuation continuation) {
        // LIMIT 1 matches the callable reading only the first row; an id with no row yields null.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * FROM LessonDetail WHERE id = ? LIMIT 1");
        query.bindLong(1, id);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new LessonDetailTaskCallable(this, query, 1), continuation);
    }

    public final Object insertLessonDetail(LessonDetail lessonDetail, Continuation continuation) {
        // Mode 0 selects the insert branch of LessonDetailTaskCallable.
        return androidx.room.a_2.b(this.database, new LessonDetailTaskCallable(this, lessonDetail, 0), continuation);
    }
}
