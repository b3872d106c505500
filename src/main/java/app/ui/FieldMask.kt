/*
 * Carries one field's masked text, its state, an expiry, and a flag for whether a request is
 * allowed.
 */
package app.ui

data class FieldMask(
    val field: String,
    val masked: String?,
    val state: String?,
    val expiresAt: String?,
    val canRequest: Boolean,
)
