package app.ai.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.errorMessage
import app.data.remote.AppContainer
import app.errors.toAppException
import app.ai.setup.ProposalText.confidenceLabel
import app.career.CacheUiState
import app.state.StateHost
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the AI setup flow: sends answers, runs the account autofill
 * scan and folds the extracted proposals into [FormState]. Document uploads,
 * saving and discarding are extension functions in this package.
 */
public class ReviewViewModel internal constructor(
    c: AppContainer,
) : ViewModel() {
    internal val repository = IntakeRepository(c)
    internal val stateHost = StateHost(viewModelScope, ::compose)

    /** State published by [stateHost]. */
    public val uiState: StateFlow<CacheUiState<ItemCount>> = stateHost.state

    // Local screen state, updated by the events below.
    internal val stateFlow = MutableStateFlow(FormState())
    internal val readOnlyState: StateFlow<FormState> = stateFlow.asStateFlow()

    init {
        stateHost.addListener { repository.loadSummary() }
        viewModelScope.launch { collectIntake() }
    }

    /**
     * Goes back to REVIEW while proposals are still on screen, so a failed save keeps them
     * visible; otherwise back to ASK.
     */
    internal fun reportError(error: Throwable) = stateFlow.update { current ->
        current.copy(
            status = if (current.intake != null) ImportStatus.REVIEW else ImportStatus.ASK,
            message = errorMessage(error),
            isError = true,
            // The insufficient-credits error code is flagged separately.
            insufficientCredits = error.toAppException().code == "insufficient_credits",
        )
    }

    // Fold one extraction (an answer's result or the autofill scan's result)
    // into the visible state; autofill only changes the empty-state message
    // and the error flag.
    private fun applyExtraction(
        result: IntakeResult,
        autofill: Boolean,
    ) = stateFlow.update { current ->
        val none = result.proposals.isEmpty()
        // With no proposals the intake is dropped and the status returns to ASK; ratings are
        // always reset for the new result.
        current.copy(
            status = if (none) ImportStatus.ASK else ImportStatus.REVIEW,
            next = (result.next ?: current.next),
            intake = if (none) null else result,
            autofill = autofill,
            // Pre-select only matched, high-confidence proposals.
            selections =
                result.proposals
                    .associate { it.index to (it.ok && confidenceLabel(it) == "high") },
            ratings = emptyMap(),
            message =
                if (none) {
                    if (autofill) {
                        "Nothing new to add from your account — let's fill the gaps."
                    } else {
                        "AI didn't find anything to save in that answer. Try adding names and dates."
                    }
                } else {
                    null
                },
            // An empty result is an error only for a typed answer.
            isError = none && !autofill,
        )
    }

    // ---- Events -----------
    fun submitAnswer(answer: String) {
        // Only items marked ready and holding extracted text are sent; pending or failed items are
        // left out.
        val ready = stateFlow.value.items.filter { it.status == "ready" }
        val attachments = ready.mapNotNull { it.value }
        // With nothing to send, flag an error and make no request.
        if (answer.isBlank() && attachments.isEmpty()) {
            stateFlow.update { it.copy(message = "Type an answer, pick an option, or attach a document.", isError = true) }
            return
        }
        stateFlow.update { it.copy(status = ImportStatus.THINKING, message = null) }
        // Advance the progress step every 2.2 s while the request is still running.
        viewModelScope.launch {
            // Shows steps 0 to 3, the last at about 6.6 s; the loop stops once a result or an
            // error moves the status off THINKING.
            for (i in 0 until 4) {
                if (stateFlow.value.status != ImportStatus.THINKING) break
                stateFlow.update { it.copy(step = i) }
                delay(2200)
            }
        }
        // Runs alongside the progress loop; leaving THINKING here is what ends that loop.
        viewModelScope.launch {
            val result =
                try {
                    // Answer the open question, if there is one.
                    repository.parseAnswer(stateFlow.value.next?.question ?: "", answer.trim(), attachments)
                } catch (error: Throwable) {
                    // Items are kept on failure, so a retry sends the same attachments.
                    reportError(error)
                    return@launch
                }
            // The attachments went out with the answer; clear them.
            stateFlow.update { it.copy(items = emptyList()) }
            applyExtraction(result, autofill = false)
        }
    }

    fun startAutoFill() {
        stateFlow.update { it.copy(status = ImportStatus.AUTOFILL, message = null) }
        viewModelScope.launch {
            // Same progress loop as for answers, tied to the AUTOFILL status.
            for (i in 0 until 4) {
                if (stateFlow.value.status != ImportStatus.AUTOFILL) break
                stateFlow.update { it.copy(step = i) }
                delay(2200)
            }
        }
        viewModelScope.launch {
            val result =
                try {
                    repository.autofillIntake()
                } catch (error: Throwable) {
                    reportError(error)
                    return@launch
                }
            applyExtraction(result, autofill = true)
        }
    }
}
