package com.fenlelix.onecareer.feature.events

import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.events.EventsLoader
import app.events.SessionRefreshTask
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.SharingStarted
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
        freshMs = 10 * 60_000L,
        loader = EventsLoader(c, this)
    )

    /**
     * Eagerly starts collecting at construction, so this holds an empty list until the first rows
     * arrive.
     */
    val registrations =
        c
            .timerRepository
            .observeCollection(
                tableName = "event_registrations",
                serializer = JsonObject.serializer(),
            ).map { rows -> rows }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Starts loading on construction, before any screen collects the list.
        eventsList.refresh(false)
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { SessionRefreshTask(this@EventsViewModel).run() }
    }

    /** Id of the signed-in user, or an empty string when there is none. */
    internal fun currentUserId(): String = container.auth.userId() ?: ""

    /** Loads a single event by id; null while offline or when the request fails. */
    suspend fun fetchEvent(id: String): Event? {
        val container = container
        // Offline returns null without a request, the same result as a failed one.
        if (!container.preferences.isOnline()) return null
        // Any request or decoding error becomes null; an empty result list also yields null
        // through firstOrNull.
        return runCatching {
            container.timerRepository.json.decodeFromJsonElement(
                ListSerializer(Event.serializer()),
                container.restApi()
                    .selectRows(
                        "events",
                        "select=id,kind,title,summary,description,mode,venue,starts_at,ends_at,status," +
                            "audience,capacity,credits_reward,tags,awarded_at,registration_closes_at,rules" +
                            "&id=eq.$id"
                    )
            )
        }.getOrNull()?.firstOrNull()
    }
}
