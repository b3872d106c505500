/*
 * Immutable row holding a key, display label, count and optional detail text.
 */
package app.documents

internal data class Count(
    val key: String,
    val label: String,
    val count: Int,
    val detail: String?
)
