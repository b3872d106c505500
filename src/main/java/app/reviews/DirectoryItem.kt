/*
 * Holds one directory entry as read-only values: identity, display fields, an optional rating, and
 * review and usage counts.
 */
package app.reviews

data class DirectoryItem(
    val id: String,
    val name: String,
    val slug: String?,
    val kind: PartyType,
    val category: String?,
    val industry: String?,
    val city: String?,
    val logo: String?,
    val verified: Boolean,
    val rating: Double?,
    val reviews: Int,
    val usage: Int,
)
