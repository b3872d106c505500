/*
 * Wraps a single write on the dao's database as a Callable whose call() returns Unit. The
 * constructor used fixes what idArgument holds: either one id with a caller-chosen mode, or an id
 * list with mode 3. call() branches on mode. Each branch binds the collection at index 1 before
 * any id, then runs the statement inside its own begin, mark-successful and end transaction, so an
 * update that throws is rolled back.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * One write on the `rows` table, run inside a transaction. Modes 0–2 run one of [RowDao_Impl]'s
 * prepared statements bound with [collection] and an id; mode 3 deletes the synced rows
 * (syncState 0) of [collection] whose ids are listed.
 */
class RowWriteTask : Callable<Unit> {
    /**
     * Selects the branch in call(): 0, 1 and 2 pick firstStatement, secondStatement and
     * thirdStatement, and any other value takes the id-list delete.
     */
    private val mode: Int
    private val dao: RowDao_Impl
    private val collection: String
    /**
     * Holds a String for modes 0–2 and a List<String> for mode 3; call() casts it to match.
     */
    private val idArgument: Any

    constructor(dao: RowDao_Impl, collection: String, id: String, mode: Int) {
        this.mode = mode
        this.dao = dao
        this.collection = collection
        this.idArgument = id
    }

    /**
     * Id-list form; it always sets mode 3.
     */
    constructor(dao: RowDao_Impl, ids: List<String>, collection: String) {
        this.mode = 3
        this.dao = dao
        this.idArgument = ids
        this.collection = collection
    }

    override fun call() {
        when (mode) {
            0 -> {
                val statement: SharedSQLiteStatement = dao.firstStatement
                val db: RoomDatabase = dao.db
                // The shared statement is borrowed here and handed back in the outer finally, so
                // it is released even when the update or the transaction throws.
                val stmt: SupportSQLiteStatement = statement.acquire()
                stmt.bindString(1, collection)
                stmt.bindString(2, idArgument as String)
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        // Marking success before endTransaction is what commits; if
                        // executeUpdateDelete throws, this is skipped and the write is rolled
                        // back.
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            1 -> {
                val db: RoomDatabase = dao.db
                val statement: SharedSQLiteStatement = dao.secondStatement
                val stmt: SupportSQLiteStatement = statement.acquire()
                stmt.bindString(1, collection)
                stmt.bindString(2, idArgument as String)
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            2 -> {
                val db: RoomDatabase = dao.db
                val statement: SharedSQLiteStatement = dao.thirdStatement
                val stmt: SupportSQLiteStatement = statement.acquire()
                stmt.bindString(1, collection)
                stmt.bindString(2, idArgument as String)
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            else -> {
                val builder = StringBuilder()
                builder.append("DELETE FROM rows WHERE collection = ? AND id IN (")
                @Suppress("UNCHECKED_CAST")
                val ids = idArgument as List<String>
                // One "?" placeholder per id.
                p4.n3_2.a(ids.size, builder)
                // The SQL is built on each call because its placeholder count follows the list
                // size; with ids ["a","b"] it reads ... id IN (?,?) AND syncState = 0.
                val sql = builder.append(") AND syncState = 0").toString()
                val db: RoomDatabase = dao.db
                val stmt: SupportSQLiteStatement = db.compileStatement(sql)
                stmt.bindString(1, collection)
                // Index 1 already holds the collection, so ids bind from 2: for ["a","b"], "a"
                // goes to 2 and "b" to 3.
                var index = 2
                for (id in ids) {
                    stmt.bindString(index, id)
                    index++
                }
                db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
