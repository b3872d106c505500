package com.fenlelix.onecareer.feature.events

import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.data.LocalRecord
import app.events.CancelRegistration
import app.events.EventsLoader
import app.events.RegisterForEvent
import app.events.registrationOf
import app.events.SessionRefreshTask
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Events listing, cached via [CachedLoader], plus the user's
 * `event_registrations` collection exposed as [registrations].
 */
class EventsViewModel(c: AppContainer) : AsyncViewModel(c) {

    /**
     * Entries younger than freshMs, 10 × 60,000 = 600,000 ms (ten minutes), count as fresh under
     * the "events:list" key.
     */
    val eventsList = CachedLoader(
        viewModelScope,
        c,
        "events:list",
        EventsPage.serializer(),
        ttlMillis = 10 * 60_000L,
        fetch = EventsLoader(c, this)::load
    )

    /**
     * Eagerly starts collecting at construction, so this holds an empty map until the first rows
     * arrive.
     */
    val registrations =
        c
            .timerRepository
            .observeCollection(
                collection = "event_registrations",
                serializer = JsonObject.serializer(),
            ).map { rows -> rows.mapNotNull { registrationOf(it as LocalRecord<*>) }.associateBy { it.eventId } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    init {
        // Starts loading on construction, before any screen collects the list.
        eventsList.refresh(false)
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { SessionRefreshTask(this, this@EventsViewModel).run() }
    }

    /** Id of the signed-in user, or an empty string when there is none. */
    internal fun registrationsOrEmpty(): String = container.auth.currentUserId() ?: ""

    /** Loads a single event by id; null while offline or when the request fails. */
    suspend fun fetchEvent(id: String): Event? {
        val container = container
        // Offline returns null without a request, the same result as a failed one.
        if (!container.network.isOnline()) return null
        // Any request or decoding error becomes null; an empty result list also yields null
        // through firstOrNull.
        return runCatching {
            container.timerRepository.json.decodeFromJsonElement(
                ListSerializer(Event.serializer()),
                container.restApi
                    .selectRows(
                        "events",
                        "select=id,kind,title,summary,description,mode,venue,starts_at,ends_at,status," +
                            "audience,capacity,credits_reward,tags,awarded_at,registration_closes_at,rules" +
                            "&id=eq.$id"
                    )
            )
        }.getOrNull()?.firstOrNull()
    }

    private val joined = MutableStateFlow<String?>(null)

    /** What the last registration made here came to (registered or waitlisted), null before one. */
    val joinedState: StateFlow<String?> = joined

    /** The registrations by event id, by the name the events screens read them. */
    val registrationsState get() = registrations

    /** Registers for [event] ([share]: the sponsors may see the profile), then re-reads the registrations. */
    fun join(event: Event, share: Boolean) =
        launchIfOnline("register") { joined.value = RegisterForEvent(this, event, share).run() }

    /** Cancels the registration for [eventId]; the change is kept locally and synced. */
    fun cancel(eventId: String) = launch("cancel") { CancelRegistration(this, eventId).run() }
}
