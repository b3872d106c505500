package app.account2

/** Outcome of a sign-up: signed in at once, or waiting for the e-mail confirmation. */
sealed interface SignUpToken

data object SignUpWithSession : SignUpToken

data object SignUpWithoutSession : SignUpToken
