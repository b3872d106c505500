package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

/** The `offline_files` lookups of the offline store. */
class OfflineFileDao(val dao: KvRowDao) {
    /** The file saved on this device for [documentId], or null. */
    suspend fun fileForDocument(documentId: String): OfflineFileEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM offline_files WHERE documentId = ? LIMIT 1", 1)
        query.bindString(1, documentId)
        return CoroutinesRoom.execute(dao.database, false, null, OfflineFilesCallable(dao, query, 12)).firstOrNull()
    }
}
