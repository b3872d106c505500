/*
 * Holds one listed entry: id, name, optional slug, a JourneyState kind, optional descriptors and
 * logo, verification flag, optional rating and two counts.
 */
package app.review

data class DirItem(
    val id: String,
    val name: String,
    val slug: String?,
    val kind: JourneyState,
    val category: String?,
    val industry: String?,
    val city: String?,
    val logo: String?,
    val verified: Boolean,
    val rating: Double?,
    val reviews: Int,
    val usage: Int,
)
