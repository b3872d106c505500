package app.ui3

/** Timestamps from the server, read as [app.display.parseInstant] reads them. */
object TimestampParser {
    fun parse(value: String?) = app.display.parseInstant(value)
}
