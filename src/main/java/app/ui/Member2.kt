/*
 * Holds one member's user id, name and role, printed as Member.
 */
package app.ui

data class Member2(
    val userId: String,
    val name: String,
    val role: String,
) {
    override fun toString(): String = "Member(userId=$userId, name=$name, role=$role)"
}
