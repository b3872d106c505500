/*
 * Strips whitespace and hyphens from input, uppercases it, then matches it against an optional
 * regex.
 */
package app.analytics

import java.util.regex.Pattern

fun normalizeInput(raw: String): String {
    return Pattern.compile("[\\s-]").matcher(raw).replaceAll("").uppercase()
}

fun matchesPattern(pattern: String?, raw: String): Boolean {
    if (pattern == null) return true
    return try {
        Pattern.compile(pattern).matcher(normalizeInput(raw)).matches()
    } catch (e: Throwable) { true }
}
