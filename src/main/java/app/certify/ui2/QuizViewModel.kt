/*
 * Holds the result screen's state in a StateFlow and fills it from the certification API.
 * Construction calls refresh, which marks any loaded data as pending, fetches the result and
 * publishes it. If a fetched result still awaits practical grading, setEvaluating polls until
 * grading ends or the attempts run out, then refreshes and clears the busy flag.
 */
package app.certify.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaigns.AssessLoaded
import app.campaigns.AssessOverview2
import app.data.loadResult
import app.di.AppContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads a certification result and shows grading progress while practical items are pending. */
class QuizViewModel(c: AppContainer, id: String) : ViewModel() {

    private val client = c
    val certId = id

    private val remoteSource = CertApi(client.getProfileRepository())

    private val uiState = MutableStateFlow(ResultUi(AssessOverview2, false, null, false, false, null))
    val uiStateFlow: StateFlow<ResultUi> = uiState.asStateFlow()

    /**
     * Set before the first automatic poll and never cleared here, so later pending results do not
     * start another poll.
     */
    private var pendingPracticalShown: Boolean = false

    init {
        refresh()
    }

    fun refresh() {
        // Keeps loaded data visible with its pending flag set, and falls back to AssessOverview2
        // when nothing has loaded yet.
        uiState.update {
            val loaded = it.data as? AssessLoaded
            it.copy(data = loaded?.copy(pending = true) ?: AssessOverview2)
        }

        viewModelScope.launch {
            val page = loadResult { remoteSource.getResult(certId) }
            uiState.update { it.copy(data = page) }
            val rr = page.dataOrNull()
            if (rr != null && rr.status == "pending_practical" && rr.pendingItems > 0 && !pendingPracticalShown) {
                pendingPracticalShown = true
                setEvaluating(true)
            }
        }
    }

    fun setEvaluating(busy: Boolean) {
        // A call made while a poll is running returns at once, so only one poll loop runs at a
        // time.
        if (uiState.value.gradingBusy) return
        // gradingBusy is set whatever busy is; busy only decides whether the evaluating message is
        // shown.
        uiState.update {
            it.copy(
                gradingBusy = true, gradingMessage = if (busy) "Evaluating your code and written answers…" else null
            )
        }

        viewModelScope.launch {
            try {
                // poll while the server grades; the spinner stays up meanwhile
                for (attempt in 1..30) {
                    // There are up to 30 attempts 2 seconds apart, so polling stops after about 60
                    // seconds even if grading is still pending.
                    delay(2000L)
                    val r = try {
                        remoteSource.getResult(certId)
                    } catch (_: Throwable) {
                        // A failed fetch uses up its attempt.
                        continue
                    }
                    if (!(r.status == "pending_practical" && r.pendingItems > 0)) {
                        break
                    }
                }
                refresh()
                uiState.update { it.copy(gradingBusy = false, gradingMessage = null) }
            } catch (error: Throwable) {
                // Anything thrown outside the per-attempt catch clears the busy flag and puts the
                // error's message in gradingMessage.
                uiState.update { it.copy(gradingBusy = false, gradingMessage = error.message) }
            }
        }
    }
}
