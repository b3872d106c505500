/*
 * Records one timed signal by its kind, start time, duration and free-form values.
 */
package app.meet

data class SignalEvent(
    val kind: String,
    val startedAtMs: Long,
    val durationMs: Long,
    val value: Map<String, Any?>,
)
