package app.assess

import android.os.SystemClock
import app.assess.ui.InstantParser
import app.error.ErrorState
import kotlin.coroutines.cancellation.CancellationException
import com.fenlelix.onecareer.feature.assess.AssessAttempt
import kotlinx.serialization.json.JsonObject
import proctor.ProctoringMode
import proctor.UploadOwner

/**
 * Reloads the attempt from the server and installs it as the running state; saves still
 * pending locally are laid over the server's answers and flags.
 */
internal class AttemptReloader(private val owner: AssessSession) {

    suspend fun reload() {
        // A fetch failure or an exception while applying moves the state to ERROR instead of
        // escaping; cancellation is passed on to the caller.
        runCatching { apply(owner.repository.fetchAttempt(owner.invite)) }
            .onFailure { if (it is CancellationException) throw it; fail(it) }
    }

    private fun apply(attempt: AssessAttempt) {
        if (!attempt.ok) {
            // A timed-out, submitted or graded attempt ends the session as time-up; any other
            // rejection shows an error.
            val finished = attempt.error == "time_up" ||
                attempt.state == "submitted" ||
                attempt.state == "graded"
            if (finished) {
                // This ends the session rather than showing an error state.
                owner.finishWithReason(AssessMessages.messageFor("time_up"))
            } else {
                rejectAttempt(attempt)
            }
            return
        }
        // Syncs the deadline clock with the server time of this response, or creates it from the
        // server deadline when there is none yet.
        val elapsed = SystemClock.elapsedRealtime()
        // An existing sync keeps its deadline; only the server time and its elapsed anchor move,
        // and only when serverNow parses.
        owner.lastResult = owner.lastResult?.also { sync ->
            InstantParser.parse(attempt.serverNow)?.let { now ->
                sync.serverNowMs = now.toEpochMilli()
                sync.syncedAtElapsed = elapsed
            }
        } ?: run {
            val deadline = InstantParser.parse(attempt.deadlineAt)?.toEpochMilli()
            val now = InstantParser.parse(attempt.serverNow)?.toEpochMilli()
            // Unless both timestamps parse, lastResult stays null, so remainingMs is 0 and the
            // timer never auto-submits.
            if (deadline != null && now != null) SyncResult(deadline, now, elapsed) else null
        }
        // The upload stream is started once, only after the server accepted the attempt.
        if (owner.pendingSync.value == null) {
            // Snapshots run only when the attempt asks for them and the session is retryable.
            val sync = UploadOwner(
                owner.environment,
                owner.invite,
                ProctoringMode.find(attempt.proctoring),
                attempt.snapshots && owner.retryable,
                attempt.warnings,
            )
            sync.attach(owner.scope)
            owner.pendingSync.value = sync
        }
        // Server snapshot replaces local answers, then any changes still pending are laid on top.
        val pending = synchronized(owner.answerBuffer.lock) { owner.answerBuffer.entries.toList() }
            .associateBy { it.item }
        // A pending answer wins over the server's; with neither, an empty object is stored.
        val answers = attempt.questions.associate { q ->
            q.itemId to (pending[q.itemId]?.answer ?: q.answer ?: JsonObject(emptyMap()))
        }
        val flags = attempt.questions.associate { q ->
            q.itemId to (pending[q.itemId]?.flag ?: q.flagged)
        }
        // The current question's time counts from now.
        owner.questionStartedAt = elapsed
        val state = owner.state
        // The compare-and-set retries if another writer changed the state meanwhile, so their
        // update is not overwritten.
        do {
            val current = state.value
            // Clamped into the question range; with no questions the index is 0.
            val indexStart = current.index
                .coerceIn(0, (attempt.questions.size - 1).coerceAtLeast(0))
            val next = current.copy(
                phase = ExamPhase.RUNNING,
                attempt = attempt,
                index = indexStart,
                answers = answers,
                flags = flags,
                remainingMs = owner.lastResult?.let {
                    // Example: synced at elapsed 1000 with server time 50000 and deadline 110000;
                    // at elapsed 4000 server time is 53000 and 57000 ms remain.
                    val serverNow = (elapsed - it.syncedAtElapsed).coerceAtLeast(0L) + it.serverNowMs
                    (it.deadlineMs - serverNow).coerceAtLeast(0L)
                } ?: 0L,
                pending = owner.answerBuffer.size(),
                warnings = attempt.warnings,
            )
        } while (!state.compareAndSet(current, next))
        // Jobs start only once the state is RUNNING.
        AssessSession.launchJobs(owner)
    }

    /**
     * Falls back to a generic message when the error code has no mapped text.
     */
    private fun rejectAttempt(attempt: AssessAttempt) {
        val state = owner.state
        do {
            val current = state.value
        } while (
            !state.compareAndSet(
                current,
                current.copy(
                    phase = ExamPhase.ERROR,
                    error = AssessMessages.messageFor(attempt.error) ?: "Couldn't load the test.",
                ),
            )
        )
    }

    private fun fail(e: Throwable) {
        val state = owner.state
        do {
            val current = state.value
        } while (
            !state.compareAndSet(
                current,
                current.copy(
                    phase = ExamPhase.ERROR,
                    error = io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, e),
                ),
            )
        )
    }
}
