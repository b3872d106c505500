package app.hiring

/**
 * An item of the reusable question library.
 */
data class QbItem(
    val id: String,
    val question: String,
    val competency: String?,
    val skill: String?,
    val roundType: String?,
    val qtype: String?,
    val difficulty: Int?,
    val scope: String?,
    val quality: Double?,
    val flagged: Boolean,
)
