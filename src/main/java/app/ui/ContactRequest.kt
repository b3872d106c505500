package app.ui

/** A request to connect with a candidate, as org_portal lists it (OrgPortalParser). */
data class ContactRequest(val id: String, val candidateName: String?, val job: String?, val status: String)

/** The portal's activity rows are [ActivityRow]s. */
typealias ActivityRow2 = ActivityRow
