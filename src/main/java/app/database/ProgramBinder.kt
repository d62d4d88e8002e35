package app.database

import android.database.sqlite.SQLiteProgram
import app.sqlite.SqlProgram

/**
 * Forwards each bind unchanged to the wrapped SQLiteProgram. Indexes are 1-based, as SQLiteProgram
 * expects.
 */
open class ProgramBinder(private val program: SQLiteProgram) : SqlProgram {
    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    /**
     * Takes (value, index), unlike the other binds. The order is swapped back when forwarded.
     */
    final override fun bindDouble(value: Double, index: Int) {
        program.bindDouble(index, value)
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun close() {
        program.close()
    }
}
