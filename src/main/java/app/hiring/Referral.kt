package app.hiring

import androidx.compose.runtime.Stable

/**
 * A referral record: referee, referrer, job and status.
 */
@Stable
internal data class Referral(
    val id: String,
    val referee: String,
    val email: String?,
    val job: String?,
    val createdAt: String?,
    val status: String,
    val referrer: String?,
    val mine: Boolean,
)
