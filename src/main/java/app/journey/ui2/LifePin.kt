package app.journey.ui2

/**
 * Trailing fields default to no files, no status and not required, so callers may omit them.
 */
data class LifePin(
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
    /** Number of attached files; 0 = none. */
    val fileCount: Int = 0,
    /** Item status, or null when the pin has none. */
    val status: String? = null,
    /** Whether the pin is mandatory. */
    val required: Boolean = false,
)
