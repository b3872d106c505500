/*
 * Drives one assessment attempt: construction starts loading, a successful start moves the UI
 * state to READY and launches background loops, and those loops plus debounced calls push queued
 * answers to the repository. Screen state lives in one MutableStateFlow changed by copy, while
 * answers go first into a persisted AnswerQueue under its lock and are sent by submitAttempt under
 * submitMutex. The submit and time-up paths end through finishWithReason, which cancels the loops
 * and reports the reason.
 */
package app.assess

import android.os.SystemClock
import app.di.AppContainer
import app.proctor.ProctorSession
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement
import kotlin.math.max

class AssessSession(
  val c: AppContainer,
  val repo: AnswerRepository,
  val invite: String,
  timeLimitMs: Long,
  val readOnly: Boolean,
  val retryable: Boolean,
  store: LocalStore,
  val scope: CoroutineScope,
  val onFinish: (String) -> Unit,
) {
  /**
   * The time limit is raised to at least 1, so a zero or negative limit becomes 1.
   */
  val state = MutableStateFlow(
    ExamUi(
      ExamPhase.LOADING, null, 0, emptyMap(), emptyMap(), 0L, timeLimitMs.coerceAtLeast(1L),
      ConnectionState.IDLE, 0, 0, null, null, null, null,
    ),
  )

  val ui: StateFlow<ExamUi> = state.asStateFlow()

  val answerBuffer = AnswerQueue(invite, store)

  val proctorSession = MutableStateFlow<ProctorSession?>(null)

  val proctor: StateFlow<ProctorSession?> = proctorSession.asStateFlow()

  /**
   * Running time per item id across visits, added to in goToQuestion and read when an answer is
   * recorded.
   */
  val answerTimes = java.util.HashMap<String, Long>()

  var currentItemAt = SystemClock.elapsedRealtime()

  val jobs = ArrayList<Job>()

  val submitMutex = Mutex()

  var saveJob: Job? = null

  /**
   * Set once by finishWithReason; later finish calls, answer records and plain submits then return
   * early.
   */
  var finished = false

  init { load() }

  fun load() {
    state.update { it.copy(phase = ExamPhase.LOADING, error = null) }
    scope.launch {
      try {
        val attempt = repo.start(invite, readOnly, retryable)
        state.update { it.copy(phase = ExamPhase.READY, attempt = attempt) }
        // Loops start only after a successful start; launchJobs returns early when jobs already
        // exist, so a reload does not duplicate them.
        launchJobs(this@AssessSession)
      } catch (e: Exception) {
        state.update { it.copy(phase = ExamPhase.ERROR, error = e.message) }
      }
    }
  }

  fun stopJobs() {
    jobs.forEach { it.cancel() }
    jobs.clear()
    saveJob?.cancel()
    // The stop runs on the container's scope, not this session's scope, so cancelling this
    // session's scope does not cancel it.
    proctorSession.value?.let { session ->
      c.scope.launch { session.stop() }
    }
  }

  fun finishWithReason(reason: String) {
    if (finished) return
    finished = true
    stopJobs()
    onFinish(reason)
  }

  fun goToQuestion(index: Int) {
    val prev = state.value.current()
    val nowTick = SystemClock.elapsedRealtime()
    // Adds the outgoing visit to the question's total, e.g. 4000 ms stored plus a 2500 ms visit
    // gives 6500.
    if (prev != null) answerTimes[prev.itemId] = nowTick - currentItemAt + (answerTimes[prev.itemId] ?: 0L)
    currentItemAt = nowTick
    val attempt = state.value.attempt
    // With no attempt or no questions last is 0, so any index becomes 0.
    val last = max((attempt?.questions?.size ?: 0) - 1, 0)
    state.update { it.copy(index = index.coerceIn(0, last)) }
  }

  fun recordAnswer(item: String, answer: JsonElement) {
    if (finished) return
    state.update { it.copy(answers = it.answers + (item to answer)) }
    val now = SystemClock.elapsedRealtime()
    // Adds the live visit only when the answered item is the one on screen.
    val timeMs = (answerTimes[item] ?: 0L) + when {
      state.value.current()?.itemId == item -> now - currentItemAt
      else -> 0L
    }
    val flagged = state.value.flags[item]
    synchronized(answerBuffer.lock) {
      // Any earlier queued entry for this item is removed before the new one gets the next
      // sequence number.
      answerBuffer.entries.removeAll { it.item == item }
      answerBuffer.entries.add(PendingAnswer(item, answer, timeMs, flagged, 0, answerBuffer.nextSeq++))
      // Drop the oldest entries once the queue is over capacity.
      while (answerBuffer.entries.size > answerBuffer.capacity) {
        answerBuffer.entries.removeAt(0)
      }
      // Persisting inside the lock writes the queue as just changed.
      answerBuffer.persist()
    }
    state.update { it.copy(pending = answerBuffer.count()) }
    // Debounce: each answer cancels the pending save and schedules another 350 ms later, so rapid
    // edits lead to one save.
    saveJob?.cancel()
    saveJob = scope.launch {
      delay(350)
      submitAttempt(this@AssessSession)
    }
  }

  fun submit(force: Boolean) {
    if (finished) return
    if (state.value.phase == ExamPhase.SUBMITTING) return
    // Without force, being offline only sets a notice and leaves the phase unchanged.
    if (!force && !c.network.isOnline()) {
      state.update {
        it.copy(notice = "You're offline. Your answers are kept on this phone \u2014 submit again when you're back online. At the deadline the server submits whatever has reached it.")
      }
      return
    }
    state.update { it.copy(phase = ExamPhase.SUBMITTING, notice = null) }
    scope.launch {
      // Runs with phase already SUBMITTING, so submitAttempt waits for the mutex instead of
      // skipping.
      submitAttempt(this@AssessSession)
      try {
        repo.submit(invite, force)
        finishWithReason(AssessMessages.messageFor("submitted"))
      } catch (e: Exception) {
        // A failed submit returns to READY so the user can try again.
        state.update { it.copy(phase = ExamPhase.READY, error = e.message) }
      }
    }
  }

  fun uploadAttachment(item: String, bytes: ByteArray, filename: String, mime: String, onRef: (String) -> Unit) {
    // Only one upload at a time; a second call while one runs is ignored.
    if (state.value.uploading != null) return
    state.update { it.copy(uploading = item, uploadError = null) }
    scope.launch {
      try {
        val ref = repo.upload(invite, item, bytes, filename, mime)
        state.update { it.copy(uploading = null) }
        onRef(ref)
      } catch (e: Exception) {
        state.update { it.copy(uploading = null, uploadError = e.message) }
      }
    }
  }

  companion object {
    // Saves the queued answers; skipped when another save holds the lock, except while
    // submitting, when it waits for the lock.
    suspend fun submitAttempt(s: AssessSession) {
      // After finish, saving continues only while the final submit is in progress.
      if (s.finished && s.state.value.phase != ExamPhase.SUBMITTING) return
      if (s.state.value.phase == ExamPhase.SUBMITTING) s.submitMutex.lock() else if (!s.submitMutex.tryLock()) return
      try {
        val queue = s.answerBuffer
        // An empty queue changes the indicator to SAVED only if it had left IDLE.
        if (queue.count() == 0) {
          s.state.update {
            if (it.saving != ConnectionState.IDLE) it.copy(saving = ConnectionState.SAVED, pending = 0) else it
          }
          return
        }
        if (!s.c.network.isOnline()) {
          s.state.update { it.copy(saving = ConnectionState.OFFLINE, pending = queue.count()) }
          return
        }
        s.state.update { it.copy(saving = ConnectionState.SAVING) }
        val result = queue.flush { batch -> s.repo.saveAnswers(s.invite, batch) }
        s.state.update { it.copy(saving = result, pending = s.answerBuffer.count()) }
        // A STOPPED flush result ends the session with the time_up message.
        if (result == ConnectionState.STOPPED && !s.finished) {
          s.finishWithReason(AssessMessages.messageFor("time_up"))
        }
      } finally {
        s.submitMutex.unlock()
      }
    }

    fun launchJobs(s: AssessSession) {
      if (s.jobs.isNotEmpty()) return
      // Refreshes nowMs from the wall clock every second.
      s.jobs += s.scope.launch {
        while (isActive) {
          delay(1000)
          s.state.update { it.copy(nowMs = System.currentTimeMillis()) }
        }
      }
      // Periodic flush every 750 ms; submitAttempt skips the round when another save holds the
      // mutex.
      s.jobs += s.scope.launch {
        while (isActive) {
          delay(750)
          submitAttempt(s)
        }
      }
      // Retries once a second while marked OFFLINE and the network is back; the mutex keeps it
      // from saving at the same time as the 750 ms loop.
      s.jobs += s.scope.launch {
        while (isActive) {
          delay(1000)
          if (s.state.value.saving == ConnectionState.OFFLINE && s.c.network.isOnline()) submitAttempt(s)
        }
      }
    }
  }
}
