package app.data

import kotlinx.coroutines.flow.Flow

/**
 * The offline store's queries over the `rows`, `outbox`, `kv` and `offline_files` tables of
 * OcDatabase; [KvRowDao] is its implementation.
 */
interface OfflineDao {
    // rows: the local copy of each collection's records.
    suspend fun findRow(collection: String, id: String): LocalRow?

    fun observeCollection(collection: String): Flow<List<LocalRow>>

    fun observeRecord(collection: String, id: String): Flow<LocalRow?>

    /** Non-deleted rows of any collection whose title contains [term], newest first, at most [limit]. */
    fun rowsMatching(term: String, limit: Int): Flow<List<LocalRow>>

    suspend fun upsert(row: LocalRow)

    /** Replaces the collection's (or the parent's) synced rows with [rows]; rows with queued ops stay. */
    suspend fun replaceFetched(collection: String, parentId: String?, rows: List<LocalRow>)

    suspend fun markDeleted(collection: String, id: String)

    suspend fun setSyncError(error: String?, collection: String, id: String)

    suspend fun markSynced(error: String?, collection: String, id: String)

    /** Puts the row's queued ops back to pending, without their error. */
    suspend fun clearError(collection: String, rowId: String)

    suspend fun deleteRow(collection: String, id: String)

    suspend fun clearRows()

    // kv: cached JSON by key.
    suspend fun findKvValue(key: String): KvEntry?

    suspend fun upsertRows(rows: KvEntry)

    suspend fun clearCache()

    // offline_files
    suspend fun upsertFile(file: OfflineFileEntity)

    suspend fun clearSyncState()

    // outbox: the queued writes, replayed in seq order by SyncWorker.
    suspend fun enqueueOp(op: OutboxOp): Long

    suspend fun pending(limit: Int): List<OutboxOp>

    suspend fun countPendingFor(collection: String, rowId: String): Int

    suspend fun markDone(seq: Long)

    suspend fun setState(state: Int, error: String?, seq: Long)

    suspend fun setRowSyncState(state: Int, error: String?, collection: String, id: String)

    suspend fun clearRowSyncState(collection: String, id: String)

    suspend fun clearOutbox()
}
