package app.review

import ratings.RatingSet

/**
 * An in-progress review. [overall] is the 1-5 star rating.
 */
data class ReviewDraft(
    val termId: String, val relation: String, val roleTitle: String,
    val overall: Int = 0,
    val ratings: RatingSet = RatingSet(),
    val pros: String = "",
    val cons: String = "",
    val advice: String = "",
    val recommend: Boolean? = null,
    val location: String = "",
) {
    /** The field-level validation message, or null when valid. */
    fun validationMessage(): String? = when {
        // Checks run in order and only the first failing message is returned; the default 0 counts
        // as no rating.
        overall !in 1..5 -> "Pick an overall rating."
        // The two trimmed texts together must reach 20 characters, so 20 in pros with empty cons
        // passes.
        pros.trim().length + cons.trim().length < 20 -> "Tell us a little more: what's good and what could be better?"
        relation.isBlank() -> "Tell us how you know this place."
        else -> null
    }
}
