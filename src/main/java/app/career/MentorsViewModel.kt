/*
 * Holds the viewer's mentoring sessions and event registrations for the mentors screen. On
 * creation it starts a non-forced cache refresh and a remote event refresh.
 */
package app.career

import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.settings.EventRegistrationRow
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class MentorsViewModel(
    c: AppContainer,
) : BaseViewModel(c) {
    // The viewer's own mentoring sessions, cached for five minutes.
    internal val mentoringCache = CachedResource(
        scope = viewModelScope,
        config = c,
        key = "mentors:mine",
        serializer = MyMentoring.serializer(),
        cacheDurationMs = 5 * 60_000L,
    ) { c.profileRepository.fetchCached("my_mentoring", single = true) }

    // Observes the viewer's event registrations.
    val eventRegistrations: StateFlow<List<EventRegistrationRow>> =
        c.settingsRepository.observeAll<EventRegistrationRow>("event_registrations")
            .windowed()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        // Not forced, so a cached copy younger than five minutes (300000 ms) is reused.
        mentoringCache.refresh(false)
        // runCatching drops any failure, so no message is shown.
        viewModelScope.launch { runCatching { eventRepository.refreshFromRemote(c) } }
    }

    companion object {
        /**
         * Returns text only for a JSON primitive. A null object, missing key, JSON null, object or
         * array gives null.
         */
        fun getStringField(key: String, obj: JsonObject?): String? = (obj?.get(key) as? JsonPrimitive)?.contentOrNull
    }
}
