package app.contacts

/** The exam type stored under the given key, or null when none matches. */
object ExamTypeLookup {
    /**
     * Uses the same trim-and-lowercase match as ExamModeLookup, but returns null instead of a
     * default.
     */
    @JvmStatic
    fun fromKey(key: String?): ExamType? =
        ExamType.entries.firstOrNull { key?.trim()?.lowercase() == it.key }
}
