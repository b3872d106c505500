package app.checklist.ui

/** A built pack: its name, zip bytes, whether it was saved to the vault, an optional link,
 *  the number of files and the skipped entries. */
data class BuiltPack(
    val name: String,
    val zip: ByteArray,
    val savedToVault: Boolean,
    val link: String?,
    val files: Int,
    val skipped: List<Any?>,
)
