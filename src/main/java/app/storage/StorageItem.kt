/*
 * Describes one cleanup candidate. toString prints some fields under other names, such as key as
 * id and irreversible as linked.
 */
package app.storage

data class StorageItem(
    val key: String,
    val name: String,
    val details: String?,
    val bytes: Long,
    val createdAt: String?,
    val danger: String,
    val irreversible: Boolean,
) {
    override fun toString(): String =
        "Item(id=$key, title=$name, kind=$details, size=$bytes, createdAt=$createdAt, reason=$danger, linked=$irreversible)"
}
