/*
 * Trims and lowercases a mode string, returning the AssessLevel with that key, or OFF.
 */
package app.assess

fun parseMode(s: String?): AssessLevel {
    val target = s?.trim()?.lowercase()
    return AssessLevel.entries.firstOrNull { it.key == target }
        ?: AssessLevel.OFF
}
