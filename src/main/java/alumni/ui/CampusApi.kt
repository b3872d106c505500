/*
 * Wraps the server RPCs behind the campus placement, internship and alumni screens. Each call
 * takes the container's practiceRepository, packs its arguments as named p_ parameters with
 * SupabaseRestClient.paramsOf and hands them to callRpc. Only the directory search and drive
 * registration read the response. The other writes discard it, and the two list reads hand off to
 * their loader classes. No state of its own is kept between calls.
 */
package alumni.ui

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.campus.AlumniDirectory
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * The RPCs behind the campus surfaces.
 */
class CampusApi(val c: AppContainer) {
    /** The container, under the names the alumni actions reach it by. */
    val backend: AppContainer get() = c
    /**
     * Both aliases and the constructor field return the one same container instance.
     */
    val apiClient: AppContainer get() = c

    /**
     * Queries one page of the directory, starting offset rows in and at most limit long, and
     * decodes the response into AlumniDirectory with the repository's own Json instance. A query
     * that is null, empty or only spaces is sent as null, while "  ana " goes out as "ana". The
     * year filter is always sent as null.
     */
    suspend fun searchAlumniDirectory(
        org: String,
        q: String?,
        offers: String,
        offset: Int,
        limit: Int,
    ): AlumniDirectory {
        val client = c.practiceRepository
        return client.json.decodeFromJsonElement(
            AlumniDirectory.serializer(),
            client.callRpc(
                fn = "alumni_directory",
                params = SupabaseRestClient.paramsOf(
                    "p_org" to org,
                    "p_q" to q?.trim()?.takeIf(String::isNotEmpty),
                    "p_offers" to offers,
                    "p_year" to null,
                    "p_limit" to limit,
                    "p_offset" to offset,
                ),
                single = true,
            ),
        )
    }

    /**
     * The branch is trimmed but is still sent when it ends up empty, and cgpa is passed as given
     * whatever shareCgpa says.
     */
    suspend fun submitPlacementRoster(
        org: String,
        accept: Boolean,
        branch: String,
        graduationYear: Int?,
        shareCgpa: Boolean,
        cgpa: Double?,
        backlogs: Int,
    ) {
        c.practiceRepository.callRpc(
            fn = "placement_roster_join",
            params = SupabaseRestClient.paramsOf(
                "p_org" to org,
                "p_accept" to accept,
                "p_branch" to branch.trim(),
                "p_graduation_year" to graduationYear,
                "p_share_cgpa" to shareCgpa,
                "p_cgpa" to cgpa,
                "p_backlogs" to backlogs,
            ),
        )
    }

    /**
     * Unlike the roster join, a branch that is blank after trimming is sent as null, so "   " and
     * null reach the server alike.
     */
    suspend fun updateAlumniOptIn(
        org: String,
        join: Boolean,
        year: Int?,
        branch: String?,
        referrals: Boolean,
        mentoring: Boolean,
        announcements: Boolean,
    ) {
        c.practiceRepository.callRpc(
            fn = "alumni_optin",
            params = SupabaseRestClient.paramsOf(
                "p_org" to org,
                "p_join" to join,
                "p_year" to year,
                "p_branch" to branch?.trim()?.takeIf(String::isNotEmpty),
                "p_referrals" to referrals,
                "p_mentoring" to mentoring,
                "p_announcements" to announcements,
            ),
        )
    }

    /**
     * Returns false for any response that is not an object or has no dream key; for example, a
     * bare true or an empty object {} both give false.
     */
    suspend fun registerForDrive(drive: String): Boolean {
        val result = c.practiceRepository.callRpc(
            fn = "placement_register",
            params = SupabaseRestClient.paramsOf("p_drive" to drive),
        )
        // Only a boolean `dream: true` in an object response counts as true.
        return ((result as? JsonObject)?.get("dream") as? JsonPrimitive)?.booleanOrNull == true
    }

    /**
     * action is forwarded as given, with no check on this side.
     */
    suspend fun respondAlumniConnect(request: String, action: String) {
        c.practiceRepository.callRpc(
            fn = "alumni_connect_respond",
            params = SupabaseRestClient.paramsOf(
                "p_request" to request,
                "p_action" to action,
            ),
        )
    }

    suspend fun respondPlacementOffer(registration: String, accept: Boolean) {
        c.practiceRepository.callRpc(
            fn = "placement_offer_respond",
            params = SupabaseRestClient.paramsOf(
                "p_registration" to registration,
                "p_accept" to accept,
            ),
        )
    }

    /** The caller's campus: institutions, roster entries and drives with their checks (my_campus). */
    suspend fun myCampus(): JsonElement? = MyCampusLoader(c)() as JsonElement?

    /** The caller's internships with their weekly logs (my_internships). */
    suspend fun myInternships(): JsonElement? = MyInternshipsLoader(c)() as JsonElement?

    /** Claims credit for an internship with the college [org]; [p] holds the claim's fields (internship_submit). */
    suspend fun submitInternship(org: String, p: JsonObject) {
        c.practiceRepository.callRpc(fn = "internship_submit", params = SupabaseRestClient.paramsOf("p_org" to org, "p" to p))
    }

    /** Saves the week starting [week] of internship [id]; an existing log for that week is replaced (internship_log_save). */
    suspend fun saveInternLog(id: String, week: String, hours: Double, summary: String, reportUrl: String?) {
        // Only summary is trimmed; week and reportUrl go out exactly as given.
        c.practiceRepository.callRpc(
            fn = "internship_log_save",
            params = SupabaseRestClient.paramsOf(
                "p_id" to id,
                "p_week" to week,
                "p_hours" to hours,
                "p_summary" to summary.trim(),
                "p_report_url" to reportUrl,
            ),
        )
    }

    /** Leaves the placement cell roster of the college [org] (placement_roster_leave). */
    suspend fun leavePlacementRoster(org: String) {
        // Same RPC and parameter as leaveRosterCoroutine, which reaches it through a view model's
        // api.
        c.practiceRepository.callRpc(fn = "placement_roster_leave", params = SupabaseRestClient.paramsOf("p_org" to org))
    }
}
