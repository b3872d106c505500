/*
 * Maps contact role keys to their display labels.
 */
package app.contacts2

/** Contact roles as key to label pairs. */
object ContactRoles {
    val ROLES: List<Pair<String, String>> =
        listOf(
            "manager" to "Manager",
            "colleague" to "Colleague",
            "hr" to "HR",
            "recruiter" to "Recruiter",
            "mentor" to "Mentor",
            "client" to "Client",
            "other" to "Other",
        )

    /**
     * Linear search by key, so a key not in ROLES, such as "friend", gives "Contact".
     */
    fun labelForRole(role: String): String = ROLES.firstOrNull { it.first == role }?.second ?: "Contact"
}
