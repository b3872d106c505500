package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import app.ai.chat.LocalSettings
import app.data.remote.AppContainer
import app.util.StringUtils
import com.fenlelix.onecareer.core.model.NotificationPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State and actions for the settings screen. */
class SettingsViewModel(c: AppContainer) : ViewModel() {
    val container: AppContainer = c

    /** Local settings from the file-backed store, shared eagerly in the view-model scope. */
    val accountState: StateFlow<LocalSettings> =
        container.fileStore.source
            .stateIn(viewModelScope, SharingStarted.Eagerly, LocalSettings())
    private val _state = MutableStateFlow(SettingsUi())
    val state: StateFlow<SettingsUi> = _state.asStateFlow()
    /** The state as the settings actions update it. */
    val uiState: MutableStateFlow<SettingsUi> get() = _state

    init {
        // Load the notification prefs (the defaults when loading fails).
        viewModelScope.launch { LoadNotificationPrefs(this, this@SettingsViewModel).run() }
        // Load the country list.
        viewModelScope.launch {
            // On failure the country list keeps its previous value and no message is shown.
            runCatching { container.countryPackRepository.fetchCountryPacks().map { it.name } }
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
                    message = if (error != null) StringUtils.errorMessage(ChatException.Companion, error) else doneMessage,
                )
            }
            // Runs only on success, after the done message is already in the state.
            if (error == null) onDone()
        }
    }

    /** Turns the app lock on or off; the snackbar then says which. */
    fun setAppLock(on: Boolean) {
        viewModelScope.launch { applyAppLock(this@SettingsViewModel, on) }
    }

    /**
     * Optimistic prefs update: flip the UI state, then persist; on failure **roll back to the
     * previous prefs** and surface the error, so a failed save never leaves the switch lying.
     */
    fun updatePrefs(transform: (NotificationPrefs) -> NotificationPrefs) {
        // The save persists exactly the captured updated value. On failure the rollback restores
        // the prefs captured here, unless a later update has already replaced them.
        val previous = _state.value.prefs ?: return // nothing loaded yet
        val updated = transform(previous)
        _state.update { it.copy(prefs = updated) }
        viewModelScope.launch {
            runCatching { container.notificationRepository.savePrefs(updated) }
                .onFailure { st ->
                    _state.update { it.copy(prefs = if (it.prefs == updated) previous else it.prefs, message = StringUtils.errorMessage(ChatException.Companion, st)) }
                }
        }
    }
}
