package app.certificates

/** @param tier raw tier string @param level advanced-tier level */
data class Cert(
    val id: String,
    val serial: String,
    val title: String,
    val subtitle: String?,
    val issuer: String?,
    val issued: String?,
    val expires: String?,
    val revoked: Boolean,
    val superseded: Boolean,
    val tier: String?,
    val level: Int?,
)
