/*
 * Gives coroutine access to the LessonDetail table: read one row by id, insert one, or delete all
 * rows. Reads and inserts both go through LessonDetailTaskCallable, told apart by its mode and the
 * type of its input. The delete-all goes through LessonDetailDeleteAllCallable, which uses the
 * shared statement held here.
 */
package app.lesson.dao;

import android.os.CancellationSignal;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

public final class LessonDetailDao {
    final RoomDatabase database;
    final EntityInsertionAdapter insertAdapter;
    /**
     * This is a SharedSQLiteStatement, so the compiled DELETE is acquired and released on each
     * call instead of being rebuilt.
     */
    final SharedSQLiteStatement deleteAllQuery;

    public LessonDetailDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 2);
        new LessonDetailDeleteUpdateAdapter(database, 0);
        new LessonDetailDeleteUpdateAdapter(database, 1);
        this.deleteAllQuery = new LessonDetailDeleteAllQuery(database);
    }

    public final Object deleteAllLessonDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new LessonDetailDeleteAllCallable(this), continuation);
    }

    public final Object getLessonDetailById(int id, Continuation<? super LessonDetail> continuation) {
        // LIMIT 1 returns at most one row. With no match, the callable returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LessonDetail WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LessonDetailTaskCallable(this, query, 1), continuation);
    }

    public final Object insertLessonDetail(LessonDetail lessonDetail, Continuation<? super Unit> continuation) {
        // The true flag runs the insert in Room's transaction context. Mode 0 makes the callable
        // cast its input to LessonDetail.
        return CoroutinesRoom.execute(this.database, true, new LessonDetailTaskCallable(this, lessonDetail, 0), continuation);
    }
}
