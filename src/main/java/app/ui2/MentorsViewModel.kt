/*
 * Builds the mentoring screen on the shared async scaffold. A cached loader fetches the user's
 * mentoring through the RPC, and stored event registrations stream from the local collection.
 * Creating the view model starts a load and a registration sync.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Mentoring screen state: the user's mentoring and the offline event registrations. */
class MentorsViewModel(container: AppContainer) : AsyncViewModel(container) {
    val loader = CachedLoader(
        viewModelScope,
        container,
        "mentors:mine",
        MyMentoring.serializer(),
        300_000L,
        FetchMyMentoring(container),
    )

    /**
     * Emits an empty list until the first local snapshot, and stops collecting five seconds after
     * the last subscriber leaves.
     */
    val offlineEvents = container.timerRepository.observeCollectionItems("event_registrations")
        .map { it.values.toList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    init {
        // With no cached data the loader still shows its full spinner; the flag only affects the
        // indicator over data.
        loader.refresh(showSpinner = false)
        viewModelScope.launch { EventSyncRunner(container)() }
    }

    private companion object {
        fun extractString(key: String, obj: JsonObject?): String? =
            (obj?.get(key) as? JsonPrimitive)?.contentOrNull
    }
}
