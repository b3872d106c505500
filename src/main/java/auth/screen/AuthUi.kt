/*
 * Immutable auth screen state, changed only through copy, for example when error, sent and code
 * are cleared together.
 */
package auth.screen

import app.auth.AccountKind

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
    val sent: SentState?,
    val code: String,
)
