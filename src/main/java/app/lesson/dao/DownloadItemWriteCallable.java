/*
 * Runs one DownloadItem write for CoroutinesRoom.execute. call passes every mode to executeWrite.
 * executeWrite picks the dao's insert, delete or update adapter by mode and wraps it in
 * beginTransaction, setTransactionSuccessful and endTransaction.
 */
package app.lesson.dao;

import com.garreno.persistence.model.DownloadItem;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

/** Writes a download item in a transaction: mode 0 inserts, mode 1 deletes, any other mode updates. */
final class DownloadItemWriteCallable implements Callable {
    /**
     * DownloadDao passes only 0, 1 and 2 here.
     */
    public final int mode;
    final DownloadDao dao;
    final DownloadItem item;

    /**
     * setTransactionSuccessful is reached only if the adapter returns. If the adapter throws,
     * endTransaction in the finally rolls the write back and the exception propagates to the
     * suspended caller.
     */
    public Unit executeWrite() {
        int mode = this.mode;
        Unit done = Unit.INSTANCE;
        RoomDatabase database = this.dao.database;
        // Every branch reads the adapter through this.dao, so the write uses the statements shared
        // by that DownloadDao.
        switch (mode) {
            case 0:
                database.beginTransaction();
                try {
                    this.dao.insertAdapter.insert(this.item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return done;
            case 1:
                database.beginTransaction();
                try {
                    this.dao.deleteAdapter.handle(this.item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return done;
            default:
                database.beginTransaction();
                try {
                    this.dao.updateAdapter.handle(this.item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return done;
        }
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Unit done = Unit.INSTANCE;
        // Every branch ends up returning Unit.INSTANCE, since executeWrite returns nothing
        // else.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return executeWrite();
            default:
                executeWrite();
                return done;
        }
    }

    public DownloadItemWriteCallable(DownloadDao downloadDao, DownloadItem downloadItem, int mode) {
        this.mode = mode;
        this.dao = downloadDao;
        this.item = downloadItem;
    }
}
