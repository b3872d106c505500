package app.feature

/** Where a deep link leads: a [NativeRoute] in the app or a [UrlRoute] on the web. */
sealed interface LinkTarget
