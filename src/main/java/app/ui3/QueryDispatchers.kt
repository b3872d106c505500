/*
 * Caches one dispatcher per database over its query executor, under a fixed key in
 * backingFieldMap.
 */
package app.ui3

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal fun RoomDatabase.queryDispatcher(): CoroutineDispatcher {
    val map = backingFieldMap
    val key = "QueryDispatcher"
    return map.getOrPut(key) {
        queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher
}
