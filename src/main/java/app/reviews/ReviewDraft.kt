package app.reviews


data class ReviewDraft(
    val termId: String,
    val relation: String,
    val roleTitle: String,
    val overall: Int,
    val ratings: Map<String, Int>,
    val pros: String,
    val cons: String,
    val advice: String,
    val recommend: Boolean?,
    val location: String,
) {
    /**
     * A human message when the draft can't be sent yet, or `null` when it's ready.
     */
    fun validationHint(): String? {
        // Checks run in this order, so a missing rating is reported before short text or a blank
        // relation.
        if (overall !in 1..5) return "Pick an overall rating."
        // Pros and cons count together after trimming: 12 + 8 characters passes, 12 + 7 does not.
        if (pros.trim().length + cons.trim().length < 20) {
            return "Tell us a little more: what's good and what could be better?"
        }
        if (relation.isBlank()) return "Tell us how you know this place."
        return null
    }
}
