/*
 * Implements OfflineDao over four tables. The rows table holds records keyed by collection and id,
 * outbox queues local operations in seq order, kv maps a key to JSON, and offline_files is keyed
 * by documentId. Single-statement writes go through write(), which binds mixed arguments to a
 * shared statement inside a transaction. Reads build a RoomSQLiteQuery and hand it to a
 * QueryCallable, whose case index decides how the result is mapped. The observe methods return
 * flows that run again whenever the rows table changes. replaceFetched is the one method that
 * reads outbox while rewriting rows, so that queued local changes are not lost.
 */
package app.data;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelix.onecareer.core.local.OcDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Database access for the rows, outbox, kv and offline_files tables ([OfflineDao]). Each query or
 * write builds its statement and callable per call, then runs through CoroutinesRoom on database.
 */
public final class KvRowDao implements OfflineDao {
    /**
     * Serves two purposes: CoroutinesRoom runs each callable against it, and the explicit
     * transactions in write and replaceFetched are opened on it.
     */
    public final RoomDatabase database;

    /**
     * Because of nullif(?, 0), a seq of 0 is stored as NULL rather than 0. INSERT OR ABORT makes a
     * constraint clash fail the statement instead of replacing the existing op.
     */
    public final EntityInsertionAdapter<OutboxOp> outboxInsertAdapter;

    /**
     * Tries the INSERT first; on a key conflict it falls back to the UPDATE, which matches the
     * existing row by collection and id.
     */
    public final EntityUpsertionAdapter<LocalRow> rowUpsert;

    /**
     * Entries are matched on key alone, so upserting an existing key overwrites its json and
     * savedAt.
     */
    public final EntityUpsertionAdapter<KvEntry> kvUpsert;

    /**
     * Files are matched on documentId; upserting an existing one rewrites its path, mime, title,
     * size, pinned flag and savedAt.
     */
    public final EntityUpsertionAdapter<OfflineFileEntity> fileUpsert;

    /**
     * Refers to the same object as statements[9], so both names acquire and release one shared
     * statement.
     */
    public final SharedSQLiteStatement deleteStatement;

    /** StatementFactory's statements 0 to 10, by query id. */
    public final SharedSQLiteStatement[] statements = new SharedSQLiteStatement[11];

    /**
     * Marks the row instead of removing it: the row stays in the table with deleted = 1.
     * observeCollection, rowsMatching and observeRecord leave such rows out, but findRow still
     * returns them.
     */
    public final SharedSQLiteStatement markDeletedStatement;

    /**
     * Changes only syncError; syncState keeps whatever value it had.
     */
    public final SharedSQLiteStatement syncErrorStatement;

    /**
     * Resets syncState to 0 and stores the given error text, which may be null to clear syncError.
     */
    public final SharedSQLiteStatement markSyncedStatement;

    /**
     * parentId is bound twice. When it is null, (? IS NULL OR parentId = ?) matches every row of
     * the collection; otherwise it matches only rows with that parent. Ids named by an outbox op
     * in the same collection are never deleted.
     */
    public final SharedSQLiteStatement replaceFetchedStatement;

