/*
 * Adapts an Android SQLiteProgram to the k_2 interface. Each bind call and close is passed
 * straight to the wrapped program. Bind indexes follow SQLite's 1-based parameter numbering.
 */
package sqlite

import android.database.sqlite.SQLiteProgram
import j4.k_2

open class SQLiteProgramWrapper(private val delegate: SQLiteProgram) : k_2 {

    override fun Q0(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun k1(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun H1(index: Int) {
        delegate.bindNull(index)
    }

    override fun close() {
        delegate.close()
    }

    override fun i1(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun o(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }
}
