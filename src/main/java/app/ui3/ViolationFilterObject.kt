package app.ui3

/** The violation rule of ViolationFilter.kt under the object name the monitors call. */
object ViolationFilter {
    fun shouldReport(kind: String, durationMs: Long, level: app.contacts.ExamMode): Boolean =
        app.ui3.shouldReport(kind, durationMs, level)
}
