/*
 * Turns the org_portal JSON into an OrgPortal. parse reads a root object and its nested org
 * object, then maps five arrays into row types. Four of those sections drop rows that lack their
 * key string and fill other missing strings with fixed defaults, while activity keeps every row.
 */
package app.ui

import app.ipc.aidl.OfferHelpers
import kotlinx.serialization.json.JsonElement

/*
 * ORG PORTAL PARSER
 * Parses the org_portal JSON blob defensively - missing objects and arrays are tolerated, rows without their key are skipped.
 */
internal object OrgPortalParser {

        /**
         * Role codes in list order; parse falls back to viewer for team members and recruiter for
         * invites, and both codes are in this list.
         */
        val ROLES = listOf("recruiter", "hiring_manager", "interviewer", "placement_officer", "admin", "viewer")

        /**
         * Display text per activity action code; parse keeps the raw code, and codes not listed
         * here have no label.
         */
        public val ACTION_LABELS: Map<String, String> = mapOf(
            "unlock" to "Unlocked a profile",
            "unlock_request" to "Asked to see a profile",
            "view" to "Viewed a profile",
            "contact_request" to "Asked to connect",
            "contact_reveal" to "Received contact details",
            "student_view" to "Viewed a student",
        )

        // Loose e-mail shape check: something@something.tld
        public val EMAIL_PATTERN = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$")

        /**
         * Each section is read separately, and mapNotNull keeps JSON array order while dropping
         * any row whose lambda returns null.
         */
        public fun parse(e: JsonElement): OrgPortal {
            val root = OfferHelpers.asJsonObject(e)
            val org = OfferHelpers.asJsonObject(root?.get("org"))
            // code and headline come from the nested card object, the rest from the row itself;
            // status defaults to active.
            val unlocked = OfferHelpers.jsonObjectList(root?.get("unlocked")).mapNotNull { o ->
                val c = OfferHelpers.asJsonObject(o.get("card"))
                UnlockedRow(
                    candidate = OfferHelpers.getStringField("candidate", o) ?: return@mapNotNull null,
                    name = OfferHelpers.getStringField("name", o),
                    code = OfferHelpers.getStringField("code", c),
                    headline = OfferHelpers.getStringField("headline", c),
                    status = OfferHelpers.getStringField("status", o) ?: "active",
                    requestedAt = OfferHelpers.getStringField("requested_at", o),
                    expiresAt = OfferHelpers.getStringField("expires_at", o),
                )
            }
            // Example: {"job_title":"Dev"} has no id and yields no row; adding "id":"7" gives a
            // request with status pending.
            val contacts = OfferHelpers.jsonObjectList(root?.get("contacts")).mapNotNull { o ->
                ContactRequest(
                    id = OfferHelpers.getStringField("id", o) ?: return@mapNotNull null,
                    candidateName = OfferHelpers.getStringField("candidate", o),
                    job = OfferHelpers.getStringField("job_title", o),
                    status = OfferHelpers.getStringField("status", o) ?: "pending",
                )
            }
            // The name falls back from name to email to the literal Member, so it is never null;
            // role defaults to viewer.
            val team = OfferHelpers.jsonObjectList(root?.get("team")).mapNotNull { o ->
                TeamMember(
                    userId = OfferHelpers.getStringField("user_id", o) ?: return@mapNotNull null,
                    name = OfferHelpers.getStringField("name", o) ?: OfferHelpers.getStringField("email", o) ?: "Member",
                    email = OfferHelpers.getStringField("email", o),
                    title = OfferHelpers.getStringField("title", o),
                    role = OfferHelpers.getStringField("role", o) ?: "viewer",
                    status = OfferHelpers.getStringField("status", o) ?: "active",
                    verified = OfferHelpers.getBooleanField("verified", o),
                    coc = OfferHelpers.getBooleanField("coc", o),
                )
            }
            // A missing email becomes an empty string and a missing role becomes recruiter.
            val invites = OfferHelpers.jsonObjectList(root?.get("invites")).mapNotNull { o ->
                InviteData(
                    token = OfferHelpers.getStringField("token", o) ?: return@mapNotNull null,
                    email = OfferHelpers.getStringField("email", o) ?: "",
                    role = OfferHelpers.getStringField("role", o) ?: "recruiter",
                    expiresAt = OfferHelpers.getStringField("expires_at", o),
                )
            }
            // This section uses map rather than mapNotNull, so even an empty object becomes a row;
            // cost stays null when absent.
            val activity = OfferHelpers.jsonObjectList(root?.get("activity"))
                .map { o -> ActivityRow2(at = OfferHelpers.getStringField("at", o), member = OfferHelpers.getStringField("member", o), action = OfferHelpers.getStringField("action", o) ?: "", candidate = OfferHelpers.getStringField("candidate", o), cost = OfferHelpers.getIntField("cost", o)) }
            // seatsUsed comes from root and defaults to 0, while seats and domains come from org,
            // so seats stays null when unset.
            return OrgPortal(
                unlocked = unlocked, contacts = contacts, team = team,
                seatsUsed = OfferHelpers.getIntField("seats_used", root) ?: 0, seats = OfferHelpers.getIntField("seats", org),
                domains = OfferHelpers.getStringList("email_domains", org), invites = invites, activity = activity,
            )
        }
}
