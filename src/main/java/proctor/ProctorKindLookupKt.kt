package proctor

// Look up a kind by its tag (trimmed, case-insensitive). null for an unknown string.
internal fun String?.toProctorKind(): ProctorKind? {
    // A null receiver gives a null key, which matches no tag, so the result is null.
    val key = this?.trim()?.lowercase()
    return ProctorKind.entries.find { it.tag == key }
}
