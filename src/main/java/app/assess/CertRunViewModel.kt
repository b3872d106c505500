package app.assess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ChatException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one certification exam attempt: loading, moving between questions, the identity step and
 * submission.
 */
internal class CertRunViewModel(
    c: AppContainer,
    private val id: String,
) : ViewModel() {
    private val examRepo = ExamAttemptRepository(c)
    /**
     * Starts on question 0 with no answers and the identity step "idle".
     */
    private val mut = MutableStateFlow(
        CertRunUi(null, null, 0, emptyList(), emptyList(), 0, false, null, "idle", null),
    )
    val ui: StateFlow<CertRunUi> = mut.asStateFlow()

    private val focusSync: FocusSync = FocusSync(c, id)
    private var store: CollectScope? = null
    private var attemptStartedAt: Long = 0L
    /** Guards against a second submission. */
    private var localSubmitAttempted: Boolean = false
    private var glueReady = false

    init {
        // Loading starts as soon as the model is created; load() can be called again to retry.
        load()
    }

    /** Moves to question [index]; a locked question other than the current one isn't reopened. */
    fun goTo(index: Int) {
        // Nothing to move to until an exam is loaded.
        val size = mut.value.exam?.questions?.size ?: return
        val lock = store
        if (index >= 0 && index < size) {
            // Without a store, no question counts as locked.
            if (lock != null && lock.isLocked(index) && index != mut.value.index) return
            mut.update { it.copy(index = index) }
        }
    }

    /** Finishes the identity step without a selfie. */
    fun markIdDone() {
        mut.update {
            it.copy(
                idState = "done",
                idMessage = "No selfie: a reviewer may double-check your identity.",
            )
        }
    }

    fun load() {
        // Clears an earlier failure so a retry doesn't still show the old error.
        mut.update { it.copy(error = null) }
        viewModelScope.launch {
            try {
                val exam = examRepo.loadExam(id)
                mut.update { it.copy(exam = exam) }
            } catch (e: ChatException) {
                mut.update { it.copy(error = e) }
            }
        }
    }

    fun submit() {
        // The flag is set before the request and cleared again if it fails, so only a failed
        // submission can be retried.
        if (localSubmitAttempted) return
        localSubmitAttempted = true
        mut.update { it.copy(submitting = true) }
        viewModelScope.launch {
            try {
                // Sends the answers held in state when the coroutine runs.
                val result = examRepo.submit(id, mut.value.answers)
                mut.update { it.copy(submitting = false, result = result) }
            } catch (e: ChatException) {
                localSubmitAttempted = false
                mut.update { it.copy(submitting = false, error = e) }
            }
        }
    }
}
