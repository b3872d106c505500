package app.data

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import com.fenlelix.onecareer.core.local.OcDatabase
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class OfflineRepository(private val context: Context, val json: Json) {

    /**
     * Lazy, so the database is built only on the first dao() call.
     */
    private val database: Lazy<OcDatabase> = lazy {
        Room.databaseBuilder(
            context.applicationContext,
            OcDatabase::class.java,
            "${context.filesDir.absolutePath}/ops.db",
        ).fallbackToDestructiveMigrationOnDowngrade().build()
    }

    fun dao(): KvRowDao = database.value.dao()

    fun offlineFileDao(): OfflineFileDao = OfflineFileDao(dao())

    /** A new row id, for rows made on this device. */
    fun newId(): String = Companion.newId()

    // Wipes all local tables and offline files, then cancels pending sync work.
    suspend fun initialize() {
        // Each block is wrapped separately so a failed table clear does not stop the file deletion
        // or the work cancellation.
        runCatching {
            dao().clearRows()
            dao().clearOutbox()
            dao().clearCache()
            dao().clearSyncState()
        }
        runCatching {
            File(context.filesDir, "offline").apply { mkdirs() }.deleteRecursively()
            File(context.cacheDir, "open").apply { mkdirs() }.deleteRecursively()
        }
        WorkManager.getInstance(context).cancelUniqueWork("oc-sync")
    }

    fun observeCollection(collection: String, serializer: KSerializer<*>): Flow<List<*>> =
        dao().observeCollection(collection).map { rows ->
            rows.mapNotNull { row -> decodeRecord(row, serializer) }
        }

    /** [observeCollection] typed, as the skills screen reads its rows. */
    @Suppress("UNCHECKED_CAST")
    fun <T> observeRecords(collection: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> =
        observeCollection(collection, serializer) as Flow<List<LocalRecord<T>>>

    fun observeCollectionItems(collection: String): Flow<List<JsonObject>> =
        dao().observeCollection(collection).map { rows ->
            rows.mapNotNull { row -> runCatching { json.parseToJsonElement(row.json) as? JsonObject }.getOrNull() }
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> observeRecord(collection: String, id: String, serializer: KSerializer<T>): Flow<LocalRecord<T>?> =
        dao().observeRecord(collection, id).map { row ->
            row?.let { decodeRecord(it, serializer) as LocalRecord<T>? }
        }

    /**
     * Rows that fail to decode yield null, and the callers' mapNotNull drops them.
     */
    fun decodeRecord(r: LocalRow, serializer: KSerializer<*>): LocalRecord<*>? =
        runCatching {
            LocalRecord(
                item = json.decodeFromString(serializer, r.json),
                id = r.id,
                syncState = r.syncState,
                syncError = r.syncError,
            )
        }.getOrNull()

    suspend fun putRecord(collection: String, obj: JsonObject, keys: RowKeys = RowKeys()) {
        parseRecord(collection, obj, keys)?.let { dao().upsert(it) }
    }

    // Emits the cached value for the key, refreshing it through fetch once it is older than ttl.
    /** [cachedFlow] under the name the storage loads (app/storage/StorageQueryFactory.java) call. */
    fun getOrLoad(fetch: suspend () -> JsonElement, key: String, ttl: Long): Flow<JsonElement> = cachedFlow(fetch, key, ttl)

    fun cachedFlow(fetch: suspend () -> JsonElement, key: String, ttl: Long): Flow<JsonElement> = flow {
        val cached = dao().findKvValue(key)
        if (cached != null) {
            emit(json.parseToJsonElement(cached.json))
            // A stale entry is still emitted first, so collectors see the cached value and then
            // the fetched one. With ttl 60000, an entry 10000 ms old ends the flow after one
            // emission.
            if (System.currentTimeMillis() - cached.savedAt < ttl) return@flow
        }
        // If fetch throws here, the flow fails after any stale value was already emitted, and the
        // old cache entry is kept.
        val fresh = fetch()
        dao().upsertRows(KvEntry(key, fresh.toString(), System.currentTimeMillis()))
        emit(fresh)
    }

    suspend fun fetchAndStore(
        collection: String,
        parentId: String?,
        keys: RowKeys,
        fetch: suspend () -> JsonElement,
    ) {
        val response = fetch()
        // Array elements that are not objects are skipped. A primitive or null response becomes an
        // empty list, which is still passed to replaceFetched.
        val objects: List<JsonObject> = when (response) {
            is JsonArray -> response.mapNotNull { it as? JsonObject }
            is JsonObject -> listOf(response)
            else -> emptyList()
        }
        val rows = objects.mapNotNull { obj -> parseRecord(collection, obj, keys, parentId) }
        dao().replaceFetched(collection, parentId, rows)
    }

    /** [saveBatch] as the profile repository writes its row and queues the update. */
    suspend fun runSync(collection: String, id: String, obj: JsonObject, items: Array<OutboxSpec>, keys: RowKeys) =
        saveBatch(collection, id, obj, items, keys)

    suspend fun saveBatch(
        collection: String,
        id: String,
        obj: JsonObject,
        items: Array<OutboxSpec>,
        keys: RowKeys = RowKeys(),
        parentId: String? = null,
    ) {
        // Objects without a readable id field are still stored, under the given id.
        val record = parseRecord(collection, obj, keys, parentId)
            ?: LocalRow(
                collection = collection, id = id, parentId = parentId, sortKey = null,
                title = null, json = obj.toString(), serverUpdatedAt = null,
            )
        // The given id overrides any id parsed from obj, and resetting deleted revives a row that
        // was marked deleted.
        dao().upsert(record.copy(id = id, localUpdatedAt = System.currentTimeMillis(), deleted = false))
        for (t in items) {
            enqueueChange(t, collection, id)
        }
        SyncScheduler.enqueue(context)
    }

    /** The collection's rows decoded with [serializer], as records. */
    @Suppress("UNCHECKED_CAST")
    fun <T> observeList(collection: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> =
        observeCollection(collection, serializer) as Flow<List<LocalRecord<T>>>

    /** [observeList] under the name the applications screen calls. */
    fun <T> observe(collection: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> = observeList(collection, serializer)

    /** The collection's rows as JSON objects, as the learn repository observes lesson_progress. */
    fun observe(collection: String): Flow<List<JsonObject>> = observeCollectionItems(collection)

    /** [saveBatch] in the form the activity repository calls it. */
    suspend fun writeRow(table: String, id: String, payload: JsonObject, ops: Array<OutboxSpec>, rowKeys: RowKeys) =
        saveBatch(table, id, payload, ops, rowKeys)

    /** [saveBatch] in the form the applications repository calls it. */
    suspend fun write(table: String, id: String, payload: JsonObject, ops: Array<OutboxSpec>, rowKeys: RowKeys, parentId: String? = null) =
        saveBatch(table, id, payload, ops, rowKeys, parentId)

    /** [fetchAndStore] with a fetch that answers JSON (anything else stores nothing). */
    suspend fun fetchAll(table: String, parentId: String?, keys: RowKeys, fetch: suspend () -> Any?) =
        fetchAndStore(table, parentId, keys) { fetch() as? JsonElement ?: JsonArray(emptyList()) }

    /** The local rows, read by table and id. */
    fun keyValueStore(): OfflineRepository = this

    suspend fun get(table: String, id: String): LocalRow? = dao().findRow(table, id)

    /** [saveBatch] in the form the support repository (app/feedback2/SupportRepository.kt) calls it. */
    suspend fun putRecord(table: String, id: String, payload: JsonObject, vararg outbox: OutboxSpec, returnColumns: RowKeys) =
        saveBatch(table, id, payload, arrayOf(*outbox), returnColumns)

    /** [saveBatch] with one queued operation, as the resume repository writes a row. */
    suspend fun writeWithOutbox(table: String, id: String, obj: JsonObject, op: OutboxSpec, keys: RowKeys) =
        saveBatch(table, id, obj, arrayOf(op), keys)

    /** [observeRecord] typed, as the resume repository reads one row. */
    fun <T> fetchOne(collection: String, id: String, serializer: KSerializer<T>): Flow<LocalRecord<T>?> =
        observeRecord(collection, id, serializer)

    /** [putRecord] under the resume repository's name. */
    suspend fun storeRow(collection: String, obj: JsonObject, keys: RowKeys) = putRecord(collection, obj, keys)

    /** The cover-letter store's call forms: [saveBatch], [runSync], [putRecord], [observeRecord] and [observeList]. */
    suspend fun upsertLocal(table: String, id: String, row: JsonObject, orderOption: RowKeys, outbox: Array<OutboxSpec>) =
        saveBatch(table, id, row, outbox, orderOption)
    suspend fun deleteLocal(table: String, id: String, op: OutboxSpec) = runSync(op, table, id)
    suspend fun cacheRow(table: String, obj: JsonObject, keys: RowKeys) = putRecord(table, obj, keys)
    fun <T> watchOne(table: String, id: String, serializer: KSerializer<T>): Flow<LocalRecord<T>?> = fetchOne(table, id, serializer)
    fun <T> watchAll(table: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> = observeList(table, serializer)

    /** [enqueueChange] for one row, as the resume repository queues its delete_prepare call. */
    suspend fun enqueue(collection: String, id: String, op: OutboxSpec) = enqueueChange(op, collection, id)

    /** Marks the row deleted and queues [op] ([runSync]). */
    suspend fun delete(table: String, id: String, op: OutboxSpec) = runSync(op, table, id)

    /** Drops the local row (a rewrite under the same id follows). */
    suspend fun delete(table: String, id: String) = dao().deleteRow(table, id)

    suspend fun markDeleted(collection: String, id: String) {
        dao().markDeleted(collection, id)
        dao().setSyncError(null, collection, id)
        SyncScheduler.enqueue(context)
    }

    suspend fun runSync(t: OutboxSpec, collection: String, id: String) {
        dao().findRow(collection, id)?.let {
            // The local row is marked deleted, with localUpdatedAt zero, before the operation is
            // queued.
            dao().upsert(it.copy(localUpdatedAt = 0, deleted = true))
        }
        enqueueChange(t, collection, id)
        SyncScheduler.enqueue(context)
    }

    suspend fun refreshRecord(collection: String, id: String) {
        dao().clearError(collection, id)
        val row = dao().findRow(collection, id)
        // A missing row, or one that carries a server timestamp, is only marked synced.
        if (row == null || row.serverUpdatedAt != null) {
            dao().markSynced(null, collection, id)
        } else {
            // The row never reached the server, so it is dropped locally.
            dao().deleteRow(collection, id)
        }
    }

    /** A saved JSON snapshot under [key], refreshed once older than [maxAgeMillis] ([CachedResultFlow]). */
    fun cached(fetch: suspend () -> JsonElement, key: String, maxAgeMillis: Long): Flow<Cached> =
        flow { CachedResultFlow(this@OfflineRepository, key, maxAgeMillis, fetch)(this) }

    /** [saveBatch] in the named form the Explore review writes call. */
    suspend fun writeRecord(table: String, id: String, overlay: JsonObject, changes: Array<OutboxSpec>, options: RowKeys) =
        saveBatch(table, id, overlay, changes, options)

    suspend fun enqueueChange(
        t: OutboxSpec, collection: String? = null, rowId: String? = null,
    ) {
        dao().enqueueOp(
            OutboxOp(
                seq = 0,
                opId = newId(),
                kind = t.kind,
                target = t.target,
                filter = t.filter,
                payload = t.payload.toString(),
                collection = collection,
                rowId = rowId,
                localFile = t.localFile,
                mime = t.mime,
                attempts = 0,
                state = 0,
                error = null,
                createdAt = System.currentTimeMillis(),
            ),
        )
        SyncScheduler.enqueue(context)
    }

    companion object {
        fun newId(): String = UUID.randomUUID().toString()

        private fun parseRecord(
            collection: String,
            obj: JsonObject,
            keys: RowKeys,
            parentId: String? = null,
        ): LocalRow? {
            val id = stringField(keys.id, obj) ?: return null
            return LocalRow(
                collection = collection,
                id = id,
                parentId = parentId ?: stringField(keys.parent, obj),
                sortKey = stringField(keys.sort, obj),
                title = stringField(keys.title, obj),
                json = obj.toString(),
                serverUpdatedAt = stringField(keys.updated, obj),
            )
        }

        private fun stringField(key: String?, obj: JsonObject): String? {
            if (key == null) return null
            val primitive = obj[key] as? JsonPrimitive ?: return null
            // JsonNull is itself a JsonPrimitive, so it is checked before content is read. Numbers
            // and booleans come back as their text.
            return if (primitive is JsonNull) null else primitive.content
        }
    }
}
