package app.assess

import android.os.SystemClock
import app.contacts.AssessmentMonitor
import app.data.local.KeyValueStore
import app.data.remote.AppContainer
import app.viewmodel.CloseableCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement

/**
 * State holder for one exam opened through an invite code.
 *
 * Tracks on-screen time per question, keeps answers in an on-device queue
 * ([PendingAnswerStore]) and flushes that queue to the server while online.
 */
class AssessViewModel3(
    c: AppContainer,
    repo: AssessRepository,
    invite: String,
    timeLimit: Long,
    val timed: Boolean,
    val reviewOnly: Boolean,
    store: KeyValueStore,
    private val scope: CloseableCoroutineScope,
    private val onFinished: AssessActionHandler,
) {

    var proctor: ExamProctor? = null

    /** Pending save started after the last recorded answer. */
    private var saveJob: Job? = null

    /** Set once the exam has been closed through [finish]. */
    private var finished: Boolean = false

    private val container = c

    /** Read/write access to this invite's exam data. */
    private val repository = repo

    private val inviteCode: String = invite

    internal val state = MutableStateFlow(
        ExamUiState(
            ExamPhase.LOADING, null, 0, emptyMap(), emptyMap(), 0L, timeLimit.coerceAtLeast(1L),
            SaveState.IDLE, 0, 0, null, null, null, null,
        )
    )
    val uiState: StateFlow<ExamUiState> = state.asStateFlow()

    private val answerQueue = PendingAnswerStore(store, invite)

    /** Monitor still capturing/uploading; released on the container scope when jobs are cancelled. */
    private val pendingReport = MutableStateFlow<AssessmentMonitor?>(null)
    val pendingReportState: StateFlow<AssessmentMonitor?> = pendingReport.asStateFlow()

    /**
     * Per-question on-screen ms accumulation. [lastTickMs] is the timestamp of the
     * most recent moment we accounted for.
     */
    private val timePerItem = HashMap<String, Long>()

    private var lastTickMs: Long = SystemClock.elapsedRealtime()

    private val jobs = ArrayList<Job>()

    /** Keeps the pending-save flush single-flight. */
    private val saveMutex = Mutex()

    init {
        loadAttempt()
    }

    /**
     * Flushes the queued answers to the server. Returns at once when another flush
     * is running or when the exam is closed and not being submitted.
     */
    private suspend fun saveAnswers() {
        // A closed exam only flushes while a submit is in progress, since submit runs this flush
        // before it reaches the server call.
        if (finished && state.value.phase != ExamPhase.SUBMITTING) return
        // tryLock, not lock: a second caller returns at once instead of waiting for the running
        // flush.
        if (!saveMutex.tryLock()) return
        try {
            // With an empty queue, SAVED is shown only after an earlier save state; an IDLE exam
            // stays IDLE.
            if (answerQueue.count == 0) {
                state.update {
                    if (it.saving != SaveState.IDLE) it.copy(saving = SaveState.SAVED, warnings = 0) else it
                }
                return
            }
            // Offline, the queue stays on the device and its size is shown as warnings.
            if (!container.preferences.isOnline) {
                state.update { it.copy(saving = SaveState.OFFLINE, warnings = answerQueue.count) }
                return
            }
            state.update { it.copy(saving = SaveState.SAVING) }
            val result = answerQueue.flush { batch -> repository.saveAnswers(inviteCode, batch) }
            state.update { it.copy(saving = result, warnings = answerQueue.count) }
            // A STOPPED result closes the exam as time up; the finished check keeps finish from
            // being reached twice.
            if (result == SaveState.STOPPED && !finished) {
                finish(ExamText.reasonLabel("time_up"))
            }
        } finally {
            // Only reached after tryLock succeeded, because the early return above sits outside
            // the try.
            saveMutex.unlock()
        }
    }

    private fun startJobs() {
        // Guard so a second loadAttempt does not start duplicate loops.
        if (jobs.isEmpty()) {
            // Countdown tick; submits when a timed exam runs out of time.
            jobs.add(scope.launch {
                while (true) {
                    delay(1000L)
                    // Checked once a second; later ticks are ignored by submit's SUBMITTING check.
                    if (state.value.phase == ExamPhase.IN_PROGRESS && timed && state.value.timeLeftSec <= 0) {
                        submit(true)
                    }
                }
            })
            // Periodic flush of the queued answers.
            jobs.add(scope.launch {
                while (true) {
                    delay(container.config.offline.reconnectPingIntervalMs)
                    saveAnswers()
                }
            })
            // Mirror the persisted queue size into the UI state.
            jobs.add(scope.launch {
                answerQueue.state.collect { pending ->
                    state.update { it.copy(warnings = pending.size) }
                }
            })
        }
    }

    /** Cancel in-flight work and release the monitor on the container scope. */
    fun cancelJobs() {
        for (job in jobs) {
            job.cancel()
        }
        // Cleared so startJobs can start the loops again.
        jobs.clear()
        saveJob?.cancel()
        val report = pendingReport.value
        if (report != null) {
            // Closed on the container scope, so the close does not depend on this model's scope.
            container.scope.launch { report.close() }
        }
    }

    fun finish(reason: String?) {
        // Set before cancelJobs and onFinished, so a re-entrant call returns here.
        if (finished) return
        finished = true
        cancelJobs()
        onFinished.invoke(reason)
    }

    /**
     * Move to an arbitrary question within the exam. Adds the active question's
     * elapsed time before changing the index so the time-per-item stays accurate.
     */
    fun goToQuestion(i: Int) {
        val question = state.value.currentQuestion
        val now = SystemClock.elapsedRealtime()
        if (question != null) {
            // E.g. lastTickMs 10000, now 25000, stored 5000 gives 20000.
            timePerItem[question.itemId] = now - lastTickMs + (timePerItem[question.itemId] ?: 0L)
        }
        // Reset even with no current question, so time before the first question is not charged.
        lastTickMs = now
        val size = state.value.attempt?.questions?.size ?: 0
        // Clamped to the question range; with no attempt, size 0 gives index 0. E.g. i=7 with 5
        // questions gives 4.
        state.update { it.copy(index = i.coerceIn(0, (size - 1).coerceAtLeast(0))) }
    }

    fun loadAttempt() {
        state.update { it.copy(phase = ExamPhase.LOADING, error = null) }
        scope.launch {
            val attempt = repository.start(inviteCode)
            state.update { it.copy(phase = ExamPhase.IN_PROGRESS, attempt = attempt) }
            startJobs()
        }
    }

    /**
     * Record an answer and queue it on the device. The active question's on-screen
     * time is included in the stored duration.
     */
    fun recordAnswer(item: String, answer: JsonElement) {
        if (finished) return
        state.update { it.copy(answers = it.answers + (item to answer)) }
        val queue = answerQueue
        val now = SystemClock.elapsedRealtime()
        // Adds the live interval only for the on-screen item; lastTickMs is not reset here. E.g.
        // stored 4000 plus 3000 on screen gives 7000.
        val duration = (timePerItem[item] ?: 0L) +
            (if (state.value.currentQuestion?.itemId == item) now - lastTickMs else 0L)
        val flag = state.value.flags[item]
        // Replace any earlier answer for this item and keep the queue within its capacity.
        synchronized(queue.lock) {
            queue.items.removeAll { it.itemId == item }
            queue.items.add(PendingAnswer(item, answer, duration, flag, 0, queue.nextSeq++))
            while (queue.items.size > queue.capacity) {
                queue.items.removeAt(0)
            }
            queue.persist()
        }
        state.update { it.copy(warnings = answerQueue.count) }
        // Only the save for the latest answer is kept.
        saveJob?.cancel()
        saveJob = scope.launch { saveAnswers() }
    }

    /**
     * Submit (or auto-submit) the exam. A manual submit while offline only shows a
     * notice; the answers stay queued on the device.
     */
    fun submit(auto: Boolean) {
        if (finished) return
        // Ignores repeat submits, such as the countdown firing every second.
        if (state.value.phase == ExamPhase.SUBMITTING) return
        // An auto-submit skips the offline check and goes ahead.
        if (!auto && !container.preferences.isOnline) {
            state.update {
                it.copy(
                    notice = "You're offline. Your answers are kept on this phone \u2014 submit again when you're back online. At the deadline the server submits whatever has reached it.",
                )
            }
            return
        }
        state.update { it.copy(phase = ExamPhase.SUBMITTING, notice = null) }
        scope.launch {
            // Wait for a flush already running, so this flush is not skipped by its tryLock.
            saveMutex.lock()
            saveMutex.unlock()
            saveAnswers()
            // A copy, so the map sent does not change with later time updates.
            val attempt = repository.submit(inviteCode, auto, HashMap(timePerItem))
            state.update { it.copy(attempt = attempt, phase = ExamPhase.SUCCESS) }
            finish(null)
        }
    }

    /** Upload a file for an answer; only one upload runs at a time. */
    fun uploadAttachment(item: String, bytes: ByteArray, mime: String, name: String, onResult: (Result<String>) -> Unit) {
        // While an upload runs, a second call is dropped and its onResult is never called.
        if (state.value.uploading != null) return
        state.update { it.copy(uploading = item, uploadError = null) }
        scope.launch {
            val result = repository.uploadAttachment(inviteCode, item, bytes, mime, name)
            // uploading is cleared before onResult runs.
            state.update { it.copy(uploading = null) }
            onResult(result)
        }
    }
}
