package app.jobs

import app.ai.chat.SupabaseRestClient
import app.applications.ApplicationsClient
import app.data.OfflineRepository
import app.evrevan.BoardJob
import app.evrevan.Filters
import app.evrevan.JobDetail
import app.evrevan.MatchReason
import app.evrevan.MyHiringApp
import app.evrevan.Pick
import kotlinx.coroutines.flow.last
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/**
 * The job board's data over the stand-in's job_openings (the org side, app/ui/JobRepository.kt, writes
 * the same postings): open roles from verified organisations (job_board), one posting with its match
 * (job_posting), applying (job_apply, then the application is tracked through [applications]), the
 * user's own applications (my_hiring_apps, kept a minute in [cache]) and the resumes and cover letters
 * an application can carry.
 */
class JobRepository(
    private val api: SupabaseRestClient,
    private val applications: ApplicationsClient,
    private val cache: () -> OfflineRepository,
) {
    /** One page of 20 roles for [filters]; the count is how many this page holds. */
    suspend fun listJobs(filters: Filters, page: Int): Pair<List<BoardJob>, Int> {
        val rows = api.callRpc("job_board", SupabaseRestClient.params(
            "p_q" to filters.q?.takeIf { it.isNotBlank() }, "p_kind" to filters.kind, "p_mode" to filters.mode,
            "p_grade" to filters.validGrade, "p_responsive" to filters.responsive, "p_page" to page,
        ), readOnly = true).objects()
        return rows.map { o ->
            BoardJob(o.s("id")!!, o.s("title") ?: "", o.s("org_name") ?: "", o.b("verified_plus"), o.b("campus_drive"),
                o.s("employment_type"), meta(o), o.s("salary"), o.s("band"), null, null, o.b("applied"), o.strings("skills"))
        } to rows.size
    }

    /** The user's own applications on the board, newest first. */
    suspend fun myHiringApps(): List<MyHiringApp> =
        cache().cachedFlow({ api.callRpc("my_hiring_apps", readOnly = true) }, "board:mine", 60_000).last().objects().map { o ->
            MyHiringApp(o.s("id")!!, o.s("title") ?: "", o.s("org") ?: "", o.s("created_at"), o.s("next_round"), o.s("next_at"),
                o.i("open_requests") ?: 0, o.s("stage_label") ?: "Applied")
        }

    /** One posting with the user's match and application, if any. */
    suspend fun getJob(id: String): JobDetail {
        val o = api.callRpc("job_posting", SupabaseRestClient.params("p_id" to id), readOnly = true) as JsonObject
        return JobDetail(o.s("id")!!, o.s("title") ?: "", o.s("org_name") ?: "", o.b("verified_plus"), meta(o), o.s("salary"),
            o.s("description") ?: "", o.s("eligibility"), o.strings("skills"), o.s("band"),
            (o["reasons"] as? JsonArray).objects().map { MatchReason(it.s("kind") ?: "", it.s("text") ?: "") },
            o.strings("missing"), o.s("match_note"), o.s("application_id"), o.s("applied_at"), o.b("open"))
    }

    /** The user's resumes, primary first. */
    suspend fun myResumes(): List<Pick> =
        api.selectRows("resumes", "select=id,title&order=is_primary.desc,updated_at.desc").objects().map { Pick(it.s("id")!!, it.s("title") ?: "Resume") }

    /** The user's cover letters, newest first. */
    suspend fun myGarveNex(): List<Pick> =
        api.selectRows("cover_letters", "select=id,title&order=updated_at.desc").objects().map { Pick(it.s("id")!!, it.s("title") ?: "Cover letter") }

    /** Applies to [jobId] with a resume and a cover letter (a saved one or typed text); gives the application's id. */
    suspend fun submitApplication(jobId: String, resumeId: String, coverLetterId: String, coverLetterText: String, answers: Set<String>): String? {
        val o = api.callRpc("job_apply", SupabaseRestClient.params(
            "p_opening" to jobId, "p_resume" to resumeId.ifBlank { null }, "p_cover_letter" to coverLetterId.ifBlank { null },
            "p_cover_text" to coverLetterText.ifBlank { null }, "p_answers" to JsonArray(answers.map { JsonPrimitive(it) }),
        )) as? JsonObject ?: return null
        applications.track(o.s("org_name") ?: "", o.s("title") ?: "")
        return o.s("id")
    }

    /** "Location · Mode · Internship" from what the row gives. */
    private fun meta(o: JsonObject) = listOfNotNull(o.s("location"), o.s("work_mode")?.replaceFirstChar { it.uppercase() },
        o.s("employment_type")?.replaceFirstChar { it.uppercase() }).joinToString(" \u00b7 ")

    private fun JsonElement?.objects(): List<JsonObject> = (this as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
    private fun JsonObject.s(k: String) = (this[k] as? JsonPrimitive)?.takeIf { it.isString }?.content
    private fun JsonObject.b(k: String) = (this[k] as? JsonPrimitive)?.booleanOrNull == true
    private fun JsonObject.i(k: String) = (this[k] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.strings(k: String) = (this[k] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
}
