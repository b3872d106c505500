/*
 * Assembles the career dashboard summary by running seven data fetches concurrently and merging
 * them into one JobsOverview. The data source must be prepared before any fetch starts. Offers are
 * split into valid, expiring and expired groups, schedule JSON becomes activity items, and
 * pickNextAction picks one recommended step by fixed priority. The same offer groups and interview
 * lists feed both the pipeline counts and that choice, so the two agree.
 */
package app.career

import app.json.jsonArray
import app.json.jsonString
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class DashboardStateBuilder(private val viewModel: DashboardViewModel) {
    suspend fun build(): JobsOverview = coroutineScope {
        // Runs before the async blocks are launched, so every fetch sees a prepared data source.
        viewModel.dataSource.prepare()
        val client = viewModel.client
        val ownerId = client.sessionManager.currentUserId().orEmpty()
        val now = Instant.now()
        val today = LocalDate.now()
        val ds = viewModel.dataSource

        // All fetches start at once inside coroutineScope; if one throws, the scope cancels the
        // rest and build rethrows the failure.
        val scheduleDeferred = async { TodayScheduleFetch(ds).fetch() }
        val statusesDeferred = async { ApplicationStatusLoader(ds, ownerId).load() }
        val offersDeferred = async { JobOffersFetch(ds, ownerId).fetch() }
        val transitionsDeferred = async { EmploymentTransitionsFetch(ds, ownerId).fetch() }
        val roundsDeferred = async { InterviewRoundsFetch(ds, ownerId, now, viewModel).fetch() }
        val meetingsDeferred = async { InterviewLoader(ds, ownerId, now, viewModel).load() }
        val matchesDeferred = async { JobMatchLoader(ds).load() }

        val statuses = statusesDeferred.await()
        val offers = offersDeferred.await()
        // Offers either already marked expired or past their reply date count as expired
        val trackedOffers = offers.filter { it.status in FilterLambda.offerStatuses || it.status == "expired" }
        // An offer with no deadline is expired only by its status. For example, a deadline of
        // yesterday lands here, but a deadline of today does not.
        val expiredOffers = trackedOffers.filter { it.status == "expired" || it.deadline?.isBefore(today) == true }
        val validOffers = trackedOffers.filter { it !in expiredOffers }
        val replyBy = today.plusDays(7L)
        // The window is inclusive: a deadline exactly seven days out counts as expiring, but eight
        // days out does not. Offers without a deadline never count as expiring.
        val expiringOffers = validOffers.filter { offer -> offer.deadline?.let { !it.isAfter(replyBy) } == true }
        val offerGroups = OfferGroups(validOffers, expiringOffers, expiredOffers)
        val transitions = transitionsDeferred.await()
        val rounds = roundsDeferred.await()
        val meetings = meetingsDeferred.await()
        val schedule = scheduleDeferred.await()
        val matchingJobs = matchesDeferred.await()

        val hiredTransitions = transitions.filter { it.status !in FilterLambda.excludedStatuses }

        val scheduleItems = schedule?.let { buildScheduleItems(it) } ?: emptyList()
        // Items whose id was missing or blank are dropped, since the next-action routes embed the
        // id.
        val activities = scheduleItems.filter { it.id.isNotBlank() }

        val nextAction = pickNextAction(activities, statuses, offerGroups, rounds, meetings, now)

        var pipelineStats = listOf(
            ActionType("Saved", FilterLambda.countOf(statuses, "saved"), "/dashboard/applications"),
            ActionType("Applied", FilterLambda.countOf(statuses, "applied", "screening"), "/dashboard/applications"),
            ActionType("Interview", maxOf(FilterLambda.countOf(statuses, "interview"), meetings.size + rounds.size), "/dashboard/applications"),
            ActionType("Offer", offerGroups.validOffers.size, if (viewModel.offersEnabled) "/dashboard/offers" else "/dashboard/applications"),
            ActionType("Joining", hiredTransitions.size, if (viewModel.transitionsEnabled) "/dashboard/transitions" else "/dashboard/applications")
        )
        val activeCount = statuses.count { it in listOf("applied", "screening", "interview", "offer") }

        // upcoming adds meetings and rounds, the same sum that sets the floor for the Interview
        // stage. With 1 interview status, 2 meetings and 1 round, both show 3.
        return@coroutineScope JobsOverview(
            next = nextAction,
            pipeline = pipelineStats,
            matches = matchingJobs,
            upcoming = meetings.size + rounds.size,
            active = activeCount,
            validOffers = offerGroups.validOffers.size,
            expiring = offerGroups.expiring.size,
            expired = offerGroups.expired.size
        )
    }

    /**
     * Turns the must_do and today arrays of the schedule JSON into activity items, with must-do
     * entries first. Entries that are not objects are skipped, and missing strings become empty.
     */
    private fun buildScheduleItems(schedule: JsonObject): List<ActivityItem> {
        val mustDoItems = jsonArray("must_do", schedule).mapNotNull { it as? JsonObject }.map { item ->
            val id = jsonString("id", item) ?: ""
            val title = jsonString("title", item) ?: ""
            val reason = jsonString("reason", item)
            val kind = jsonString("kind", item) ?: ""
            // A string or number linked value contributes its content, while JSON null or an
            // absent value contributes nothing. An object or array contributes its JSON text.
            val linked = when (val element = item["linked"]) {
                null -> ""
                is JsonPrimitive -> element.contentOrNull ?: ""
                else -> element.toString()
            }
            ActivityItem(id, title, reason, "$kind $linked", true)
        }
        val todayItems = jsonArray("today", schedule).mapNotNull { it as? JsonObject }.map { item ->
            // The first reason is either plain text or an object carrying a "text" field
            val firstReason = jsonArray("reasons", item).firstOrNull()
            // Only the first reason is read. A missing reasons array, an empty one, or a first
            // entry of another shape leaves the reason null.
            val reason = if (firstReason != null) {
                (firstReason as? JsonPrimitive)?.contentOrNull
                    ?: (firstReason as? JsonObject)?.let { jsonString("text", it) }
            } else {
                null
            }
            val id = jsonString("id", item) ?: ""
            val title = jsonString("title", item) ?: ""
            val sourceType = jsonString("source_type", item) ?: ""
            val linked = when (val element = item["linked"]) {
                null -> ""
                is JsonPrimitive -> element.contentOrNull ?: ""
                else -> element.toString()
            }
            val kind = jsonString("kind", item) ?: ""
            // Source type, linked and kind are joined in that order with single spaces, so an
            // absent part leaves its spaces in place. For example, source type task with no linked
            // value and kind call gives "task  call".
            ActivityItem(id, title, reason, "$sourceType $linked $kind", false)
        }
        return mustDoItems + todayItems
    }

    /**
     * Returns the first match in a fixed priority: must-do activity, today activity, soon meeting,
     * expired offer, expiring offer, two or more valid offers, any interview round, then a resume,
     * new-job or follow-up prompt based on active applications. Within each step, the earlier
     * position in its list wins.
     */
    private fun pickNextAction(
        activities: List<ActivityItem>,
        statuses: List<String>,
        groups: OfferGroups,
        rounds: List<InterviewRound>,
        meetings: List<MeetingSlot>,
        now: Instant
    ): NextAction {
        activities.find { it.isMustDo && FilterLambda.actionPattern.containsMatchIn(it.occursAt) }?.let {
            return NextAction(it.title, it.reason ?: "Must do: it has a deadline", "/dashboard/activities?open=${it.id}")
        }
        activities.find { !it.isMustDo && FilterLambda.actionPattern.containsMatchIn(it.occursAt) }?.let {
            return NextAction(it.title, it.reason ?: "Ranked first for today by OC-Next", "/dashboard/activities?open=${it.id}")
        }
        // 86400000 ms = 24 hours
        meetings.find { it.startsAt.toEpochMilli() - now.toEpochMilli() < 86_400_000L }?.let {
            return NextAction("Get ready for ${it.title}", "In-app interview within 24 hours: check your camera and mic first.", "/meet/${it.id}")
        }
        groups.expired.firstOrNull()?.let {
            return NextAction("${it.employer} offer expired: ask for an extension or a renewed offer", "An expired offer can often be revived if you reply quickly.", "/dashboard/offers/${it.id}")
        }
        groups.expiring.firstOrNull()?.let {
            return NextAction("Decide on ${it.employer} before ${it.deadline}", "Reply date is within 7 days.", "/dashboard/offers/${it.id}")
        }
        if (groups.validOffers.size >= 2) {
            return NextAction("Compare your ${groups.validOffers.size} valid offers", "OC-Rank weighs pay, growth and risk for you.", "/dashboard/offers")
        }
        rounds.firstOrNull()?.let {
            // A blank or null employer falls back to generic text, and a null job id links to the
            // applications list.
            return NextAction("Prepare for ${it.employer?.takeUnless { name -> name.isBlank() } ?: "your next interview"}", "Interview coming up.", it.jobId?.let { id -> "/dashboard/applications/$id" } ?: "/dashboard/applications")
        }
        val activeCount = statuses.count { it in listOf("applied", "screening", "interview", "offer") }
        if (activeCount == 0 && viewModel.resumeEnabled) {
            return NextAction("Build your first resume", "Internships and campus drives start with a resume. AI drafts it from your studies and projects.", "/dashboard/resumes/new")
        } else if (activeCount == 0) {
            return NextAction("Add a job you're interested in", "AI tailors your resume and preps you for each one.", "/dashboard/applications/new")
        }
        return NextAction("Follow up on your open applications", "$activeCount in progress. A polite follow-up after a week helps.", "/dashboard/followups")
    }
}
