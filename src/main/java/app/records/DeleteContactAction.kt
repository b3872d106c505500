/*
 * Resolves the table for the given record type, then calls the record store's restore with the
 * record's id; the coroutine scope argument goes unused.
 */
package app.records

import app.data.LocalRecord
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope

class DeleteContactAction(
    val container: AppContainer,
    val type: String,
    val record: LocalRecord,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = container.recordStore()
        val table = RecordTypes.tableName(type)
        store.restore(table, record.id)
    }
}
