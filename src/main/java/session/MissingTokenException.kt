package session

/** Thrown when no user is signed in: the app's one signed-out exception, under this package's name. */
typealias MissingTokenException = app.network.MissingTokenException
