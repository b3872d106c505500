/*
 * Immutable record of one integrity event: its kind, optional timing and value, a seriousness
 * flag, actor, candidate note and optional decision.
 */
package app.ui

data class IntegrityEvent(
    val ref: String,
    val at: String?,
    val offsetMs: Long?,
    val kind: String,
    val durationMs: Long?,
    val value: String?,
    val serious: Boolean,
    val actor: String?,
    val candidateNote: String?,
    val decidable: Boolean,
    val decision: String?,
)
