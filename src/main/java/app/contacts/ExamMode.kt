package app.contacts

/**
 * How closely an exam is proctored, by the key the server stores (assessments.proctoring):
 * OFF watches nothing, STANDARD counts focus losses, STRICT also needs the camera and microphone.
 * ExamModeLookup.fromKey reads it; any other key is OFF.
 */
enum class ExamMode(val key: String) {
    OFF("off"),
    STANDARD("standard"),
    STRICT("strict"),
}
