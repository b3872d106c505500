package app.docrequest

/**
 * A file entry: its path, the item it belongs to, its position and the file.
 */

data class VaultEntry(
    val path: String,
    val item: DrItem,
    val position: Int,
    val file: DrFile,
) {
    /**
     * Prefixes "Entry" rather than the class name; fields appear in declaration order.
     */
    override fun toString(): String = "Entry(path=$path, item=$item, position=$position, file=$file)"
}
