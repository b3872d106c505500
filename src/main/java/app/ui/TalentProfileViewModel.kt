/*
 * Keeps a profile screen's state in three flows: a snapshot, the last error and a busy flag. The
 * profile is loaded once at construction through the offline repository. submit and perform each
 * run one user action at a time and can follow it with a forced reload.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.OfflineRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TalentProfileViewModel(
    private val store: OfflineRepository,
    private val key: String,
    private val mapToProfile: (Map<String, Any?>) -> TalentProfile,
    private val forceNetwork: Boolean,
    private val gateEventBus: suspend () -> Unit,
) : ViewModel() {

    private val _uiState = MutableStateFlow(Snapshot(null, null, null, true, false))
    internal val uiState: StateFlow<Snapshot> = _uiState.asStateFlow()

    private val _error = MutableStateFlow<Throwable?>(null)
    internal val error: StateFlow<Throwable?> = _error.asStateFlow()

    // Set while a user action is running, so a second one is ignored until it finishes.
    private val _loading = MutableStateFlow(false)
    internal val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * The starting snapshot differs from every later one only in its fourth argument, true, which
     * each load sets to false.
     */
    init {
        loadProfile(false)
    }

    /**
     * onSent runs only after gateEventBus returns. If either throws, the reload is skipped and the
     * exception is stored in the error flow.
     */
    fun submit(text: String, onSent: (String) -> Unit, reload: Boolean = true) {
        if (!_loading.value) {
            _loading.value = true
            viewModelScope.launch {
                try {
                    gateEventBus()
                    onSent(text)
                    // loadProfile launches its own coroutine, so the busy flag clears before the
                    // reload finishes.
                    if (reload) loadProfile(true)
                } catch (e: Exception) {
                    _error.value = e
                } finally {
                    _loading.value = false
                }
            }
        }
    }

    /**
     * This uses the same guard as submit, but failures go to onError instead of the error flow, so
     * the caller decides how to show them.
     */
    fun perform(action: suspend () -> Unit, onError: (Throwable) -> Unit, reload: Boolean = true) {
        if (!_loading.value) {
            _loading.value = true
            viewModelScope.launch {
                try {
                    action()
                    if (reload) loadProfile(true)
                } catch (e: Exception) {
                    onError(e)
                } finally {
                    _loading.value = false
                }
            }
        }
    }

    fun loadProfile(force: Boolean) {
        viewModelScope.launch {
            try {
                // A forceNetwork value set at construction makes every load forced. Otherwise only
                // reloads that follow an action pass true.
                val profile = store.load(key, forceNetwork || force, mapToProfile)
                _uiState.value = Snapshot(profile, null, null, false, false)
            } catch (e: Exception) {
                _error.value = e
                // A failed load drops any profile shown before.
                _uiState.value = Snapshot(null, null, null, false, false)
            }
        }
    }
}
