/*
 * One row built by parseUsage: display label, total bytes and count.
 */
package app.storage

data class StorageUsage2(val label: String, val bytes: Long, val count: Int) {
    override fun toString(): String = "Usage(label=$label, bytes=$bytes, count=$count)"
}
