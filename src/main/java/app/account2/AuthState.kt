package app.account2

/** The app's view of the session: [SignedIn], [SignedOut], or not known yet. */
sealed interface AuthState

/** No session: the sign-in screen shows. */
data object SignedOut : AuthState

/** The session is still being restored. */
data object AuthLoading : AuthState

/** The session could not be checked with the server. */
data object AuthNetworkError : AuthState
