package app.account2

/** Signed-in auth state with the user's id and optional email. */
internal data class SignedIn(
    val userId: String,
    val email: String?
) : AuthState
