/*
 * Builds a MeetViewModel from the container, session id, enabled flag and mode captured at
 * construction.
 */
package app.meet

import androidx.lifecycle.viewmodel.CreationExtras
import app.data.remote.AppContainer

class MeetViewModelFactory(
    private val repository: AppContainer,
    private val sessionId: String,
    private val enabled: Boolean,
    private val mode: String
) {
    /**
     * The creation extras are never read, and each call returns a new view model.
     */
    operator fun invoke(initializer: CreationExtras): MeetViewModel {
        return MeetViewModel(repository, sessionId, enabled, mode)
    }
}
