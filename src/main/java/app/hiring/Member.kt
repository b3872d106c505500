/*
 * Plain value type holding a member's user id, name and role.
 */
package app.hiring

data class Member(val userId: String, val name: String, val role: String)
