package app.assess

/** Parses a server mode; an unknown or missing value falls back to OFF. */
internal fun parseMode(s: String?): ChipCallback =
    ChipCallback.entries.firstOrNull { it.value == s?.trim()?.lowercase() } ?: ChipCallback.OFF
