package app.ui

/** A referral record. */
data class Referral(
    val id: String,
    val referee: String,
    val email: String?,
    val job: String?,
    val createdAt: String?,
    val status: String,
    val referrer: String?,
    val mine: Boolean,
)
