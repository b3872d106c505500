package app.auth

/** What the auth form does: sign in, sign up, e-mail a sign-in link, or reset the password. */
enum class AuthMode { SIGN_IN, SIGN_UP, LINK, FORGOT }

/** What was e-mailed and is awaited: the sign-up confirmation, a sign-in link, or a reset link. */
enum class PendingStep { CONFIRM, LINK, RESET }
