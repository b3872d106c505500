package app.storage

/**
 * Plain value holder with its own toString field labels.
 */
data class StoragePack(val kind: String, val label: String, val sizeBytes: Long, val priceCents: Int, val credits: Int) {
    override fun toString(): String =
        "Pack(code=$kind, name=$label, bytes=$sizeBytes, months=$priceCents, credits=$credits)"
}
