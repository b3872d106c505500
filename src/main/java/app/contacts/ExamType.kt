package app.contacts

/** The warning level a proctoring monitor reaches as strikes add up (ExamTypeLookup reads the key). */
enum class ExamType(val key: String) {
    WARN("warn"),
    FINAL("final"),
    FLAGGED("flagged");

    companion object {
        /** AssessmentMonitor reads the level an assess_signal answer names through ExamTypeLookup. */
        fun fromKey(key: String?): ExamType? = ExamTypeLookup.fromKey(key)
    }
}
