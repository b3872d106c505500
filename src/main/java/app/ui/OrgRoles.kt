package app.ui

/** Org member role sets and the labels shown for a member's role. */
internal object OrgRoles {
    /**
     * These are the roles in the manageable tier. Interviewer and viewer have labels in roleLabel
     * but are left out of this set.
     */
    val manageableRoles: Set<String> = setOf("owner", "admin", "recruiter", "placement_officer", "hiring_manager")

    /**
     * This is a subset of manageableRoles that leaves out recruiter and placement_officer.
     */
    val managerRoles: Set<String> = setOf("owner", "admin", "hiring_manager")

    /** Org-admin tier: owner and admin. */
    val adminRoles: Set<String> = setOf("owner", "admin")

    /** Display label for an org role. Unknown roles are title-cased from their id;
     * a null role reads as "Member". */
    fun roleLabel(role: String?) = when (role) {
        "owner" -> "Owner"
        "admin" -> "Admin"
        "recruiter" -> "Recruiter"
        "hiring_manager" -> "Hiring manager"
        "placement_officer" -> "Placement officer"
        "interviewer" -> "Interviewer"
        "viewer" -> "Viewer"
        else -> role?.replace('_', ' ')?.replaceFirstChar { it.uppercase() } ?: "Member"
    }
}
