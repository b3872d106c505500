package app.career

import app.ai.chat.SupabaseRestClient
import app.data.remote.KeywordTableOps
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The Jobs overview's next step: what to do, why, and the link that opens it. */
data class NextAction(val title: String, val detail: String, val link: String)

/** The next step under the name [JobsOverview] declares it by. */
typealias NextState = NextAction

/** One pipeline stage: its label, how many applications stand in it, and the list it opens. */
data class ActionType(val label: String, val count: Int, val link: String)

/** A must-do or today activity from `my_today`; [occursAt] holds its kind and what it is linked to. */
data class ActivityItem(val id: String, val title: String, val reason: String?, val occursAt: String, val isMustDo: Boolean)

/** The user's offers that still count, the ones due within a week, and the lapsed ones. */
data class OfferGroups(val validOffers: List<JobOffer>, val expiring: List<JobOffer>, val expired: List<JobOffer>)

/** A live job offer; the overview reads the company as its employer and the reply date as its deadline. */
data class JobOffer(val id: String, val company: String, val status: String, val respondBy: LocalDate?) {
    val employer: String get() = company
    val deadline: LocalDate? get() = respondBy
}

/** An upcoming interview round; the overview names it by its title and opens its application. */
data class InterviewRound(val id: String, val title: String?, val scheduledAt: Instant?, val applicationId: String?) {
    val employer: String? get() = title
    val jobId: String? get() = applicationId
}

/** An upcoming interview session the user joins as a candidate. */
data class AffiliationFetcher(val id: String, val title: String, val scheduledAt: Instant, val status: String) {
    val startsAt: Instant get() = scheduledAt
}

/** An interview session under the name the overview's next step reads it by. */
typealias MeetingSlot = AffiliationFetcher

/** The status sets and counts the overview's pipeline and next step rest on. */
object FilterLambda {
    /** Offers still to decide on. */
    val offerStatuses = listOf("received", "negotiating", "revised")

    /** Job switches that are over (no longer joining). */
    val excludedStatuses = listOf("joined", "completed", "cancelled")

    /** An activity's kind or link that belongs to the job search. */
    val actionPattern = Regex("application|interview|offer|job|follow", RegexOption.IGNORE_CASE)

    fun countOf(statuses: List<String>, vararg wanted: String): Int = statuses.count { it in wanted }
}

// The builder's calls to its loaders, in the forms it makes them.
internal fun TodayScheduleFetch(ds: DrawContext) = TodayScheduleFetch(ds.container.scope, ds.container.rest)
internal fun JobOffersFetch(ds: DrawContext, ownerId: String) = JobOffersFetch(ds.container.scope, ds.container.rest, ownerId)
internal fun EmploymentTransitionsFetch(ds: DrawContext, ownerId: String) =
    EmploymentTransitionsFetch(ds.container.scope, ds.container.rest, ownerId)
internal fun InterviewRoundsFetch(ds: DrawContext, ownerId: String, since: Instant, parser: DashboardViewModel) =
    InterviewRoundsFetch(ds.container.scope, ds.container.rest, ownerId, since, parser)
internal fun InterviewLoader(ds: KeywordTableOps, userId: String, now: Instant, parser: DashboardViewModel) =
    InterviewLoader(ds, userId, parser, now)

// The REST client's table read and RPC under the argument names the fetches pass.
internal suspend fun SupabaseRestClient.select(table: String, query: String): JsonElement = selectRows(table, query)
internal suspend fun SupabaseRestClient.rpc(function: String, body: JsonObject, expectList: Boolean): JsonElement =
    callRpc(function, body)
