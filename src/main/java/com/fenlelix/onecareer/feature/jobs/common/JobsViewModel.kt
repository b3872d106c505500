package com.fenlelix.onecareer.feature.jobs.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.load.EmptyState
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.ReadyState
import util.runSuspendCatching

/**
 * Thin state holder for one screen's data + pending work. Subclasses implement [loadData], which fetches the
 * screen data; this base owns the load-state flow, reloading ([reload]), a one-shot message, and the
 * "an action is in flight" guard.
 */
abstract class JobsViewModel : ViewModel() {

    /** Fetches the screen data. Runs on [reload] with the load state managed by the base. */
    abstract suspend fun loadData(): Any?

    val uiState = MutableStateFlow<LoadState<Any?>>(EmptyState)
    val uiStateFlow: StateFlow<LoadState<Any?>> = uiState.asStateFlow()

    val messageState = MutableStateFlow<String?>(null)
    val messageFlow: StateFlow<String?> = messageState.asStateFlow()

    /** Key of the action currently in flight, or null. Set by [startAction]. */
    val pendingKey = MutableStateFlow<String?>(null)
    val pendingKeyFlow: StateFlow<String?> = pendingKey.asStateFlow()

    /**
     * Set before reload() so a second start() made while the first load is still running returns
     * early instead of launching another load.
     */
    var started = false

    /** Loads once; later calls do nothing. */
    fun start() {
        if (started) return
        started = true
        reload()
    }

    /** Loads again (the retry and pull-to-refresh of the job board). */
    fun refresh() = reload()

    fun reload() {
        // Preserve the screen's current data across the reload: if there is a value, it stays visible
        // (flagged as refreshing) instead of being dropped. The error state is only reported when the load
        // fails AND there is nothing to show; otherwise the data stays on screen and the error goes to the
        // message flow.
        val priorValue = uiState.value.data()

        // With no prior value, the state stays as it was (EmptyState or an earlier FailedState)
        // until the load completes.
        if (priorValue != null) {
            uiState.value = ReadyState(priorValue, true)
        }

        viewModelScope.launch {
            // The outcome comes back as a LoadState; only a FailedState gets special handling
            // below.
            val fresh: LoadState<Any?> = runSuspendCatching { loadData() }
            uiState.value =
                when {
                    fresh is FailedState && priorValue != null -> {
                        messageState.value = fresh.error.message
                        // Refreshing is cleared here, so the old data no longer shows as loading.
                        ReadyState(priorValue, false)
                    }
                    else -> fresh
                }
        }
    }

    /** Transform the current value in place (optimistic updates). No-op if there is no loaded value. */
    fun updateResult(transform: (Any?) -> Any?) {
        // An update made while a reload runs is overwritten when that reload finishes, whether by
        // the fresh result or by the restored prior value.
        val current = uiState.value as? ReadyState<Any?> ?: return
        uiState.value = ReadyState(transform(current.value), current.refreshing)
    }

    fun showMessage(message: String) {
        messageState.value = message
    }

    fun clearMessage() {
        messageState.value = null
    }

    /**
     * Runs [action] unless another action is already in flight (single-flight guard), recording [key] as
     * pending while it runs. When it finishes, shows [message] if given and, if [closeOnFinish], calls
     * [onClose], all before clearing pending.
     *
     * @return false if an action was already in flight (caller should not show success UI).
     */
    fun startAction(
        key: String,
        message: String? = null,
        closeOnFinish: Boolean = true,
        onClose: (() -> Unit)? = null,
        action: suspend () -> Unit,
    ): Boolean {
        // The guard covers all keys: while any action runs, every other start is refused, whatever
        // its key.
        if (pendingKey.value != null) return false
        pendingKey.value = key
        viewModelScope.launch {
            try {
                action()
                if (message != null) messageState.value = message
                // Runs only if action() returns normally. If it throws, the message and onClose
                // are skipped, pending is still cleared, and the error message is shown instead.
                if (closeOnFinish) onClose?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                messageState.value = e.message
            } finally {
                pendingKey.value = null
            }
        }
        // True means the action was launched, not that it succeeded.
        return true
    }
}
