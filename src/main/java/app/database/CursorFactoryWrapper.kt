package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Kind 0: [target] is a [SupportSQLiteQuery] that binds the query's arguments before a plain cursor is made.
 * Any other kind: [target] is a function that creates the cursor itself.
 */
class CursorFactoryWrapper(@JvmField val target: Any?, @JvmField val kind: Int) : SQLiteDatabase.CursorFactory {

    /**
     * Called by SQLiteDatabase for each query made with this factory. The returned Cursor must not
     * be null.
     */
    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        when (kind) {
            0 -> {
                (target as SupportSQLiteQuery).bindTo(ProgramBinder(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return (target as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor).invoke(db, driver, editTable, query)
            }
        }
    }
}
