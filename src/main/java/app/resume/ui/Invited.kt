/*
 * Holds one invited person's status, credit count and four nullable milestone strings.
 */
package app.resume.ui

data class Invited(
    val id: String,
    val name: String,
    val status: String,
    val joinedAt: String?,
    val activatedAt: String?,
    val verifiedAt: String?,
    val orgRewardedAt: String?,
    val credits: Int,
)
