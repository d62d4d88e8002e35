/*
 * Each write runs as a suspend call through CoroutinesRoom.execute, inside its own database
 * transaction. The returned Object is either the Unit result or the coroutine suspension marker.
 */
package app.lesson.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.attachments.AttachmentItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes the Attachments rows of downloaded lessons (the DAO that Room generates): an update
 * stores the attachment's row, adding it when it is not there yet; a delete removes it by id.
 * DownloadDao reads them back by lesson.
 */
public final class AttachmentDao {
    final RoomDatabase database;
    final EntityInsertionAdapter<Object> updateAdapter;
    final EntityDeletionOrUpdateAdapter<AttachmentItem> deleteAdapter;

    public AttachmentDao(RoomDatabase database) {
        this.database = database;
        this.updateAdapter = new InsertAdapter(this, database, 3);
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AttachmentItem>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Attachments` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AttachmentItem item) {
                // The id is bound to the statement's only placeholder, at index 1, because SQLite
                // parameter indexes start at 1.
                InsertAdapter.bindValue(statement, 1, item.getId());
            }
        };
    }

    public final Object updateAttachment(AttachmentItem attachment, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional, so Room runs it on its transaction
        // dispatcher rather than the query one.
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                this.updateAdapter.insert(attachment);
                // This line is skipped when insert throws. In that case endTransaction rolls the
                // work back, and the exception reaches the caller.
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    public final Object deleteAttachment(AttachmentItem attachment, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                // handle runs the DELETE for this item's id; if no row has that id, nothing is
                // deleted.
                this.deleteAdapter.handle(attachment);
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }
}
