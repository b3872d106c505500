package app.garvenex

/** Inputs for a cover letter. */
data class LetterBrief(
    val company: String,
    val role: String,
    val manager: String,
    val motivation: String,
    val jobDescription: String,
    val tone: LetterTone,
    val length: LetterLength,
    val resumeId: String?,
    val applicationId: String?,
    val language: String = "en",
)
