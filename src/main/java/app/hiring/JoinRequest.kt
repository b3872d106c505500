package app.hiring

import androidx.compose.runtime.Stable

/**
 * A join request — an email with an optional title and message.
 */
@Stable
internal data class JoinRequest(
    val id: String,
    val email: String,
    val title: String?,
    val message: String?,
    val createdAt: String?,
)
