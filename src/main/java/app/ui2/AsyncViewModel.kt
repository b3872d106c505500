package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Shared scaffold: a busy flag + a one-shot message + a guarded async launch. */
abstract class AsyncViewModel(val container: AppContainer) : ViewModel() {
    /**
     * Holds the tag of the running guarded action; null means idle.
     */
    private val _busy = MutableStateFlow<String?>(null)
    val busy: StateFlow<String?> = _busy.asStateFlow()
    private val _message = MutableStateFlow<UiMsg?>(null)
    val message: StateFlow<UiMsg?> = _message.asStateFlow()

    /** Run a suspending action in [viewModelScope]. */
    fun launch(tag: String, block: suspend () -> Unit) {
        // Unlike launchIfOnline, this neither checks nor sets busy.
        viewModelScope.launch { block() }
    }

    /** Online-only: skips while another action is busy, otherwise marks [tag] busy and runs [block]. */
    fun launchIfOnline(tag: String, key: String? = null, after: () -> Unit = {}, block: suspend () -> Unit) {
        // A call while another action is busy is dropped without a message.
        if (_busy.value != null) return
        if (!container.network.isOnline()) {
            showMessage("Needs internet \u2014 try again when you're back online.", false)
            return
        }
        // Set before launching so a repeat call sees the busy state at once.
        _busy.value = tag
        viewModelScope.launch {
            try {
                block()
                // after runs only if block returns normally; finally clears busy on failure or
                // cancellation too.
                after()
            } finally {
                _busy.value = null
            }
        }
    }

    /** Keys of the [launchOnce] actions still running. */
    private val running = mutableSetOf<String>()

    /** Runs [block] unless an action under [key] still runs; shows the message it answers, if any. A failed action shows none. */
    fun launchOnce(key: String, block: suspend () -> String?) {
        if (!running.add(key)) return
        viewModelScope.launch {
            try {
                runCatching { block() }.getOrNull()?.let { showMessage(it, true) }
            } finally {
                running.remove(key)
            }
        }
    }

    fun showMessage(text: String, ok: Boolean) { _message.value = UiMsg(ok, text) }

    companion object
}
