/*
 * Storage item that wraps a list of file paths and prints as Files(paths=...).
 */
package app.storage

data class FilePaths(val paths: List<String>) : StorageItem {
    override fun toString(): String = "Files(paths=$paths)"
}
