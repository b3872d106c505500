package app.certify.ui2

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExamViewModel(
    internal val c: AppContainer,
    internal val id: String,
) : ViewModel() {
    internal val answerStore = CertifyRepository(c.getProfileRepository())

    internal val stateFlow = MutableStateFlow(AttemptUiState())
    val state = stateFlow.asStateFlow()
    internal val resultFlow = MutableStateFlow<AttemptPoller?>(null)
    val result = resultFlow.asStateFlow()

    internal var submitted = false
    internal var completed = false
    private val pendingAnswers = HashMap<String, PendingAnswer>()
    private val saveJobs = HashMap<String, Job>()
    private val answerMutex = Mutex()
    private val elapsedMillis = HashMap<String, Long>()
    private var lastTickMillis = SystemClock.elapsedRealtime()
    internal var timer: DeadlineTimer? = null
    private val launchedJobs = mutableListOf<Job>()

    init {
        load()
    }

    /** Starts the background collectors, only once. */
    fun startCollectors() {
        if (launchedJobs.isNotEmpty()) return
        launchedJobs += viewModelScope.launch(block = CountdownLoop(this))
        launchedJobs += viewModelScope.launch(block = PollLoop(this))
        launchedJobs += viewModelScope.launch(block = ObserveAttemptsAction(this))
        launchedJobs += viewModelScope.launch(block = PhaseCollector(this))
    }

    /** Cancels the collectors and pending saves, and stops the poller outside the
     *  ViewModel scope. */
    override fun onCleared() {
        launchedJobs.forEach { it.cancel() }
        saveJobs.values.forEach { it.cancel() }
        val p = resultFlow.value
        if (p != null) {
            // viewModelScope is already cancelled here, so the poller is stopped in the container
            // scope.
            c.scope.launch { p.stop() }
        }
    }

    /** Adds the time spent on the current question since the last tick. */
    private fun accumulateElapsed() {
        val q = stateFlow.value.currentQuestion() ?: return
        val now = SystemClock.elapsedRealtime()
        elapsedMillis[q.id] = (elapsedMillis[q.id] ?: 0L) + (now - lastTickMillis)
        lastTickMillis = now
    }

    /** Ends the attempt: cancels collectors and saves, stops the poller and
     *  switches the phase to DONE. */
    internal fun finish(expired: Boolean) {
        submitted = true // blocks a later submit
        launchedJobs.forEach { it.cancel() }
        launchedJobs.clear()
        saveJobs.values.forEach { it.cancel() }
        saveJobs.clear()
        // The poller is stopped in place here without suspending.
        resultFlow.value?.let { p ->
            p.stopped = true
            p.pendingJob?.cancel()
            p.pendingJob = null
        }
        stateFlow.update {
            it.copy(phase = ExamPhase.DONE, expired = it.expired || expired)
        }
    }

    /** Switches the visible question and accumulates the time spent on the
        previous one. */
    internal fun goToQuestion(idx: Int) {
        val s = stateFlow.value
        // The index is kept within 0..count-1: with 5 answers, 7 becomes 4 and -1 becomes 0. With
        // no answers it is 0.
        val clamped = idx.coerceIn(0, (s.answers.count() - 1).coerceAtLeast(0))
        if (clamped == s.index) return
        val previous = s.currentQuestion()
        // This runs before the index changes, so the time goes to the question being left.
        accumulateElapsed()
        // Leaving a question with an unsaved answer saves it right away.
        if (previous != null && previous.id in pendingAnswers) {
            viewModelScope.launch(block = SubmitAnswerContinuation(this, previous))
        }
        lastTickMillis = SystemClock.elapsedRealtime()
        stateFlow.update { it.copy(index = clamped) }
    }

    /** Loads the attempt. */
    fun load() {
        // A previous error is cleared before reloading.
        stateFlow.update { it.copy(phase = ExamPhase.LOADING, error = null) }
        viewModelScope.launch(block = LoadAttempt(this))
    }

    /** Records an answer change and saves it at once or after a debounce. */
    internal fun recordAnswer(questionId: String, change: PendingAnswer, immediate: Boolean) {
        pendingAnswers[questionId] = (pendingAnswers[questionId] ?: PendingAnswer()).mergedWith(change)
        stateFlow.update { it.copy(pendingCount = pendingAnswers.size) }
        // Only the latest change for a question keeps a debounced save.
        saveJobs.remove(questionId)?.cancel()
        if (immediate) {
            viewModelScope.launch(block = SaveAnswerNow(this, questionId))
        } else {
            saveJobs[questionId] = viewModelScope.launch(block = DebouncedSave(this, questionId))
        }
    }

    /** Saves one pending answer. Returns false when the save failed and the answer
     *  was queued again. */
    internal suspend fun persistAnswer(questionId: String): Boolean {
        // The entry is removed before the save, so a change made while the save is suspended gets
        // a new entry. No entry means nothing to save, which counts as success.
        val pending = pendingAnswers.remove(questionId) ?: return true
        saveJobs.remove(questionId)?.cancel()
        stateFlow.update { it.copy(saveState = SaveState.SAVING, pendingCount = pendingAnswers.size) }
        try {
            val result = if (pending.clear == true) {
                // Clear: delete the answer; a flag is saved by a separate call.
                val cleared = answerStore.clearAnswer(id, questionId)
                val flag = pending.flag
                if (flag != null) {
                    // The flag save after a clear sends no options and zero elapsed time.
                    answerStore.saveAnswer(id, questionId, null, flag, 0)
                }
                cleared
            } else {
                // Options are sent only when an answer was set in this change; otherwise null is
                // sent.
                val options = if (pending.answerSet) pending.answer else null
                answerStore.saveAnswer(
                    id,
                    questionId,
                    options,
                    pending.flag,
                    elapsedSecondsFor(questionId),
                )
            }
            if (result.ok) {
                val t = timer
                if (t != null) {
                    val remaining = result.remainingSec
                    val now = SystemClock.elapsedRealtime()
                    if (remaining != null) {
                        // The deadline uses the elapsedRealtime clock; 90 s remaining at now =
                        // 1_000_000 gives 1_090_000.
                        t.deadline = remaining * 1000L + now
                    }
                }
                stateFlow.update {
                    it.copy(
                        saveState = if (pendingAnswers.isEmpty()) SaveState.SAVED else SaveState.SAVING,
                        savedAt = result.savedAt ?: Instant.now().toString(),
                    )
                }
                return true
            }
            when (result.error) {
                "not_in_paper", "answer_too_large" -> {
                    // This answer can never be saved, so it is not queued again.
                    stateFlow.update { it.copy(saveState = SaveState.ERROR) }
                    return true
                }
                "closed" -> {
                    finish(expired = false)
                    return true
                }
                "time_over" -> {
                    // Time is up: let the timer expire now.
                    timer?.deadline = SystemClock.elapsedRealtime()
                    return true
                }
            }
            // Any other error falls through to the catch below and is queued again.
            throw SaveException(result.error ?: "save_failed")
        } catch (cancelled: CancellationException) {
            // Cancellation is passed on rather than treated as a failed save, so a cancelled save
            // is not queued again.
            throw cancelled
        } catch (thrown: Throwable) {
            // Queue the answer again, merged with any newer change.
            pendingAnswers[questionId] = pending.mergedWith(pendingAnswers[questionId])
            stateFlow.update { it.copy(saveState = SaveState.ERROR, pendingCount = pendingAnswers.size) }
            return false
        }
    }

    /** Starts the final submission once; [expired] marks a timeout. */
    internal fun submit(expired: Boolean) {
        if (submitted) return
        submitted = true
        stateFlow.update {
            it.copy(
                phase = if (expired) ExamPhase.EXPIRED else ExamPhase.SUBMITTING,
                expired = expired,
            )
        }
        // Debounced saves are cancelled.
        saveJobs.values.forEach { it.cancel() }
        saveJobs.clear()
        // This runs before the final save, so time on the last shown question is counted.
        accumulateElapsed()
        viewModelScope.launch(block = SessionSaver(this, expired))
    }

    /** Persists all pending answers; true if every save succeeded. */
    internal suspend fun allAnswersSaved(): Boolean = answerMutex.withLock {
        // Each question is saved even after an earlier failure, because persistAnswer runs before
        // the && check. The keys are copied since persistAnswer changes the map.
        pendingAnswers.keys.toList().fold(true) { allOk, questionId -> persistAnswer(questionId) && allOk }
    }

    /** Returns the time spent on the question in milliseconds (capped at
     *  Int.MAX_VALUE) and resets it, since that time is being sent to the server. */
    private fun elapsedSecondsFor(questionId: String): Int {
        var ms = elapsedMillis[questionId] ?: 0L
        val now = SystemClock.elapsedRealtime()
        if (stateFlow.value.currentQuestion()?.id == questionId) {
            // Only the current question has time since the last tick that is not yet counted.
            ms += now - lastTickMillis
            lastTickMillis = now
        }
        elapsedMillis[questionId] = 0L
        // For example, 3_000_000_000 ms becomes 2_147_483_647.
        return ms.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }
}
