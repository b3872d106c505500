/*
 * Holds the inputs for one cover letter: job details, tone, length, optional linked resume and
 * application ids, and a language.
 */
package app.coverletter.ui

data class LetterBrief(
    val company: String,
    val role: String,
    val manager: String,
    val motivation: String,
    val jobDescription: String,
    val tone: MarkWithdrawn,
    val length: BoundsRect,
    val resumeId: String?,
    val applicationId: String?,
    val language: String = "en",
)
