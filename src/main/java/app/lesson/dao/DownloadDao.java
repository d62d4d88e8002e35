/*
 * Reads and writes the Downloads and Attachments tables of a Room database for coroutine callers,
 * and gives LiveData views of Downloads. Each read builds a RoomSQLiteQuery, binds its arguments
 * and hands it, with a selector number, to DownloadQueryCallable. A one-shot read runs through
 * CoroutinesRoom.execute, which suspends the caller until the result is ready. An observed read
 * runs through the invalidation tracker, which reruns it while the LiveData is active. Each write
 * goes through DownloadItemWriteCallable, which reaches back into this object's fields for the
 * insert, delete or update adapter and runs it in a transaction. The adapters are built once in
 * the constructor and are shared by every later write.
 */
package app.lesson.dao;

import android.os.CancellationSignal;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

/**
 * The methods that take a Continuation run one query or write. The observe methods return a
 * LiveData registered against the Downloads table only.
 */
public final class DownloadDao {
    /**
     * Package-private so that the callables in this package can open transactions on this database
     * and reach the adapters below.
     */
    final RoomDatabase database;
    final EntityInsertionAdapter insertAdapter;
    /**
     * Mode 0 of DownloadItemDeleteUpdateAdapter matches on lesson_id, so one delete removes every
     * Downloads row of that lesson.
     */
    final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Mode 1 rewrites all columns of every row whose lesson_id equals the item's lesson id.
     */
    final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * The adapters compile their SQL on first use and then reuse it, so they are made once here
     * instead of for each call.
     */
    public DownloadDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 1);
        this.deleteAdapter = new DownloadItemDeleteUpdateAdapter(database, 0);
        this.updateAdapter = new DownloadItemDeleteUpdateAdapter(database, 1);
    }

    public final Object deleteDownloadItem(DownloadItem downloadItem, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable in its transaction context. Mode 1 picks
        // deleteAdapter, which matches on lesson_id rather than download_ID.
        return CoroutinesRoom.execute(this.database, true, new DownloadItemWriteCallable(this, downloadItem, 1), continuation);
    }

    public final Object getAttachmentsByLessonId(int lessonId, Continuation<? super List<AttachmentItem>> continuation) {
        // The second argument to acquire is the count of ? placeholders and must match the
        // bindLong calls that follow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Attachments WHERE lesson_id = ?", 1);
        query.bindLong(1, lessonId);
        // Each method passes DownloadQueryCallable a selector number used by no other method here
        // (0 to 10). The new CancellationSignal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 7), continuation);
    }

    public final Object getCompletedDownloads(Continuation<? super List<DownloadItem>> continuation) {
        // No argument is bound, so the count is 0. Rows come back oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 10), continuation);
    }

    public final Object getCompletedDownloadsBefore(long createdBefore, Continuation<? super List<DownloadItem>> continuation) {
        // The comparison is strictly less-than, so with createdBefore 1000 a row created at 999 is
        // returned and one created at 1000 is not. Results are newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < ? ORDER BY download_created_at DESC", 1);
        query.bindLong(1, createdBefore);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 1), continuation);
    }

    public final Object getDownloadById(long downloadId, Continuation<? super DownloadItem> continuation) {
        // download_ID is matched exactly. The result type is a single DownloadItem, so what
        // happens on zero or several matches depends on DownloadQueryCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE download_ID = ?", 1);
        query.bindLong(1, downloadId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 5), continuation);
    }

    public final Object getDownloadsByLessonId(int lessonId, Continuation<? super List<DownloadItem>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE lesson_id = ?", 1);
        query.bindLong(1, lessonId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 8), continuation);
    }

    public final Object getDownloadsByProductId(int productId, Continuation<? super List<DownloadItem>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE product_id = ? ORDER BY download_created_at ASC", 1);
        query.bindLong(1, productId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 4), continuation);
    }

    public final Object getIncompleteDownloadsBefore(long createdBefore, Continuation<? super List<DownloadItem>> continuation) {
        // Statuses 0, 1 and 5 are the same set that observeActiveDownloadCount counts at any age.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < ? ORDER BY download_created_at DESC", 1);
        query.bindLong(1, createdBefore);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DownloadQueryCallable(this, query, 0), continuation);
    }

    public final Object insertDownloadItem(DownloadItem downloadItem, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DownloadItemWriteCallable(this, downloadItem, 0), continuation);
    }

    public final LiveData<Integer> observeActiveDownloadCount(long createdSince) {
        // AND binds tighter than OR, so the createdSince limit applies only to status 3. With
        // createdSince 100, a status 3 row at 50 is not counted, but a status 1 row at 50 is. The
        // query returns one row, so the ORDER BY does not change the count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= ?) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC", 1);
        query.bindLong(1, createdSince);
        // The false flag means the observed query is not wrapped in a transaction when it reruns.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadQueryCallable(this, query, 3));
    }

    public final LiveData<List<DownloadItem>> observeCompletedDownloads() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 0);
        // This is the same SQL as getCompletedDownloads, but the result is rerun on each change
        // instead of read once.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadQueryCallable(this, query, 9));
    }

    public final LiveData<List<DownloadItem>> observeCompletedDownloadsByProductId(int productId) {
        // Only status 3 rows of the bound product are returned, oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 AND product_id = ? ORDER BY download_created_at ASC", 1);
        query.bindLong(1, productId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadQueryCallable(this, query, 2));
    }

    public final LiveData<List<DownloadItem>> observeDownloadsByLessonId(int lessonId) {
        // This is the same query as getDownloadsByLessonId, delivered as LiveData.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE lesson_id = ?", 1);
        query.bindLong(1, lessonId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadQueryCallable(this, query, 6));
    }

    public final Object updateDownloadItem(DownloadItem downloadItem, Continuation<? super Unit> continuation) {
        // Mode 2 falls to updateAdapter, which also rewrites download_ID and the other columns of
        // every row sharing the item's lesson_id.
        return CoroutinesRoom.execute(this.database, true, new DownloadItemWriteCallable(this, downloadItem, 2), continuation);
    }
}
