/*
 * Storage item for a single row id, printed as Row(id=...).
 */
package app.storage

data class RowId(val id: String) : StorageItem {
    override fun toString(): String = "Row(id=$id)"
}
