package app.lesson.dao;

import android.os.CancellationSignal;

import com.garreno.persistence.model.DownloadItem;

import kotlin.coroutines.Continuation;

import storage.Database;
import storage.EntityAdapter;
import storage.LiveQuery;
import storage.PreparedQuery;

/**
 * The methods that take a Continuation run one query or write. The observe methods return a
 * LiveQuery registered against the Downloads table only.
 */
public final class DownloadDao {
    final Database database;
    final EntityAdapter insertAdapter;
    final EntityAdapter deleteAdapter;
    final EntityAdapter updateAdapter;

    public DownloadDao(Database database) {
        this.database = database;
        // The delete adapter is built with mode 0 and the update adapter with mode 1; any nonzero
        // mode would select the update statement.
        this.insertAdapter = new InsertAdapter(this, database, 1);
        this.deleteAdapter = new DownloadItemDeleteUpdateAdapter(database, 0);
        this.updateAdapter = new DownloadItemDeleteUpdateAdapter(database, 1);
    }

    public final Object deleteDownloadItem(DownloadItem downloadItem, Continuation continuation) {
        // Mode 1 selects the delete branch of DownloadItemWriteCallable.
        return androidx.room.a_2.b(this.database, new DownloadItemWriteCallable(this, downloadItem, 1), continuation);
    }

    public final Object getAttachmentsByLessonId(int lessonId, Continuation continuation) {
        // The first argument to acquire matches the number of ? placeholders in each SQL string in
        // this class.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * FROM Attachments WHERE lesson_id = ?");
        query.bindLong(1, lessonId);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 7), continuation);
    }

    public final Object getCompletedDownloads(Continuation continuation) {
        PreparedQuery query = PreparedQuery.acquire(0, "SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC");
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 10), continuation);
    }

    public final Object getCompletedDownloadsBefore(long createdBefore, Continuation continuation) {
        // The comparison is strict, so a download created exactly at createdBefore is left out.
        // The newest rows come first.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < ? ORDER BY download_created_at DESC");
        query.bindLong(1, createdBefore);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 1), continuation);
    }

    public final Object getDownloadById(long downloadId, Continuation continuation) {
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * FROM Downloads WHERE download_ID = ?");
        query.bindLong(1, downloadId);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 5), continuation);
    }

    public final Object getDownloadsByLessonId(int lessonId, Continuation continuation) {
        // There is no LIMIT, so every row with this lesson_id is returned.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * FROM Downloads WHERE lesson_id = ?");
        query.bindLong(1, lessonId);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 8), continuation);
    }

    public final Object getDownloadsByProductId(int productId, Continuation continuation) {
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * from Downloads WHERE product_id = ? ORDER BY download_created_at ASC");
        query.bindLong(1, productId);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 4), continuation);
    }

    public final Object getIncompleteDownloadsBefore(long createdBefore, Continuation continuation) {
        // Statuses 0, 1 and 5 are the same set that observeActiveDownloadCount counts at any age.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < ? ORDER BY download_created_at DESC");
        query.bindLong(1, createdBefore);
        return androidx.room.a_2.a(this.database, new CancellationSignal(), new CardSectionBinding(this, query, 0), continuation);
    }

    public final Object insertDownloadItem(DownloadItem downloadItem, Continuation continuation) {
        return androidx.room.a_2.b(this.database, new DownloadItemWriteCallable(this, downloadItem, 0), continuation);
    }

    public final LiveQuery observeActiveDownloadCount(long createdSince) {
        // AND binds tighter than OR, so only status 3 rows are filtered by createdSince; statuses
        // 0, 1 and 5 count at any age. With createdSince = 1000, a status 3 row created at 900 is
        // not counted, but a status 1 row created at 900 is.
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= ?) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC");
        query.bindLong(1, createdSince);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new CardSectionBinding(this, query, 3));
    }

    public final LiveQuery observeCompletedDownloads() {
        PreparedQuery query = PreparedQuery.acquire(0, "SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC");
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new CardSectionBinding(this, query, 9));
    }

    public final LiveQuery observeCompletedDownloadsByProductId(int productId) {
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * from Downloads WHERE download_status = 3 AND product_id = ? ORDER BY download_created_at ASC");
        query.bindLong(1, productId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new CardSectionBinding(this, query, 2));
    }

    public final LiveQuery observeDownloadsByLessonId(int lessonId) {
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT * FROM Downloads WHERE lesson_id = ?");
        query.bindLong(1, lessonId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new CardSectionBinding(this, query, 6));
    }

    public final Object updateDownloadItem(DownloadItem downloadItem, Continuation continuation) {
        // Mode 2 selects the update branch of DownloadItemWriteCallable.
        return androidx.room.a_2.b(this.database, new DownloadItemWriteCallable(this, downloadItem, 2), continuation);
    }
}
