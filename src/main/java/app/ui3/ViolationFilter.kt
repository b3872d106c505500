package app.ui3

/** Whether a monitored event of [kind] that lasted [durationMs] counts as a violation at [level]. */
fun shouldReport(kind: String, durationMs: Long, level: app.contacts.ExamMode): Boolean {
    // OFF overrides every kind, including those otherwise always reported.
    if (level == app.contacts.ExamMode.OFF) return false
    // Unknown kinds never count, and thresholds are inclusive: a 2000 ms tab_hidden counts.
    return when (kind) {
        "face_absent", "camera_off", "camera_covered" -> level == app.contacts.ExamMode.STRICT && durationMs >= 5000
        "other_voice" -> level == app.contacts.ExamMode.STRICT && durationMs >= 3000
        "fullscreen_exit", "paste", "devtools", "multi_display" -> true
        "tab_hidden", "window_blur" -> durationMs >= 2000
        "copy", "multi_face" -> level == app.contacts.ExamMode.STRICT
        else -> false
    }
}
