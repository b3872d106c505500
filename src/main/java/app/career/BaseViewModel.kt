package app.career

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.errors.AppError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Shared launch/loading/message plumbing for ViewModels. */
abstract class BaseViewModel(val config: AppContainer) : ViewModel() {
    private val loadingState = MutableStateFlow<String?>(null)
    val loading: StateFlow<String?> = loadingState.asStateFlow()

    private val errorState = MutableStateFlow<UiMsg?>(null)
    val error: StateFlow<UiMsg?> = errorState.asStateFlow()

    /**
     * Launch [block] under [tag]. On success show the block's message or else
     * [successMsg] and call [after]; on failure show the mapped error. Ignored
     * while another call is running, refused while offline.
     */
    protected fun launch(
        tag: String,
        successMsg: String?,
        after: () -> Unit,
        block: suspend () -> String?,
    ) {
        // One tagged call at a time: a call made while another runs is dropped, not queued.
        if (loadingState.value != null) return
        if (!config.connectivity.isOnline()) {
            setMessage("Needs internet — try again when you're back online.", ok = false)
            return
        }
        // The tag is set before launching, so a second tap before the coroutine starts is already
        // refused.
        loadingState.value = tag
        viewModelScope.launch {
            try {
                (block() ?: successMsg)?.let { setMessage(it, ok = true) }
                // Runs only after the block succeeds. If it throws, that is reported like a block
                // failure.
                after()
            } catch (e: Throwable) {
                setMessage(AppError.messageOf(e), ok = false)
            } finally {
                // Clears the tag on success, failure or cancellation, so later calls are not
                // locked out.
                loadingState.value = null
            }
        }
    }

    /**
     * Unlike launch, this has no one-at-a-time guard and runs offline too. An offline success gets
     * a sync note appended.
     */
    protected fun runSafely(
        successMsg: String?,
        block: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            try {
                block()
                successMsg?.let { if (!config.connectivity.isOnline()) setMessage("$it It will sync when you're back online.", ok = true) else setMessage(it, ok = true) }
            } catch (e: Throwable) {
                setMessage(AppError.messageOf(e), ok = false)
            }
        }
    }

    private fun setMessage(
        text: String,
        ok: Boolean,
    ) {
        // A single slot, so a newer message replaces one not yet shown.
        errorState.value = UiMsg(ok, text)
    }

    internal companion object {
        /** Run [block] under [tag] with no success message and nothing to do after. */
        fun BaseViewModel.launchTagged(
            tag: String,
            block: suspend () -> String?,
        ) = launch(tag, null, {}, block)
    }
}
