/*
 * One member's id, name, optional email and title, role, status and two flags.
 */
package app.ui

data class TeamMember(
    val userId: String,
    val name: String,
    val email: String?,
    val title: String?,
    val role: String,
    val status: String,
    val verified: Boolean,
    val coc: Boolean,
)
