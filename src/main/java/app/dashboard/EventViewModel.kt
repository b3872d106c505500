package app.dashboard

import app.career.BaseViewModel
import app.di.AppContainer
import com.fenlelix.onecareer.feature.events.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the currently loaded event, empty until one is set. */
class EventViewModel(container: AppContainer) : BaseViewModel<Event?>(container) {

    var job: Job? = null

    /**
     * Starts null; state exposes this flow read-only, so only this class can set the event.
     */
    private val _state = MutableStateFlow<Event?>(null)
    val state: StateFlow<Event?> = _state

    companion object
}
