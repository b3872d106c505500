/*
 * Holds a screen's load state, a one-off message and the key of the running action as read-only
 * state flows, for subclasses that supply fetchData. reload fills the state from fetchData and
 * keeps earlier data when a refresh fails. runAction runs one keyed action at a time, then may
 * post a message, call onSuccess and reload. mapData rewrites data that is already loaded, and
 * initialize starts loading on its first call only.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import launchers.launchOnOwner
import network.ErrorState
import network.map
import results.resultOf
import state.AssessOverview2
import state.Failure
import state.Idle
import state.Loaded

abstract class ActionViewModel : ViewModel() {
    private val uiState = MutableStateFlow<AssessOverview2>(Idle)
    val uiStateFlow = uiState.asStateFlow()

    private val message = MutableStateFlow<String?>(null)
    val messageFlow = message.asStateFlow()

    /**
     * Key of the running action, or null when idle; runAction checks it to allow only one action
     * at a time.
     */
    private val busy = MutableStateFlow<String?>(null)
    val busyFlow = busy.asStateFlow()

    private var initialized = false

    abstract suspend fun fetchData(): AssessOverview2

    // Only one action runs at a time; returns false while another one is still busy.
    fun runAction(
        key: String,
        successMessage: String? = null,
        reloadAfterSuccess: Boolean = true,
        onSuccess: (() -> Unit)? = null,
        action: suspend () -> Unit,
    ): Boolean {
        // Any key counts as busy, so runAction("save") while "delete" runs returns false and
        // launches nothing.
        if (busy.value != null) return false
        busy.value = key
        viewModelScope.launch {
            try {
                action()
                if (successMessage != null) message.value = successMessage
                onSuccess?.invoke()
                if (reloadAfterSuccess) reload()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of posting
                // an error message.
                throw e
            } catch (t: Throwable) {
                message.value = ErrorState.map(t).message
            } finally {
                // Cleared in finally so the next action can run after success, failure or
                // cancellation alike.
                busy.value = null
            }
        }
        return true
    }

    // Keeps the previously loaded data visible while refreshing and after a failed refresh.
    fun reload() {
        // Read before launching, so the snapshot is whatever was shown when reload was called.
        val previousValue = uiState.value.value()

        if (previousValue != null) {
            uiState.value = Loaded(previousValue, refreshing = true)
        }
        viewModelScope.launch {
            val next = resultOf { fetchData() }.let {
                // With no earlier data, a Failure becomes the state itself. With earlier data,
                // only its message is posted and the old data stays, no longer refreshing.
                if (it is Failure && previousValue != null) {
                    message.value = it.error.message
                    Loaded(previousValue, refreshing = false)
                } else it
            }
            uiState.value = next
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> mapData(transform: (T) -> T) {
        val state = uiState.value
        // States other than Loaded are left unchanged, so a transform made before the first load
        // is dropped.
        if (state is Loaded<*>) {
            val loaded = state as Loaded<T>
            uiState.value = loaded.copy(value = transform(loaded.value))
        }
    }

    fun clearMessage() {
        message.value = null
    }

    fun showMessage(value: String) {
        message.value = value
    }

    fun initialize() {
        // Later calls return at once, so the first reload and the launchOnOwner hookup happen once
        // per instance.
        if (initialized) return
        initialized = true
        reload()
        launchOnOwner {
            reload()
        }
    }
}
