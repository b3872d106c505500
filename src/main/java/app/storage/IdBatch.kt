/*
 * Storage item for one table's ids; addIdBatches caps each batch at 100.
 */
package app.storage

data class IdBatch(val table: String, val ids: List<String>) : StorageItem {
    override fun toString(): String = "Ids(table=$table, ids=$ids)"
}
