/*
 * Adapts one upstream flow for the dashboard by reshaping each emitted value into what its
 * consumer needs, with the transformation picked by the integer kind given at construction; the
 * settings constructor always picks kind 5. Kinds 0 to 6 turn cached rows, JSON lists, loadable
 * and cache states and stored preferences into a registration map, a home summary, up-next items,
 * an open count, a lesson id set, AppSettings or a goal title, and any other kind unwraps a state
 * and rethrows its failure. Every branch casts the value unchecked, so pairing a kind with the
 * wrong upstream value fails with a ClassCastException instead of emitting.
 */
package app.dashboard

import app.cache.CachedRow
import app.career.CacheUiState
import app.career.JsonReads
import app.career.UpNextItem
import app.data.AppSettings
import app.data.SettingsKeys
import app.data.ThemeMode
import app.home.HomeResponse
import app.openings.OpeningRules
import app.settings.SettingsStore
import app.state.Loadable
import app.ui.theme.AppPalette
import app.money.DateUtils
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Maps the values of one upstream flow, chosen by kind, before passing them on.
class DashboardFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    // Settings collector; the store itself is not needed for the mapping.
    constructor(downstream: FlowCollector<Any?>, store: SettingsStore) : this(downstream, 5)

    /**
     * The branch depends only on kind, not on the runtime type of value, and every branch except
     * kind 1 emits or throws exactly once per value.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val rows = value as List<CachedRow<*>>
                // Rows without an event_id are dropped, a missing status defaults to registered
                // and a missing title to Event, and each registration keeps its row version;
                // associateBy keeps the last row when two rows share an event id.
                val registrations = rows.mapNotNull { row ->
                    val o = row.data as JsonObject
                    val eventJson = o["events"] as? JsonObject
                    val eventId = EventRegistrations.string("event_id", o)
                    if (eventId == null) {
                        null
                    } else {
                        Registration(
                            eventId,
                            EventRegistrations.string("status", o) ?: "registered",
                            EventRegistrations.string("registered_at", o),
                            EventRegistrations.string("title", eventJson) ?: "Event",
                            EventRegistrations.string("starts_at", eventJson),
                            EventRegistrations.string("ends_at", eventJson),
                            EventRegistrations.string("mode", eventJson),
                            EventRegistrations.string("venue", eventJson),
                            row.version,
                        )
                    }
                }.associateBy { it.eventId }
                downstream.emit(registrations)
            }
            1 -> {
                // Nothing is emitted while the state has no data or the response has no summary,
                // so downstream gets no value for that emission.
                val summary = ((value as Loadable<*>).data as HomeResponse?)?.summary
                if (summary != null) {
                    downstream.emit(summary)
                }
            }
            2 -> {
                val rows = value as List<JsonObject>
                // Captured once so that every row in this emission is compared against the same
                // instant.
                val now = Instant.now()
                val items = rows.mapNotNull { row ->
                    val eventJson = row["events"] as? JsonObject
                    val status = JsonReads.string("status", row)
                    val startsAt = JsonReads.string("starts_at", eventJson)
                    if (startsAt != null) {
                        // Without ends_at the start time stands in as the end, so an event with
                        // only starts_at drops out as soon as it has started; a null parse result
                        // also drops the row.
                        val endsAt = DateUtils.parseInstant(JsonReads.string("ends_at", eventJson) ?: startsAt)
                        // Only events that haven't ended and that the user is registered or waitlisted for.
                        if (endsAt != null && status in listOf("registered", "waitlisted") && !endsAt.isBefore(now)) {
                            UpNextItem(
                                AppPalette.EVENT,
                                JsonReads.string("title", eventJson) ?: "Event",
                                startsAt,
                                if (status == "waitlisted") "Event · waitlist" else "Event",
                                "/dashboard/events/" + JsonReads.string("event_id", row),
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                // An empty list is still emitted when no row qualifies.
                downstream.emit(items)
            }
            3 -> {
                val rows = value as List<JsonObject>
                // Only rows whose status is exactly open and that OpeningRules doesn't treat as
                // expired are counted; a missing or JSON null status counts as not open.
                val openCount = rows.count { row ->
                    (row["status"] as? JsonPrimitive)?.contentOrNull == "open" && !OpeningRules.isExpired(row)
                }
                downstream.emit(openCount)
            }
            4 -> {
                val rows = value as List<JsonObject>
                // toSet removes duplicate lesson ids, and rows without a lesson_id are skipped.
                val lessonIds = rows.mapNotNull { row ->
                    (row["lesson_id"] as? JsonPrimitive)?.contentOrNull
                }.toSet()
                downstream.emit(lessonIds)
            }
            5 -> {
                val preferences = value as w2.b_2
                // Unset keys fall back to defaults: false for onboarding, biometric lock,
                // analytics opt-out and compact mode, true for notifications and email digest, and
                // null for the string values except portal.
                val onboarded = preferences.c(SettingsKeys.onboarded) as Boolean? ?: false
                val themeName = preferences.c(SettingsKeys.themeMode) as String?
                val themeMode = if (themeName != null) {
                    // valueOf throws for a name that isn't a ThemeMode constant; runCatching turns
                    // that into SYSTEM, so a stale stored name doesn't break the settings stream.
                    runCatching { ThemeMode.valueOf(themeName) }.getOrNull() ?: ThemeMode.SYSTEM
                } else {
                    ThemeMode.SYSTEM
                }
                val lastRoute = preferences.c(SettingsKeys.lastRoute) as String?
                val biometricLock = preferences.c(SettingsKeys.biometricLock) as Boolean? ?: false
                val pushToken = preferences.c(SettingsKeys.pushToken) as String?
                val lastSyncAt = preferences.c(SettingsKeys.lastSyncAt) as String?
                val notificationsEnabled = preferences.c(SettingsKeys.notificationsEnabled) as Boolean? ?: true
                val analyticsOptOut = preferences.c(SettingsKeys.analyticsOptOut) as Boolean? ?: false
                val portal = preferences.c(SettingsKeys.portal) as String? ?: "ONE_CAREER"
                val emailDigest = preferences.c(SettingsKeys.emailDigest) as Boolean? ?: true
                val compactMode = preferences.c(SettingsKeys.compactMode) as Boolean? ?: false
                val locale = preferences.c(SettingsKeys.locale) as String?
                downstream.emit(
                    AppSettings(
                        onboarded,
                        themeMode,
                        lastRoute,
                        biometricLock,
                        pushToken,
                        lastSyncAt,
                        notificationsEnabled,
                        analyticsOptOut,
                        portal,
                        emailDigest,
                        compactMode,
                        locale,
                    ),
                )
            }
            6 -> {
                // A null or empty array, or a first element that isn't an object or lacks
                // goal_title, emits null rather than skipping the emission.
                val first = ((value as CacheUiState<*>).data as JsonArray?)?.firstOrNull()
                val goalTitle = ((first as? JsonObject)?.get("goal_title") as? JsonPrimitive)?.contentOrNull
                downstream.emit(goalTitle)
            }
            else -> {
                // DataStore state: data is passed on, failures are rethrown.
                val data = when (val state = value as s2.i0_2<*>) {
                    is s2.a0_2 -> throw state.b
                    is s2.c_2 -> state.b
                    is s2.Y_2, is s2.l0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                }
                // Any kind outside 0 to 6 reaches this branch, so a mistyped kind surfaces as a
                // cast failure rather than being silently ignored.
                downstream.emit(data)
            }
        }
    }
}