    public KvRowDao(final OcDatabase_Impl __db) {
        this.database = __db;
        // Creates one StatementFactory per slot and passes the slot number as the query id. This
        // must run before deleteStatement reads slot 9.
        for (int i = 0; i < statements.length; i++) {
            statements[i] = new StatementFactory(__db, i);
        }
        this.deleteStatement = statements[9];
        this.outboxInsertAdapter = new EntityInsertionAdapter<OutboxOp>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `outbox` (`seq`,`opId`,`kind`,`target`,`filter`,`payload`,`collection`,`rowId`,`localFile`,`mime`,`attempts`,`state`,`error`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OutboxOp entity) {
                // Binding a seq of 0 here yields NULL through the nullif in the SQL text.
                statement.bindLong(1, entity.getSeq());
                statement.bindString(2, entity.getOpId());
                statement.bindString(3, entity.getKind());
                statement.bindString(4, entity.getTarget());
                // Nullable columns go through bindText so that null becomes SQL NULL. The plain
                // bindString calls are kept for getters that must never return null.
                bindText(statement, 5, entity.getFilter());
                statement.bindString(6, entity.getPayload());
                bindText(statement, 7, entity.getCollection());
                bindText(statement, 8, entity.getRowId());
                bindText(statement, 9, entity.getLocalFile());
                bindText(statement, 10, entity.getMime());
                statement.bindLong(11, entity.getAttempts());
                statement.bindLong(12, entity.getState());
                bindText(statement, 13, entity.getError());
                statement.bindLong(14, entity.getCreatedAt());
            }
        };
        this.rowUpsert = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<LocalRow>(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO `rows` (`collection`,`id`,`parentId`,`sortKey`,`title`,`json`,`serverUpdatedAt`,`localUpdatedAt`,`syncState`,`deleted`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalRow entity) {
                // Insert and update share bindRow, so the two statements always write the same
                // eleven column values.
                bindRow(statement, entity);
            }
        }, new EntityDeletionOrUpdateAdapter<LocalRow>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE `rows` SET `collection` = ?,`id` = ?,`parentId` = ?,`sortKey` = ?,`title` = ?,`json` = ?,`serverUpdatedAt` = ?,`localUpdatedAt` = ?,`syncState` = ?,`deleted` = ?,`syncError` = ? WHERE `collection` = ? AND `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalRow entity) {
                // Positions 12 and 13 fill the WHERE clause with the entity's own collection and
                // id, so the UPDATE can only hit the row that caused the conflict.
                bindRow(statement, entity);
                statement.bindString(12, entity.getCollection());
                statement.bindString(13, entity.getId());
            }
        });
        this.kvUpsert = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<KvEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO `kv` (`key`,`json`,`savedAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KvEntry entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getJson());
                statement.bindLong(3, entity.getSavedAt());
            }
        }, new EntityDeletionOrUpdateAdapter<KvEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE `kv` SET `key` = ?,`json` = ?,`savedAt` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KvEntry entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getJson());
                statement.bindLong(3, entity.getSavedAt());
                // The key is bound twice: once at position 1 as a SET value, and once at position
                // 4 for the WHERE match.
                statement.bindString(4, entity.getKey());
            }
        });
        this.fileUpsert = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<OfflineFileEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO `offline_files` (`documentId`,`path`,`mime`,`title`,`size`,`pinned`,`savedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfflineFileEntity entity) {
                bindFile(statement, entity);
            }
        }, new EntityDeletionOrUpdateAdapter<OfflineFileEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE `offline_files` SET `documentId` = ?,`path` = ?,`mime` = ?,`title` = ?,`size` = ?,`pinned` = ?,`savedAt` = ? WHERE `documentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfflineFileEntity entity) {
                bindFile(statement, entity);
                // Position 8 is the WHERE key and follows the seven SET values that bindFile
                // filled.
                statement.bindString(8, entity.getDocumentId());
            }
        });
        this.markDeletedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE rows SET deleted = 1 WHERE collection = ? AND id = ?";
            }
        };
        this.syncErrorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE rows SET syncError = ? WHERE collection = ? AND id = ?";
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE rows SET syncState = 0, syncError = ? WHERE collection = ? AND id = ?";
            }
        };
        this.replaceFetchedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM rows WHERE collection = ? AND (? IS NULL OR parentId = ?) AND id NOT IN (SELECT rowId FROM outbox WHERE collection = ? AND rowId IS NOT NULL)";
            }
        };
    }

    /**
     * Binds null as SQL NULL and any other string as text, so an empty string is stored as text,
     * not as NULL.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Fills positions 1 to 11 in the column order shared by the rows INSERT and UPDATE; the
     * deleted flag is stored as 1 or 0.
     */
    static void bindRow(SupportSQLiteStatement statement, LocalRow entity) {
        statement.bindString(1, entity.getCollection());
        statement.bindString(2, entity.getId());
        bindText(statement, 3, entity.getParentId());
        bindText(statement, 4, entity.getSortKey());
        bindText(statement, 5, entity.getTitle());
        statement.bindString(6, entity.getJson());
        bindText(statement, 7, entity.getServerUpdatedAt());
        statement.bindLong(8, entity.getLocalUpdatedAt());
        statement.bindLong(9, entity.getSyncState());
        statement.bindLong(10, entity.getDeleted() ? 1 : 0);
        bindText(statement, 11, entity.getSyncError());
    }

    /**
     * Fills positions 1 to 7 in the offline_files column order; pinned is stored as 1 or 0.
     */
    static void bindFile(SupportSQLiteStatement statement, OfflineFileEntity entity) {
        statement.bindString(1, entity.getDocumentId());
        statement.bindString(2, entity.getPath());
        bindText(statement, 3, entity.getMime());
        bindText(statement, 4, entity.getTitle());
        statement.bindLong(5, entity.getSize());
        statement.bindLong(6, entity.getPinned() ? 1 : 0);
        statement.bindLong(7, entity.getSavedAt());
    }

    /** Runs [shared] with [args] bound 1-based in a transaction, then hands it back. */
    private Object write(final SharedSQLiteStatement shared, final Object[] args, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.database, true, () -> {
            final SupportSQLiteStatement statement = shared.acquire();
            // The runtime type of each argument decides its binding. null binds NULL, any Number
            // binds as a long (an int state of 2 becomes 2L), and anything else is cast to String,
            // so any other type throws ClassCastException.
            for (int i = 0; i < args.length; i++) {
                final Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    statement.bindString(i + 1, (String) arg);
                }
            }
            // release sits in the outer finally, so the statement goes back to its
            // SharedSQLiteStatement even if the update or the transaction fails.
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // If executeUpdateDelete throws, this line is skipped, and endTransaction then
                    // rolls the change back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                shared.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Runs [sql] with [args] through the QueryCallable mapping [caseIndex]. */
    private Object read(final String sql, final Object[] args, final int caseIndex, final Continuation continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        // Arguments must be non-null Numbers or Strings. Unlike write there is no NULL branch, so
        // null falls through to the String cast.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Number) {
                _statement.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                _statement.bindString(i + 1, (String) args[i]);
            }
        }
        // A new CancellationSignal is created for each call, so cancelling the calling coroutine
        // can stop this query alone.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument means the query runs outside a transaction.
        return CoroutinesRoom.Companion.execute(this.database, false, _cancellationSignal, new QueryCallable(this, _statement, caseIndex), continuation);
    }

    /**
     * Uses QueryCallable case 10. With LIMIT 1, at most one kv row ever reaches that mapping.
     */
    public final Object findKvValue(final String key, final Continuation<? super KvEntry> continuation) {
        final String _sql = "SELECT * FROM kv WHERE `key` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, key);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(this, _statement, 10);
        return CoroutinesRoom.Companion.execute(this.database, false, _cancellationSignal, _callable, (Continuation) continuation);
    }

    /**
     * Uses QueryCallable case 3. It has no deleted filter, so unlike observeRecord it also returns
     * rows that markDeleted has flagged.
     */
    public final Object findRow(final String collection, final String id,
            final Continuation<? super LocalRow> continuation) {
        final String _sql = "SELECT * FROM rows WHERE collection = ? AND id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, collection);
        _argIndex = 2;
        _statement.bindString(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(this, _statement, 3);
        return CoroutinesRoom.Companion.execute(this.database, false, _cancellationSignal, _callable, (Continuation) continuation);
    }

    /**
     * Takes one KvEntry and gives it to DbCallable case 4, which runs inside a transaction.
     */
    public final Object upsertRows(final KvEntry rows,
            final Continuation<? super Unit> continuation) {
        final DbCallable _callable = new DbCallable(this, 4, rows);
        return CoroutinesRoom.Companion.execute(this.database, true, _callable, continuation);
    }

    /**
     * Emits again whenever the rows table changes. Flagged rows are left out, and the highest
     * sortKey comes first.
     */
    @Override
    public Flow<List<LocalRow>> observeCollection(final String collection) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rows WHERE collection = ? AND deleted = 0 ORDER BY sortKey DESC", 1);
        _statement.bindString(1, collection);
        return CoroutinesRoom.Companion.createFlow(this.database, false, new String[]{"rows"}, (Callable) new QueryCallable(this, _statement, 0));
    }

    @Override
    public Flow<List<LocalRow>> rowsMatching(final String term, final int limit) {
        // term is wrapped in % on both sides, so "eng" matches any title that contains it. Any %
        // or _ inside term still acts as a wildcard, and SQLite's LIKE ignores ASCII case by
        // default.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rows WHERE deleted = 0 AND title LIKE '%' || ? || '%' ORDER BY localUpdatedAt DESC LIMIT ?", 2);
        _statement.bindString(1, term);
        // limit is applied after sorting by localUpdatedAt, newest first, so it keeps the most
        // recently changed matches.
        _statement.bindLong(2, limit);
        return CoroutinesRoom.Companion.createFlow(this.database, false, new String[]{"rows"}, (Callable) new QueryCallable(this, _statement, 0));
    }

    @Override
    public Flow<LocalRow> observeRecord(final String collection, final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rows WHERE collection = ? AND id = ? AND deleted = 0 LIMIT 1", 2);
        _statement.bindString(1, collection);
        _statement.bindString(2, id);
        // Uses QueryCallable case 2, the single-row mapping, rather than the list case 0 used by
        // the two methods above.
        return CoroutinesRoom.Companion.createFlow(this.database, false, new String[]{"rows"}, (Callable) new QueryCallable(this, _statement, 2));
    }

    @Override
    public Object upsert(final LocalRow row, final Continuation<? super Unit> continuation) {
        // Passes the row to DbCallable case 3, which runs inside a transaction.
        return CoroutinesRoom.Companion.execute(this.database, true, new DbCallable(this, 3, row), continuation);
    }

    @Override
    public Object upsertFile(final OfflineFileEntity file, final Continuation<? super Unit> continuation) {
        // Passes the file to DbCallable case 5, which runs inside a transaction.
        return CoroutinesRoom.Companion.execute(this.database, true, new DbCallable(this, 5, file), continuation);
    }

    @Override
    public Object replaceFetched(final String collection, final String parentId, final List<LocalRow> rows, final Continuation<? super Unit> continuation) {
        // One transaction covers the read of outbox, the delete and the upsert, so a failure in
        // any of them rolls back all three.
        return CoroutinesRoom.Companion.execute(this.database, true, () -> {
            database.beginTransaction();
            try {
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowId FROM outbox WHERE collection = ? AND rowId IS NOT NULL", 1);
                _statement.bindString(1, collection);
                // Rows with queued ops keep their local copy until the ops are replayed.
                final List pending = (List) new QueryCallable(this, _statement, 6).call();
                // The pending ids are read before the delete runs, and the delete skips the same
                // outbox ids through its own subquery.
                final SupportSQLiteStatement statement = replaceFetchedStatement.acquire();
                try {
                    statement.bindString(1, collection);
                    bindText(statement, 2, parentId);
                    bindText(statement, 3, parentId);
                    statement.bindString(4, collection);
                    statement.executeUpdateDelete();
                } finally {
                    replaceFetchedStatement.release(statement);
                }
                // Fetched rows whose id has a queued op are dropped, so a server copy never
                // overwrites a local change. For example, pending [a] with fetched [a, b] upserts
                // only b.
                final ArrayList<LocalRow> fresh = new ArrayList<>();
                for (LocalRow row : rows) {
                    if (!pending.contains(row.getId())) {
                        fresh.add(row);
                    }
                }
                // An upsert is used so that a fetched row whose key survived the delete (one under
                // another parent, for instance) is updated instead of failing the transaction.
                rowUpsert.upsert(fresh);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object markDeleted(final String collection, final String id, final Continuation<? super Unit> continuation) {
        // Binds collection and id in that order, matching the WHERE clause of
        // markDeletedStatement.
        return write(markDeletedStatement, new Object[]{collection, id}, continuation);
    }

    @Override
    public Object setSyncError(final String error, final String collection, final String id, final Continuation<? super Unit> continuation) {
        // The argument order follows the SQL text: error first, then the collection and id of the
        // row.
        return write(syncErrorStatement, new Object[]{error, collection, id}, continuation);
    }

    @Override
    public Object markSynced(final String error, final String collection, final String id, final Continuation<? super Unit> continuation) {
        // syncState is set to 0 and the given value lands in syncError; pass null to clear the
        // error while marking the row synced.
        return write(markSyncedStatement, new Object[]{error, collection, id}, continuation);
    }

    @Override
    public Object clearError(final String collection, final String rowId, final Continuation<? super Unit> continuation) {
        // Binds collection and rowId to positions 1 and 2 of statement 7, so that query has to
        // take them in this order.
        return write(statements[7], new Object[]{collection, rowId}, continuation);
    }

    @Override
    public Object deleteRow(final String collection, final String id, final Continuation<? super Unit> continuation) {
        return write(statements[3], new Object[]{collection, id}, continuation);
    }

    @Override
    public Object clearRows(final Continuation<? super Unit> continuation) {
        // An empty argument array binds nothing, so statement 10 has to contain no placeholders;
        // the same holds for statements 1, 2 and 0 below.
        return write(statements[10], new Object[0], continuation);
    }

    @Override
    public Object clearCache(final Continuation<? super Unit> continuation) {
        return write(statements[1], new Object[0], continuation);
    }

    @Override
    public Object clearSyncState(final Continuation<? super Unit> continuation) {
        return write(statements[2], new Object[0], continuation);
    }

    @Override
    public Object enqueueOp(final OutboxOp op, final Continuation<? super Long> continuation) {
        // Passes the op to DbCallable case 0; this continuation expects a Long as the result.
        return CoroutinesRoom.Companion.execute(this.database, true, new DbCallable(this, 0, op), continuation);
    }

    @Override
    public Object pending(final int limit, final Continuation<? super List<OutboxOp>> continuation) {
        // Selects only ops in state 0, lowest seq first, so replay follows enqueue order; limit
        // binds as a long through read.
        return read("SELECT * FROM outbox WHERE state = 0 ORDER BY seq LIMIT ?", new Object[]{limit}, 8, continuation);
    }

    @Override
    public Object countPendingFor(final String collection, final String rowId, final Continuation<? super Integer> continuation) {
        // Counts every op for the row whatever its state, unlike pending, which sees only state 0.
        // Uses QueryCallable case 9.
        return read("SELECT COUNT(*) FROM outbox WHERE collection = ? AND rowId = ?", new Object[]{collection, rowId}, 9, continuation);
    }

    @Override
    public Object markDone(final long seq, final Continuation<? super Unit> continuation) {
        // seq is boxed as a Long and bound through the Number branch of write.
        return write(statements[5], new Object[]{seq}, continuation);
    }

    @Override
    public Object setState(final int state, final String error, final long seq, final Continuation<? super Unit> continuation) {
        // Binds state, error and seq to positions 1, 2 and 3 of statement 6; an error of null
        // binds NULL.
        return write(statements[6], new Object[]{state, error, seq}, continuation);
    }

    @Override
    public Object setRowSyncState(final int state, final String error, final String collection, final String id, final Continuation<? super Unit> continuation) {
        // Binds four values in order: state, error, collection, id.
        return write(statements[4], new Object[]{state, error, collection, id}, continuation);
    }

    @Override
    public Object clearRowSyncState(final String collection, final String id, final Continuation<? super Unit> continuation) {
        return write(statements[3], new Object[]{collection, id}, continuation);
    }

    @Override
    public Object clearOutbox(final Continuation<? super Unit> continuation) {
        return write(statements[0], new Object[0], continuation);
    }
}
