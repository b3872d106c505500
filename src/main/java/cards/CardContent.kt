package cards

/** The card helpers under the name the round rows call: [parseInstant] is [app.display.parseInstant]. */
object CardContent {
    fun parseInstant(s: String?) = app.display.parseInstant(s)
}
