/*
 * Runs a prepared offline_files query on the DAO's database and maps each cursor row to an
 * OfflineFileEntity, for CoroutinesRoom.execute to run as OfflineFileDao does.
 */
package app.data

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Reads `offline_files` rows for [query] on [dao]'s database; [caseIndex] numbers the query as the
 * store's other callables do (12: one document's file, 13: every saved file).
 */
class OfflineFilesCallable(val dao: KvRowDao, val query: RoomSQLiteQuery, val caseIndex: Int) : Callable<List<OfflineFileEntity>> {
    override fun call(): List<OfflineFileEntity> {
        val cursor = androidx.room.util.query(dao.database, query, false, null)
        try {
            val files = ArrayList<OfflineFileEntity>()
            while (cursor.moveToNext()) {
                // Each column is found by name, so a result missing one throws; pinned is stored
                // as an integer, and any nonzero value reads as true.
                files.add(
                    OfflineFileEntity(
                        documentId = cursor.getString(cursor.getColumnIndexOrThrow("documentId")),
                        path = cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        mime = cursor.getString(cursor.getColumnIndexOrThrow("mime")),
                        title = cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        size = cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                        pinned = cursor.getInt(cursor.getColumnIndexOrThrow("pinned")) != 0,
                        savedAt = cursor.getLong(cursor.getColumnIndexOrThrow("savedAt")),
                    )
                )
            }
            return files
        } finally {
            cursor.close()
        }
    }
}
