package app.ui3

/** The contact-sharing screens' helpers: [parseInstant] reads the server's timestamps. */
object ContactRequestsScreen {
    fun parseInstant(value: String?) = app.display.parseInstant(value)
}
