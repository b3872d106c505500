package app.feedback2

/**
 * Feedback and testimonial categories, status labels, length limits and validation.
 */
object FeedbackConfig {
    /**
     * Order matters: kindOf falls back to the last entry, so an unknown key is stored as "safety".
     */
    val kinds = listOf(
        Kind("idea", "💡", "Idea"),
        Kind("bug", "🐞", "Something's broken"),
        Kind("question", "❓", "Question"),
        Kind("praise", "💖", "Praise"),
        Kind("content", "🚩", "Wrong or bad content"),
        Kind("safety", "🛡️", "Safety concern"),
    )

    /** Falls back to the last kind when [key] is unknown. */
    fun kindOf(key: String?): Kind = kinds.firstOrNull { it.key == key } ?: kinds.last()

    /** Labels for the feedback status. */
    val statusLabels = mapOf(
        "open" to "Received",
        "in_progress" to "Being looked at",
        "resolved" to "Resolved",
        "closed" to "Closed",
    )

    /** Moderation labels for testimonials. */
    val moderationLabels = mapOf(
        "pending" to "Waiting for review",
        "approved" to "Published",
        "rejected" to "Not published",
        "hidden" to "Hidden",
    )

    // Length limits used both for validation and for truncating what is written.
    const val MESSAGE_MAX = 4000
    const val SCREEN_MAX = 200
    /** The app's feature names. */
    val features = listOf(
        "Life journey", "Vault", "Skills & exams", "Certificates", "AI coach",
        "Resume studio", "Interview rounds", "Applications", "Job switch kit", "Events",
    )

    const val QUOTE_MAX = 600
    const val NAME_MAX = 60
    const val ROLE_MAX = 100

    /** Returns the first blocking message, or null when valid. */
    fun validate(message: String): String? = when {
        // The minimum uses trimmed length, so "  a  " fails. The maximum counts the untrimmed
        // text.
        message.trim().length < 3 -> "Tell us a little more (at least 3 characters)."
        // Counts code points, so an emoji counts once. The message hardcodes 4,000 and must change
        // with MESSAGE_MAX.
        message.codePointCount(0, message.length) > MESSAGE_MAX -> "That's too long — keep it under 4,000 characters."
        else -> null
    }

    /**
     * Checks run in order, so missing consent is reported even when the quote is also too short.
     */
    fun validateTestimonial(quote: String, name: String, consentOk: Boolean): String? = when {
        !consentOk -> "Please tick the consent box."
        // The quote is not trimmed here, so surrounding spaces count toward the 20.
        quote.codePointCount(0, quote.length) < 20 -> "Write at least 20 characters."
        quote.codePointCount(0, quote.length) > QUOTE_MAX -> "Keep it under $QUOTE_MAX characters."
        // Counts the untrimmed name: "A" fails and "Al" passes.
        name.codePointCount(0, name.length) !in 2..NAME_MAX -> "Add the name to show (2 to $NAME_MAX characters)."
        else -> null
    }
}
