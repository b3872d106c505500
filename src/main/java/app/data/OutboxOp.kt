/*
 * One queued outbox operation: what to run, with payload as text, plus its row, sequence,
 * attempts, state and error.
 */
package app.data

data class OutboxOp(
    val seq: Long,
    val opId: String,
    val kind: String,
    val target: String,
    val filter: String?,
    val payload: String,
    val collection: String?,
    val rowId: String?,
    val localFile: String?,
    val mime: String?,
    val attempts: Int,
    val state: Int,
    val error: String?,
    val createdAt: Long,
)
