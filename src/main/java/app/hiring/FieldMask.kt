package app.hiring

import androidx.compose.runtime.Stable

/**
 * A candidate field as the client sees it: its masked value, [state], [expiresAt], and
 * [canRequest], whether a release can be requested.
 */
@Stable
internal data class FieldMask(
    val field: String,
    val masked: String?,
    val state: String?,
    val expiresAt: String?,
    val canRequest: Boolean,
)
