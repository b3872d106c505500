package proctor

// Look up a mode by its tag (trimmed, case-insensitive). Defaults to OFF for an unknown tag.
internal fun String?.toIntegrityLevel(): IntegrityLevel {
    val key = this?.trim()?.lowercase()
    // A null or unmatched tag falls back to OFF, never null.
    return IntegrityLevel.entries.firstOrNull { it.tag == key } ?: IntegrityLevel.OFF
}
