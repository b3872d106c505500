/*
 * Runs one Room write for KvRowDao when call() executes, chosen by kind: insert an OutboxOp, run
 * the DAO's delete statement with a string key, or upsert a row list, a single LocalRow, a KvEntry
 * or an OfflineFileEntity. Each branch wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception before the success mark makes
 * endTransaction roll the write back. Only kind 0 returns a value, the new row id; the rest return
 * Unit.INSTANCE.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable that runs several KvRowDao writes. kind selects the job, and payload is the value
 * passed to the DAO.
 */
public final class DbCallable implements Callable {

    /**
     * 0 is the outbox insert, 1 the delete, 2 the row list, 3 a single row and 4 a key-value
     * entry; any other value, negatives included, falls to the offline-file upsert.
     */
    public final int kind;

    public final Object payload;

    /**
     * Cast to KvRowDao in every branch, so any other owner fails with ClassCastException inside
     * call().
     */
    public final Object owner;

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                database.beginTransaction();
                Long id;
                try {
                    EntityInsertionAdapter<OutboxOp> adapter = kvRowDao.outboxInsertAdapter;
                    OutboxOp op = (OutboxOp) this.payload;
                    // id is returned only if the insert and the success mark both complete;
                    // otherwise the exception leaves call() right after endTransaction.
                    id = adapter.insertAndReturnId(op);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            case 1: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                SharedSQLiteStatement sharedStatement = kvRowDao.deleteStatement;
                // The shared statement is acquired and bound before the transaction opens, and the
                // outer finally releases it even when the delete throws, so the DAO's cached
                // statement is handed back on every path.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Index 1 is the first placeholder of the delete query, so payload must be a
                // String here.
                statement.bindString(1, (String) this.payload);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return unit;
            }
            case 2: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                database.beginTransaction();
                try {
                    ArrayList<LocalRow> list = (ArrayList<LocalRow>) this.payload;
                    // Insert each row, updating it instead when it already exists.
                    kvRowDao.rowUpsert.upsert(list);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 3: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                database.beginTransaction();
                try {
                    // Same transaction pattern as the list case, applied to one LocalRow.
                    kvRowDao.rowUpsert.upsert((LocalRow) this.payload);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 4: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                database.beginTransaction();
                try {
                    kvRowDao.kvUpsert.upsert((KvEntry) this.payload);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            default: {
                KvRowDao kvRowDao = (KvRowDao) this.owner;
                RoomDatabase database = kvRowDao.database;
                database.beginTransaction();
                try {
                    kvRowDao.fileUpsert.upsert((OfflineFileEntity) this.payload);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
        }
    }

    public DbCallable(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
