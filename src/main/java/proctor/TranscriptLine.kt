package proctor

/** A single transcript line: its text, its timestamp and an optional confidence. */
data class TranscriptLine(
    val body: String,
    val atIso: String? = null,
    val confidence: Double? = null,
)
