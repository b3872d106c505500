/*
 * Holds one storage pack: code, name, byte size, months and credits.
 */
package app.storage

data class StoragePack(val code: String, val name: String, val bytes: Long, val months: Int, val credits: Int) {
    override fun toString(): String =
        "Pack(code=$code, name=$name, bytes=$bytes, months=$months, credits=$credits)"
}
