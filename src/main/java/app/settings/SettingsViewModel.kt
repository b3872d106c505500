package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import app.ai.chat.LocalSettings
import app.data.remote.AppContainer
import app.tortevan.FlowTransforms
import app.ui3.StringUtils
import com.fenlelix.onecareer.core.model.NotificationPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State and actions for the settings screen. */
internal class SettingsViewModel(c: AppContainer) : ViewModel() {
    val container: AppContainer = c

    /** Local settings from the file-backed store, shared eagerly in the view-model scope. */
    val accountState: StateFlow<LocalSettings> =
        (container.fileStore.source as FlowTransforms)
            .stateIn(viewModelScope, SharingStarted.Eagerly, LocalSettings())
    private val _state = MutableStateFlow(SettingsUi())
    val state: StateFlow<SettingsUi> = _state.asStateFlow()

    init {
        // Load the notification prefs, the remote-notification status and the sign-in method.
        viewModelScope.launch {
            val container = this@SettingsViewModel.container
            // A failed or thrown refresh leaves prefs null, and updatePrefs then does nothing
            // until prefs load.
            val loaded =
                runCatching { container.getNotificationRepository().refresh().getOrNull() }
                    .getOrNull()
            // Connected only when a current token exists and a record is found for it. A missing
            // token or any failure counts as not connected.
            val connected =
                runCatching {
                    container.pushTokenRepository.currentFcmToken()
                        .getOrNull()
                        ?.let { container.pushTokenRepository.getByToken(it).getOrNull() != null }
                        ?: false
                }
                    .getOrElse { false }
            val signedInWith = container.sessionManager.lastProvider()
            _state.update {
                it.copy(
                    prefs = loaded,
                    remoteNotifyConnected = connected,
                    signedInWith = signedInWith
                )
            }
        }
        // Load the country list.
        viewModelScope.launch {
            // On failure the country list keeps its previous value and no message is shown.
            runCatching { container.getVacancyRepository().refresh().getOrThrow() }
                .onSuccess { list ->
                    _state.update {
                        it.copy(countries = list)
                    }
                }
        }
    }

    /** Marks the screen as saving, then runs [action] in the view-model scope. */
    fun startAction(onDone: () -> Unit, action: suspend () -> Unit, doneMessage: String) {
        // Set before launching so the UI shows saving at once. The update below clears it on
        // success and on failure.
        _state.update { it.copy(saving = true) }
        viewModelScope.launch {
            val result = runCatching { action() }
            val error = result.exceptionOrNull()
            _state.update {
                it.copy(
                    saving = false,
                    message = if (error != null) StringUtils.errorMessage(ChatException, error) else doneMessage,
                )
            }
            // Runs only on success, after the done message is already in the state.
            if (error == null) onDone()
        }
    }

    /**
     * Optimistic prefs update: flip the UI state, then persist; on failure **roll back to the
     * previous prefs** and surface the error, so a failed save never leaves the switch lying.
     */
    fun updatePrefs(transform: (NotificationPrefs) -> NotificationPrefs) {
        // The save persists exactly the captured updated value. On failure the rollback restores
        // the prefs captured here.
        val previous = _state.value.prefs ?: return // nothing loaded yet
        val updated = transform(previous)
        _state.update { it.copy(prefs = updated) }
        viewModelScope.launch {
            runCatching { container.getNotificationRepository().savePrefs(updated) }
                .onFailure { st ->
                    _state.update { it.copy(prefs = previous, message = StringUtils.errorMessage(ChatException, st)) }
                }
        }
    }
}
