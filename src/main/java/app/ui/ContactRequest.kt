package app.ui

/** A request to connect with a candidate, as org_portal lists it (OrgPortalParser). */
data class ContactRequest(val id: String, val candidateName: String?, val job: String?, val status: String)

/** The portal's activity rows are [ActivityRow]s. */
typealias ActivityRow2 = ActivityRow

/** The org loaders (RecruiterInboxFetcher, AvailabilityFetcher) take the member's organisation under this name, as OrgViewModelFactory hands it. */
typealias InviteOptions = OrgMembership

/** Backend codes as words. */
object DriveLinkFormatter {
    /** "needs_info" reads "Needs info". */
    fun humanize(code: String): String = code.replace('_', ' ').replaceFirstChar { it.uppercase() }
}
