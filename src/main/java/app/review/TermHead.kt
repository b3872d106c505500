/*
 * Holds a term's identity, kind, display name, slug and optional category.
 */
package app.review

data class TermHead(
    val id: String,
    val kind: JourneyState,
    val name: String,
    val slug: String,
    val category: String?
)
