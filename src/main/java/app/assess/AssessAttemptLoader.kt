package app.assess

import android.os.SystemClock
import app.contacts.AssessmentMonitor
import app.contacts.ProctoringMode
import app.ui3.InstantParser
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/** Loads the attempt, syncs the server clock, starts the monitor once and moves
 *  the exam to RUNNING, or to ERROR when loading fails. */
suspend internal fun loadAttempt(session: ExamViewModel) {
    try {
      val loaded = session.repository.startAttempt(session.inviteCode)
      // Any failure below this point also lands in the catch block and sets ERROR.
      if (!loaded.ok) {
        // time_up / already-final attempts come back as an error payload, not a
        // throwable — finish the exam instead of showing the error.
        val terminal = loaded.error == "time_up" || loaded.state == "submitted" || loaded.state == "graded"
        if (terminal) {
          session.finish(ExamText.reasonLabel("time_up"))
        } else {
          // reasonLabel may give null, so a generic message stands in.
          session.state.update { it.copy(phase = ExamPhase.ERROR, error = ExamText.reasonLabel(loaded.error) ?: "Couldn't load the test.") }
        }
        return
      }
      // Keep an existing clock and only resync its server time; otherwise build
      // one from the deadline and the server's current time.
      val base = SystemClock.elapsedRealtime()
      // Rebasing serverMs onto base lets remaining time grow from local elapsed time. If serverNow
      // fails to parse, the existing clock is kept unchanged.
      val ui = session.pendingUi?.also { approved ->
        InstantParser.parse(loaded.serverNow)?.let { approved.serverMs = it.toEpochMilli(); approved.elapsedMs = base }
      } ?: InstantParser.parse(loaded.deadlineAt)?.let { deadline ->
        InstantParser.parse(loaded.serverNow)?.let { ServerClock(deadline.toEpochMilli(), it.toEpochMilli(), base) }
      }
      // ui stays null when either timestamp fails to parse, and remainingMillis is then 0.
      session.pendingUi = ui
      // One monitor for the whole attempt.
      if (session.pendingReport.value == null) {
        val m = session.pendingReport
        val h = AssessmentMonitor(session.container, session.inviteCode, ProctoringMode.reasonExamMode(loaded.proctoring), loaded.snapshots && session.reviewOnly, loaded.warnings)
        h.start(session.scope)
        m.value = h
      }

      // Merge anything we already typed but the queue hasn't confirmed yet so a
      // re-fetch mid-typing can't wipe the candidate's text.
      val pending = synchronized(session.answerQueue.lock) { session.answerQueue.items.toList() }.associateBy { it.item }
      val answers = loaded.questions.associate { question ->
        question.itemId to (pending[question.itemId]?.answer ?: question.answer ?: JsonObject(emptyMap()))
      }
      // A queued flag wins over the server's flagged value, the same way queued answers do.
      val flags = loaded.questions.associate { question -> question.itemId to (pending[question.itemId]?.flag ?: question.flagged) }
      // Shares base with the clock so later ticks measure from the same instant.
      session.lastTickMs = base
      session.state.update {
        // Example: a deadline 600000ms after serverNow gives remainingMillis 600000 at load.
        // Overdue clamps to 0. The index is clamped into the new list, and an empty list gives 0.
        it.copy(
          phase = ExamPhase.RUNNING, attempt = loaded, answers = answers, flags = flags,
          remainingMillis = session.pendingUi?.let { clock ->
            maxOf(0L, clock.deadlineMs - (maxOf(0L, base - clock.elapsedMs) + clock.serverMs))
          } ?: 0L,
          index = it.index.coerceIn(0, (loaded.questions.size - 1).coerceAtLeast(0)),
          pending = session.answerQueue.pendingCount(),
          violations = loaded.warnings,
        )
      }
      // Jobs start only after the state is RUNNING.
      session.startJobs()
    } catch (error: Throwable) {
      // Throwable includes CancellationException, so cancelling the load also ends in ERROR.
      session.state.update { it.copy(phase = ExamPhase.ERROR, error = StringUtils.errorMessage(ChatException, error)) }
    }
}
