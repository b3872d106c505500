/*
 * Storage item that wraps a list of links and prints as Links(links=...).
 */
package app.storage

data class LinkList(val links: List<String>) : StorageItem {
    override fun toString(): String = "Links(links=$links)"
}
