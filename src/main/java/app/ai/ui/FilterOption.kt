/*
 * Holds one filter choice: a key, a label and a nullable count.
 */
package app.ai.ui

data class FilterOption(
    val key: String,
    val label: String,
    val count: Int?,
)
