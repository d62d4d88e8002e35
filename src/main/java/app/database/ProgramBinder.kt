/*
 * Adapts a platform SQLiteProgram to SupportSQLiteProgram, so a SupportSQLiteQuery can bind its
 * arguments onto a compiled statement. Each bind, clear and close call goes unchanged to the
 * wrapped program. The final overrides stop subclasses from changing that forwarding.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class ProgramBinder(private val program: SQLiteProgram) : SupportSQLiteProgram {
    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }

    final override fun close() {
        program.close()
    }
}
