package app.contacts

object ExamModeLookup {
  /** The mode stored under the given key, or [ExamMode.OFF] when none matches. */
  @JvmStatic
  fun fromKey(key: String?): ExamMode {
    // The key is trimmed and lowercased, so entry keys must be lowercase to match. Null or unknown
    // keys give OFF.
    return ExamMode.entries.firstOrNull { key?.trim()?.lowercase() == it.key } ?: ExamMode.OFF
  }
}
