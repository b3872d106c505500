package applications.ui

/** A pipeline record due for a follow-up step. */
data class FollowupDue(
    val id: String,
    val company: String,
    val role: String,
    val sinceDays: Int,
    val step: Int,
    val action: String,
)
