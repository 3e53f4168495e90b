/*
 * Adds the m_2 calls to the program wrapper: I0 runs an insert and P runs an update or delete.
 */
package sqlite

import android.database.sqlite.SQLiteStatement
import j4.m_2

class SQLiteStatementWrapper(private val delegate: SQLiteStatement) : SQLiteProgramWrapper(delegate), m_2 {

    override fun I0(): Long = delegate.executeInsert()

    override fun P(): Int = delegate.executeUpdateDelete()
}
