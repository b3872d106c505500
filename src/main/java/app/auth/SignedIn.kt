/*
 * Holds the signed-in user's id and an optional email as an AuthState.
 */
package app.auth

data class SignedIn(val userId: String, val email: String?) : AuthState
