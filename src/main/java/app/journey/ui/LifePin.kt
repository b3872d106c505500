/*
 * Immutable value holding one pin's fields; fileCount, status and required have defaults, so
 * callers may leave them out.
 */
package app.journey.ui

internal data class LifePin(
    val id: String,
    val key: String,
    val date: String?,
    val title: String,
    val label: String,
    val emoji: String,
    val color: Long,
    val plan: Boolean,
    val entityType: String?,
    val entityId: String?,
    val href: String?,
    val fileCount: Int = 0,
    val status: String? = null,
    val required: Boolean = false,
)
