/*
 * Executes one RoomSQLiteQuery against the DAO's database and maps its cursor to a result chosen
 * by caseIndex. The result can be a list of LocalRow or a single nullable one, an Integer read
 * from the first column, a list of strings, a list of OutboxOp, a nullable KvEntry, or a single
 * nullable OfflineFileEntity or a list of them. The query and index are fixed at construction;
 * call() opens a cursor with DBUtil.query, reads it, and closes it in a finally block. For indices
 * 0 to 13, release() is called either by call() or by finalize(), depending on the index.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryCallable implements Callable<Object> {
    /**
     * Selects both the row mapping in call() and whether call() or finalize() releases the query;
     * 13 and any value not listed in call() use the default OfflineFileEntity list mapping.
     */
    public final int caseIndex;
    public final KvRowDao database;
    /**
     * Shared by call() and finalize(); for indices 3 and 6 to 11 it must not be read after call()
     * has returned, since call() has already released it.
     */
    public final RoomSQLiteQuery query;

    /**
     * The index must match the query's result columns, since call() looks columns up by name for
     * most indices and reads column 0 by position for 5, 6, 7 and 9.
     */
    public QueryCallable(KvRowDao kvRowDao, RoomSQLiteQuery query, int index) {
        this.caseIndex = index;
        this.database = kvRowDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each index maps the cursor of a different DAO query
        switch (this.caseIndex) {
            // Maps every row to a LocalRow and returns the list; an empty result gives an empty
            // list, never null.
            case 0: {
                // DBUtil.query returns an open cursor; it sits before the try, so the finally that
                // closes the cursor only guards the reads after it is open.
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    // All eleven column positions are looked up by name before the first row is
                    // read, so a result that lacks any of them throws before the list is built,
                    // and the column order in the SQL does not matter.
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int serverUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdatedAt");
                    int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncError");
                    // getCount() only sets the list's initial capacity; rows are still appended
                    // one at a time.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    // moveToNext() starts from before the first row, so the loop visits every row
                    // once and stops when it returns false.
                    while (cursor.moveToNext()) {
                        String collection = cursor.getString(collectionIndex);
                        String id = cursor.getString(idIndex);
                        // parentId, sortKey, title, serverUpdatedAt and syncError are tested with
                        // isNull so that SQL NULL becomes Java null; collection, id and json are
                        // read with getString directly.
                        String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        String sortKey = cursor.isNull(sortKeyIndex) ? null : cursor.getString(sortKeyIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String json = cursor.getString(jsonIndex);
                        String serverUpdatedAt = cursor.isNull(serverUpdatedAtIndex) ? null : cursor.getString(serverUpdatedAtIndex);
                        // localUpdatedAt is read as a long and syncState as an int; neither is
                        // checked with isNull.
                        long localUpdatedAt = cursor.getLong(localUpdatedAtIndex);
                        int syncState = cursor.getInt(syncStateIndex);
                        // deleted is stored as an integer: 0 gives false, and any other value,
                        // such as 1 or 2, gives true.
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        String syncError = cursor.isNull(syncErrorIndex) ? null : cursor.getString(syncErrorIndex);
                        rows.add(new LocalRow(collection, id, parentId, sortKey, title, json, serverUpdatedAt, localUpdatedAt, syncState, deleted, syncError));
                    }
                    return rows;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws; the query itself is not released here for index 0.
                    cursor.close();
                }
            }
            // Same LocalRow list mapping as case 0 for its own query; release() for this index comes
            // from finalize, not from here.
            case 1: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int serverUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdatedAt");
                    int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncError");
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String collection = cursor.getString(collectionIndex);
                        String id = cursor.getString(idIndex);
                        String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        String sortKey = cursor.isNull(sortKeyIndex) ? null : cursor.getString(sortKeyIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String json = cursor.getString(jsonIndex);
                        String serverUpdatedAt = cursor.isNull(serverUpdatedAtIndex) ? null : cursor.getString(serverUpdatedAtIndex);
                        long localUpdatedAt = cursor.getLong(localUpdatedAtIndex);
                        int syncState = cursor.getInt(syncStateIndex);
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        String syncError = cursor.isNull(syncErrorIndex) ? null : cursor.getString(syncErrorIndex);
                        rows.add(new LocalRow(collection, id, parentId, sortKey, title, json, serverUpdatedAt, localUpdatedAt, syncState, deleted, syncError));
                    }
                    // The list goes back to the caller while the query stays held until finalize()
                    // runs for this instance.
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // Reads at most one LocalRow: when moveToFirst() is false, meaning an empty result, it
            // yields null, and any rows after the first are ignored.
            case 2: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int serverUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdatedAt");
                    int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncError");
                    // Uses the same null handling as the list cases, done inline; for example, a
                    // first row with deleted 0 and a NULL title gives a LocalRow with deleted
                    // false and title null.
                    LocalRow row = cursor.moveToFirst() ? new LocalRow(cursor.getString(collectionIndex), cursor.getString(idIndex), cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex), cursor.isNull(sortKeyIndex) ? null : cursor.getString(sortKeyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getString(jsonIndex), cursor.isNull(serverUpdatedAtIndex) ? null : cursor.getString(serverUpdatedAtIndex), cursor.getLong(localUpdatedAtIndex), cursor.getInt(syncStateIndex), cursor.getInt(deletedIndex) != 0, cursor.isNull(syncErrorIndex) ? null : cursor.getString(syncErrorIndex)) : null;
                    return row;
                } finally {
                    cursor.close();
                }
            }
            // Same single-row mapping as case 2; the only difference is the release() call in its
            // finally block.
            case 3: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int serverUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdatedAt");
                    int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncError");
                    LocalRow row = cursor.moveToFirst() ? new LocalRow(cursor.getString(collectionIndex), cursor.getString(idIndex), cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex), cursor.isNull(sortKeyIndex) ? null : cursor.getString(sortKeyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getString(jsonIndex), cursor.isNull(serverUpdatedAtIndex) ? null : cursor.getString(serverUpdatedAtIndex), cursor.getLong(localUpdatedAtIndex), cursor.getInt(syncStateIndex), cursor.getInt(deletedIndex) != 0, cursor.isNull(syncErrorIndex) ? null : cursor.getString(syncErrorIndex)) : null;
                    return row;
                } finally {
                    cursor.close();
                    // This index calls release() here after closing the cursor, which is why finalize
                    // sends index 3 to super.finalize.
                    this.query.release();
                }
            }
            // A third LocalRow list mapping, identical in shape to cases 0 and 1, for the query
            // this index is built with; its query is released in finalize().
            case 4: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortKey");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int serverUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localUpdatedAt");
                    int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncError");
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String collection = cursor.getString(collectionIndex);
                        String id = cursor.getString(idIndex);
                        String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        String sortKey = cursor.isNull(sortKeyIndex) ? null : cursor.getString(sortKeyIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String json = cursor.getString(jsonIndex);
                        String serverUpdatedAt = cursor.isNull(serverUpdatedAtIndex) ? null : cursor.getString(serverUpdatedAtIndex);
                        long localUpdatedAt = cursor.getLong(localUpdatedAtIndex);
                        int syncState = cursor.getInt(syncStateIndex);
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        String syncError = cursor.isNull(syncErrorIndex) ? null : cursor.getString(syncErrorIndex);
                        rows.add(new LocalRow(collection, id, parentId, sortKey, title, json, serverUpdatedAt, localUpdatedAt, syncState, deleted, syncError));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // Reads column 0 of the first row as an int, boxed as Integer: a first row holding 12
            // returns 12, and an empty result returns 0, so zero rows and a stored 0 look the same
            // to the caller.
            case 5: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                }
            }
            // Collects column 0 of every row as a String, in cursor order; an empty result gives
            // an empty list, and duplicates are kept as they come.
            case 6: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // getString(0) reads the first result column by position, so the query
                        // must put the wanted value first.
                        values.add(cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    // release() runs after close() in the same finally, so it happens whether the
                    // read succeeds or throws.
                    this.query.release();
                }
            }
            // Case 7 repeats the mapping of case 6 for its own query, and it also releases the
            // query after closing the cursor.
            case 7: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Maps every row to an OutboxOp over fourteen named columns; like the other list
            // cases, it returns an empty list, not null, when there are no rows.
            case 8: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    // The columns are looked up by name, so the fourteen columns can come in any
                    // order in the result.
                    int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
                    int opIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "opId");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int targetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target");
                    int filterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
                    int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int collectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    int localFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFile");
                    int mimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime");
                    int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int errorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // The list is first sized to the row count and then filled in cursor order, so
                    // the first OutboxOp is the first row the query returns.
                    ArrayList ops = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long seq = cursor.getLong(seqIndex);
                        String opId = cursor.getString(opIdIndex);
                        String kind = cursor.getString(kindIndex);
                        String target = cursor.getString(targetIndex);
                        // filter, collection, rowId, localFile, mime and error are the nullable
                        // columns here; opId, kind, target and payload are read with getString
                        // directly.
                        String filter = cursor.isNull(filterIndex) ? null : cursor.getString(filterIndex);
                        String payload = cursor.getString(payloadIndex);
                        String collection = cursor.isNull(collectionIndex) ? null : cursor.getString(collectionIndex);
                        String rowId = cursor.isNull(rowIdIndex) ? null : cursor.getString(rowIdIndex);
                        String localFile = cursor.isNull(localFileIndex) ? null : cursor.getString(localFileIndex);
                        String mime = cursor.isNull(mimeIndex) ? null : cursor.getString(mimeIndex);
                        // attempts and state are read as ints, and seq and createdAt as longs;
                        // createdAt is read inline in the constructor call, still from the same
                        // row.
                        int attempts = cursor.getInt(attemptsIndex);
                        int state = cursor.getInt(stateIndex);
                        String error = cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex);
                        ops.add(new OutboxOp(seq, opId, kind, target, filter, payload, collection, rowId, localFile, mime, attempts, state, error, cursor.getLong(createdAtIndex)));
                    }
                    return ops;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Same Integer mapping as case 5, but release() is called in this finally instead of from
            // finalize.
            case 9: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Reads at most one KvEntry from key, json and savedAt; no rows returns null, any
            // extra rows are ignored, and no column is checked with isNull.
            case 10: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                    int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    // getString is used for key and json and getLong for savedAt, so a row ("a",
                    // "{}", 5) becomes a KvEntry with savedAt 5L.
                    KvEntry entry = cursor.moveToFirst() ? new KvEntry(cursor.getString(keyIndex), cursor.getString(jsonIndex), cursor.getLong(savedAtIndex)) : null;
                    return entry;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Reads the first row as an OfflineFileEntity, or returns null when there is none;
            // mime and title are the only columns tested with isNull, and pinned maps 0 to false
            // and any other int to true.
            case 11: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int mimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    // size and savedAt are read with getLong, so a size of 3000000000, which is
                    // above Integer.MAX_VALUE, is kept whole.
                    OfflineFileEntity file = cursor.moveToFirst() ? new OfflineFileEntity(cursor.getString(documentIdIndex), cursor.getString(pathIndex), cursor.isNull(mimeIndex) ? null : cursor.getString(mimeIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getLong(sizeIndex), cursor.getInt(pinnedIndex) != 0, cursor.getLong(savedAtIndex)) : null;
                    return file;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Same single-file mapping as case 11, with release() left to finalize.
            case 12: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int mimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    OfflineFileEntity file = cursor.moveToFirst() ? new OfflineFileEntity(cursor.getString(documentIdIndex), cursor.getString(pathIndex), cursor.isNull(mimeIndex) ? null : cursor.getString(mimeIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getLong(sizeIndex), cursor.getInt(pinnedIndex) != 0, cursor.getLong(savedAtIndex)) : null;
                    return file;
                } finally {
                    cursor.close();
                }
            }
            // Index 13 and any index not listed above land here and map every row to an
            // OfflineFileEntity, returning an empty list when there are no rows; finalize()
            // releases the query for 13, but for any other unlisted value it calls super.finalize
            // instead.
            default: {
                Cursor cursor = DBUtil.query(this.database.database, this.query, false);
                try {
                    int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int mimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    ArrayList files = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each row becomes one entity under the same per-column rules as case 11,
                        // so only mime and title can be null.
                        files.add(new OfflineFileEntity(cursor.getString(documentIdIndex), cursor.getString(pathIndex), cursor.isNull(mimeIndex) ? null : cursor.getString(mimeIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getLong(sizeIndex), cursor.getInt(pinnedIndex) != 0, cursor.getLong(savedAtIndex)));
                    }
                    return files;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // Queries that are not released at the end of call() are released here
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // For indices 0 to 13, release() is called from exactly one place: here for 0, 1, 2, 4, 5, 12
        // and 13, and at the end of call() for 3 and 6 to 11. A new case must be added to the
        // matching switch so that its query is neither skipped nor given release() twice.
        switch (this.caseIndex) {
            // Each labelled index returns right after release(), so super.finalize() runs only for
            // index 3 and for indices that reach default.
            case 0:
                // finalize() runs when the collector finalizes the callable, so for index 0 the
                // query stays held from construction until then, including after call() has
                // returned.
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            // Indices 6 to 11 have no label here and also reach this default, because call()
            // already invoked release() for them.
            case 3:
            default:
                // For example, index 7 matches no label, reaches default, and calls
                // super.finalize() without touching the query.
                super.finalize();
                return;
            // Case labels placed after default still match normally in a Java switch, so 4, 5, 12
            // and 13 reach their own release() even though they follow default.
            case 4:
                this.query.release();
                return;
            case 5:
                this.query.release();
                return;
            case 12:
                this.query.release();
                return;
            // 13 falls into call()'s default branch, which does not release the query, so this
            // label is where its query gets released.
            case 13:
                this.query.release();
                return;
        }
    }
}
