package app.auth

import app.account2.AccountKind

/**
 * UI state of the authentication screen.
 */
data class AuthUi(
    val mode: AuthMode,
    val name: String,
    val email: String,
    val password: String,
    val confirm: String,
    val kind: AccountKind,
    val busy: Boolean,
    val error: String?,
    val orgHint: String?,
    val sent: PendingStep?,
    val code: String,
)
