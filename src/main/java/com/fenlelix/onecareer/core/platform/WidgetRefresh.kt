package com.fenlelix.onecareer.core.platform

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.account2.AuthLoading
import app.account2.SignedIn
import app.attachments.WidgetScheduler.refreshWidgets
import com.fenlelix.onecareer.OneCareerApp
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.ai.chat.SupabaseRestClient
import app.ui3.HomeWidgetUpdater

/**
 * Pulls fresh widget data and pushes it to the home-screen widgets.
 *
 * Fetches today's open plan items (daily plan), the next interview + the
 * next offer (my_calendar), and the top job matches (my_job_matches),
 * serializes a [WidgetSnapshot] into the "oc_widgets" SharedPreferences,
 * and asks the widgets to repaint.
 *
 * When signed out it writes an empty snapshot so a stale signed-in payload
 * can't linger on the home screen.
 */
class WidgetRefresh(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Returning success rather than failure stops WorkManager from rescheduling work that can
        // never run in this context.
        val app = applicationContext as? OneCareerApp ?: return Result.success()
        val container = app.container

        // A null here means no auth state arrived within 10 seconds. The worker retries rather
        // than clearing, so a slow start never blanks a signed-in user's widgets.
        val auth = withTimeoutOrNull(10_000) { container.auth.sessionStatus.first { it != AuthLoading } }
        if (auth == null) return Result.retry()
        if (auth !is SignedIn) {
            val cleared = WidgetSnapshot()
            applicationContext.getSharedPreferences(
                "oc_widgets", Context.MODE_PRIVATE,
            ).edit()
                .putString("snap", SupabaseRestClient.lazyConfig.encodeToString(WidgetSnapshot.serializer(), cleared))
                .apply()
            refreshWidgets(applicationContext)
            return Result.success()
        }

        val practice = container.dailyPlanRepository
        val today = LocalDate.now()

        // Today's plan — open items only, first four after sorting.
        val daily = runCatching { practice.fetchDailyPlan() }.getOrNull()
        // The sort is ascending and stable, so the lowest priority values fill the four slots, and
        // equal priorities keep the server order.
        val tasks = daily?.items
            ?.filter { !it.done }
            ?.sortedBy { it.priority }
            ?.take(4)
            ?.map { WidgetSnapshot.Line(it.title, it.why, it.href) }
            ?: emptyList()

        // Next interview + next offer from the 3-week calendar horizon.
        val calendar = runCatching {
            // A throw or a non-array reply becomes an empty list, so one failing RPC leaves that
            // section empty without failing the worker.
            container.restClient().callRpc(
                "my_calendar",
                SupabaseRestClient.jsonObjectOf(
                    "p_from" to today.toString(),
                    "p_to" to today.plusDays(21).toString(),
                ),
                true,
            ) as? JsonArray
        }.getOrNull()?.mapNotNull { it as? JsonObject }.orEmpty()

        // Cells with neither starts_at nor on_date have a null key, and sortedBy puts nulls first.
        // Keys compare as plain strings, so the order is chronological only while both fields use
        // the same ISO layout.
        val open = calendar.filter { cell -> getString("status", cell) !in listOf("completed", "cancelled") }
            .sortedBy { cell -> getString("starts_at", cell) ?: getString("on_date", cell) }
        // Because the list is already sorted, the first match in each group is the earliest open
        // entry.
        val nextInterview = open.firstNotNullOfOrNull { cell ->
            if (getString("grp", cell) == "interviews") toLine(cell) else null
        }
        val nextOffer = open.firstNotNullOfOrNull { cell ->
            if (getString("grp", cell) == "offers") toLine(cell) else null
        }

        // Top three job matches.
        val matches = runCatching {
            container.restClient().callRpc(
                "my_job_matches",
                SupabaseRestClient.jsonObjectOf("p_limit" to 3),
                true,
            ) as? JsonArray
        }.getOrNull()?.mapNotNull { (it as? JsonObject) }?.map { row ->
            WidgetSnapshot.Line(
                title = getString("title", row) ?: "Job",
                sub = listOfNotNull(getString("org", row), getString("location", row)).joinToString(" · "),
                link = "/dashboard/hiring/${getString("opening_id", row)}",
            )
        }.orEmpty()

        val snapshot = WidgetSnapshot(
            plan = tasks,
            interview = nextInterview,
            offer = nextOffer,
            jobs = matches,
            signedIn = true,
            savedAt = System.currentTimeMillis(),
        )
        // apply() updates the in-memory map at once, so refreshWidgets in this process already
        // reads the new snapshot.
        applicationContext.getSharedPreferences("oc_widgets", Context.MODE_PRIVATE)
            .edit()
            .putString("snap", SupabaseRestClient.lazyConfig.encodeToString(WidgetSnapshot.serializer(), snapshot))
            .apply()
        // Also update the home widget with the next interview
        HomeWidgetUpdater.update(
            applicationContext,
            nextTaskTitle = nextInterview?.title,
            nextTaskCta = nextInterview?.link
        )
        refreshWidgets(applicationContext)
        return Result.success()
    }

    companion object {
        /** A one-off refresh, now. */
        fun refresh(context: Context) = app.attachments.WidgetScheduler.enqueueNow(context)

        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /** Returns the string value stored under [key], or null when absent or not a string. */
        fun getString(key: String, obj: JsonObject?): String? =
            (obj?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

        /**
         * Interview and offer cells share this mapping. detail falls back to location when detail
         * is absent.
         */
        fun toLine(c: JsonObject?): WidgetSnapshot.Line? = if (c == null) null else WidgetSnapshot.Line(
            title = getString("title", c) ?: "",
            sub = getString("detail", c) ?: getString("location", c),
            link = getString("href", c),
            at = getString("starts_at", c) ?: getString("on_date", c),
        )
    }
}
