package app.dashboard2

import androidx.compose.ui.graphics.vector.ImageVector
import app.ai.chat.SupabaseRestClient
import app.data.OfflineRepository
import com.fenlelix.onecareer.core.model.DailyPlan
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.calendar.CalRow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** The user's focus, the goal chosen at onboarding (settings' "goal"); [key] is the stored value. */
enum class CareerFocus(val key: String) {
    FIND_JOB("find_job"), TRACK("track"), BUILD_RECORD("records"), GROW("learn"), HIRE("hire"),
}

/** How a Career Pulse line reads. */
enum class PulseTone { URGENT, INFO, GOOD }

/** The Today screen's sections, in the order a focus gives them. */
enum class SectionType { PULSE, NEXT_INTERVIEW, OFFERS, TASKS, JOBS, QUICK, HUBS }

/** A quick action tile ([Quick] under the name the Today screen uses). */
typealias QuickAction = Quick

/** The next interview's date and time, as the planner writes dated items. */
val interviewTimeFormatter: DateTimeFormatter get() = dateTimeFormat

/** When a dated item starts ([parseInstant]). */
fun interviewTimeOf(item: DatedItem): Instant? = parseInstant(item)

/** The day a dated item is due ([parseDueDate]). */
fun dueDateOf(item: DatedItem): LocalDate? = parseDueDate(item)

/** "today", "tomorrow", "in 3 days", "yesterday", "2 days ago". */
fun relativeDay(date: LocalDate, today: LocalDate): String {
    val days = ChronoUnit.DAYS.between(today, date)
    return when {
        days == 0L -> "today"
        days == 1L -> "tomorrow"
        days == -1L -> "yesterday"
        days > 1 -> "in $days days"
        else -> "${-days} days ago"
    }
}

/** The Today screen's state: the plan, the my_today queue, my_calendar's rows (raw), job matches and today's done keys. */
data class TodayUiState(
    val plan: DailyPlan? = null,
    val queue: List<TodayItem> = emptyList(),
    val calendar: Any? = null,
    val matches: List<JobMatch> = emptyList(),
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val doneKeys: Set<String> = emptySet(),
) {
    /** The calendar's rows; a reply that doesn't decode gives none. */
    val items: List<CalRow> get() = (calendar as? JsonElement)?.let {
        runCatching { SupabaseRestClient.json.decodeFromJsonElement(ListSerializer(CalRow.serializer()), it) }.getOrNull()
    }.orEmpty()

    /** The calendar's rows as dated items (interviews, offers, tasks), done when completed or cancelled. */
    fun datedItems(): List<DatedItem> = items.map {
        DatedItem(it.id, it.title, it.grp, it.startsAt, it.onDate, it.href, it.detail ?: it.location, it.sourceType, it.sourceId,
            it.status == "completed" || it.status == "done" || it.status == "cancelled")
    }
}

/** my_job_matches' rows as matches; a reply that doesn't decode gives none. */
internal fun jobMatchesOf(raw: Any?): List<JobMatch> = (raw as? kotlinx.serialization.json.JsonArray).orEmpty().mapNotNull { e ->
    val o = e as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
    fun s(k: String) = (o[k] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
    JobMatch(s("opening_id") ?: return@mapNotNull null, s("title") ?: "", s("org"), s("location"), s("tier"),
        (o["score"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toIntOrNull(), s("closes_on"))
}

/** Today's done keys, kept on the device under `today:done:<date>`; a missing or unreadable entry publishes nothing. */
internal suspend fun RefreshDoneKeys(store: OfflineRepository, publish: (Set<String>) -> Unit) {
    runCatching {
        store.dao().findKvValue("today:done:${LocalDate.now()}")?.json?.let {
            SupabaseRestClient.json.decodeFromString(SetSerializer(String.serializer()), it)
        }
    }.getOrNull()?.let(publish)
}

/** Today's plan (my_daily_plan through [app.account2.DailyPlanRepository]); a failed load keeps the shown plan. */
internal suspend fun ObserveTodayPlan(rest: SupabaseRestClient, ttl: Long, finishJob: () -> Unit, publish: (DailyPlan) -> Unit) {
    runCatching { app.account2.DailyPlanRepository(rest).fetchDailyPlan() }.onSuccess(publish)
    finishJob()
}

/** The day's queue (my_today over the next 120 minutes, as [FetchMyToday] asks); a failed load keeps the shown queue. */
internal suspend fun QueueRefreshCoroutine(timerRepository: OfflineRepository, rest: SupabaseRestClient, ttl: Long, finishJob: () -> Unit, publish: (List<TodayItem>) -> Unit) {
    runCatching {
        val raw = timerRepository.cachedFlow({ rest.callRpc("my_today", SupabaseRestClient.params("p_minutes" to 120)) }, "today:queue", ttl)
        raw.collect { publish(SupabaseRestClient.json.decodeFromJsonElement(ListSerializer(TodayItem.serializer()), it)) }
    }
    finishJob()
}

internal const val TAG = "Today"

/** The Today loaders' log: errors go to the device log. */
internal object MM {
    fun e(tag: String, message: String, t: Throwable) { android.util.Log.e(tag, message, t) }
    fun recordNonFatal(t: Throwable) { android.util.Log.w(TAG, "non-fatal", t) }
}

/** [SupabaseRestClient.callRpc] with the arguments the Today requests name; a cached read may be tried twice. */
internal suspend fun SupabaseRestClient.callRpc(function: String, params: kotlinx.serialization.json.JsonObject, cache: Boolean): JsonElement =
    callRpc(function, params, readOnly = cache)

/** A stored key-value row under the names [DoneIdsSaveCoroutine] gives it. */
internal fun KvEntry(key: String, value: String) = app.data.KvEntry(key, value)

internal suspend fun app.data.KvRowDao.upsert(entry: app.data.KvEntry) = upsertRows(entry)

/** [OfflineRepository.cachedFlow] with the arguments the Today loaders name. */
internal fun OfflineRepository.cachedFlow(key: String, ttlMs: Long, loader: suspend () -> Any?): kotlinx.coroutines.flow.Flow<JsonElement> =
    cachedFlow({ loader() as JsonElement }, key, ttlMs)
