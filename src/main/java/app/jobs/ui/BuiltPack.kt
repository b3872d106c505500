package app.jobs.ui

/** A built pack: the zipped bytes, whether it was saved to the vault, an optional share [link],
 *  the number of [files] in it and the entries that were [skipped]. */
data class BuiltPack(
    val name: String,
    val zip: ByteArray,
    val savedToVault: Boolean,
    val link: String?,
    val files: Int,
    val skipped: List<String>,
)
