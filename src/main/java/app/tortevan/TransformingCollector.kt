/*
 * Converts each upstream value into a derived value and passes it to the downstream collector,
 * using the mapping picked by variant. Every mapping first casts the input to the type it expects,
 * so a wrong input type throws instead of being skipped. Variant 4 can emit nothing, and variant 2
 * can throw instead of emitting. Every other input leads to exactly one emit. ComposedFlow uses
 * variants 0, 3 and 4, and the SettingsStore constructor gives variant 1.
 */
package app.tortevan

import alumni.ui2.isEvidenceHidden
import androidx.datastore.preferences.core.Preferences
import app.ai.chat.LocalSettings
import app.ai.chat.PrefKeys
import app.ai.chat.ThemeMode
import app.data.LocalRecord
import app.display.parseInstant
import app.events.EventRegistrations
import app.events.Registration
import app.rating.ScreenState
import app.reviews.TermPageData
import app.ui.theme.Accent
import app.ui2.CacheUi
import app.ui2.JsonFields
import app.ui2.UpNext
import h2.a0_2
import h2.c0_2
import h2.d_2
import h2.k0_2
import h2.n0_2
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import settings.SettingsStore

class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val variant: Int,
) : FlowCollector<Any?> {
    // The store itself is not used; this constructor selects the preferences mapping.
    constructor(downstream: FlowCollector<Any?>, store: SettingsStore) : this(downstream, 1)

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // Reads goal_title from the first element of the data array. A null array, an
                // empty array, a first element that is not an object, a missing key or a JSON null
                // all lead to emitting null. Non-array data throws a ClassCastException instead.
                downstream.emit(((((value as CacheUi).data as JsonArray?)?.firstOrNull() as? JsonObject)?.get("goal_title") as? JsonPrimitive)?.contentOrNull)
            }
            1 -> {
                val prefs = value as Preferences
                // Missing keys fall back to fixed defaults: app lock false, dynamic color true,
                // AMOLED false, palette "ONE_CAREER", haptics true and onboarded false. A stored
                // theme name that ThemeMode.valueOf rejects, such as "DARKISH", becomes SYSTEM
                // because runCatching turns the exception into null.
                downstream.emit(LocalSettings(prefs[PrefKeys.appLockKey] ?: false, prefs[PrefKeys.themeKey]?.let { stored -> runCatching { ThemeMode.valueOf(stored) }.getOrNull() } ?: ThemeMode.SYSTEM, prefs[PrefKeys.pushTokenKey], prefs[PrefKeys.askedPushPermissionKey] ?: false, prefs[PrefKeys.lastChatSessionKey], prefs[PrefKeys.orgIdKey], prefs[PrefKeys.dynamicColorKey] ?: true, prefs[PrefKeys.amoledKey] ?: false, prefs[PrefKeys.paletteKey] ?: "ONE_CAREER", prefs[PrefKeys.hapticsKey] ?: true, prefs[PrefKeys.onboardedKey] ?: false, prefs[PrefKeys.goalKey]))
            }
            2 -> {
                val result = value as k0_2
                // A c0_2 rethrows the throwable it holds in b, and a d_2 emits its b value
                // downstream.
                if (result is c0_2) {
                    throw result.b
                } else if (result is d_2) {
                    downstream.emit(result.b)
                } else if (result is a0_2 || result is n0_2) {
                    // The a0_2 and n0_2 cases are treated as states that must never reach this
                    // collector.
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val rows = value as List<LocalRecord>
                val registrations = ArrayList<Registration>()
                for (record in rows) {
                    val payload = record.value as JsonObject
                    val nestedJson = payload["events"] as? JsonObject
                    val key = EventRegistrations.optionalString("event_id", payload)
                    // Rows without an event_id produce no registration and are dropped. Status
                    // defaults to "registered" and the title to "Event", while the time, mode and
                    // venue fields stay null when absent.
                    val registration = if (key != null) {
                        Registration(
                            key,
                            EventRegistrations.optionalString("status", payload) ?: "registered",
                            EventRegistrations.optionalString("registered_at", payload),
                            EventRegistrations.optionalString("title", nestedJson) ?: "Event",
                            EventRegistrations.optionalString("starts_at", nestedJson),
                            EventRegistrations.optionalString("ends_at", nestedJson),
                            EventRegistrations.optionalString("mode", nestedJson),
                            EventRegistrations.optionalString("venue", nestedJson),
                            record.syncState
                        )
                    } else null
                    if (registration != null) {
                        registrations.add(registration)
                    }
                }
                // associateBy keeps the last registration for each event id, so when two rows
                // share an id the later row replaces the earlier one.
                downstream.emit(registrations.associateBy { it.eventId })
            }
            4 -> {
                val state = value as ScreenState
                val term = (state.data as TermPageData?)?.term
                // A null data value or a missing term emits nothing, so downstream keeps its
                // previous term.
                if (term != null) {
                    downstream.emit(term)
                }
            }
            5 -> {
                val rows = value as List<JsonObject>
                // Now is read once per emission, so every row is compared against the same
                // instant.
                val now = Instant.now()
                val destination = ArrayList<UpNext>()
                for (row in rows) {
                    val nestedJson = row["events"] as? JsonObject
                    val status = JsonFields.optionalString("status", row)
                    val startsAt = JsonFields.optionalString("starts_at", nestedJson)
                    if (startsAt != null) {
                        // Events without an end time count as ending when they start.
                        val endsAt = JsonFields.optionalString("ends_at", nestedJson) ?: startsAt
                        val endInstant = parseInstant(endsAt)
                        // An event ending exactly now is still kept. For example, an event ending
                        // at 10:00 is kept at 09:59 and dropped at 10:01. An end time that cannot
                        // be parsed drops the row.
                        if (endInstant != null && status in listOf("registered", "waitlisted") && !endInstant.isBefore(now)) {
                            // Waitlisted events get the "Event · waitlist" label, and all others
                            // get plain "Event".
                            destination.add(UpNext(Accent.EVENT, JsonFields.optionalString("title", nestedJson) ?: "Event", startsAt, if (status == "waitlisted") "Event · waitlist" else "Event", "/dashboard/events/${JsonFields.optionalString("event_id", row)}"))
                        }
                    }
                }
                downstream.emit(destination)
            }
            6 -> {
                // Only items whose status is exactly "open" and which isEvidenceHidden does not
                // exclude are counted. A missing status or a non-primitive status is not counted,
                // and an empty list emits 0.
                val total = (value as List<JsonObject>).count { item ->
                    val statusElement = item["status"] as? JsonPrimitive
                    val checkStatus = if (statusElement != null) statusElement.contentOrNull else null
                    checkStatus == "open" && !isEvidenceHidden(item)
                }
                downstream.emit(total)
            }
            else -> {
                val rows = value as List<JsonObject>
                val destination = ArrayList<String>()
                for (item in rows) {
                    // A lesson_id that is missing, is not a primitive, or is a JSON null is
                    // skipped.
                    val element = item["lesson_id"] as? JsonPrimitive
                    val label = if (element != null) element.contentOrNull else null
                    if (label != null) {
                        destination.add(label)
                    }
                }
                // toSet removes duplicates and keeps the first-seen order, so ["a", "b", "a"]
                // becomes {a, b}.
                downstream.emit(destination.toSet())
            }
        }
    }
}
