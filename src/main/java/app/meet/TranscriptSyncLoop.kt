/*
 * Periodically translates caption lines into the chosen caption language while the call is in the
 * room stage and transcripts are allowed. Each tick picks up to eight untranslated lines in a
 * different language whose ids are not yet in the model's processedIds set. It marks those ids,
 * asks the repository for translations, and merges the results into the captions by id. The delay
 * before each tick grows with consecutive failures.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

private const val MAX_LINES_PER_BATCH = 8

class TranscriptSyncLoop(private val model: MeetViewModel) {
    private var consecutiveFailures: Int = 0

    suspend fun run(loopScope: CoroutineScope) {
        // Resetting here makes each new run start at the 2 s delay, then 4, 6, 8 and 10 s after
        // one to four or more failures.
        consecutiveFailures = 0
        while (loopScope.isActive) {
            // Backs off from 2 s up to 10 s while translation keeps failing.
            val delayMs = 2000L * (1 + minOf(consecutiveFailures, 4))
            delay(delayMs)
            tick()
        }
    }

    private suspend fun tick() {
        val state = model.uiState.value
        if (state.stage != CallPhase.ROOM) return
        val meet = state.state
        if (meet == null || !meet.transcriptAllowed) return

        val target = state.captionTarget
        val processed = model.processedIds
        val backlog = state.captions
            .filter { it.id != null && it.translatedText == null }
            .filter { LanguageUtils.isDifferentLanguage(it.language, target) }
            .filter { it.id !in processed }
            .takeLast(MAX_LINES_PER_BATCH)
        if (backlog.isEmpty()) return

        // Ids are marked before the request and stay marked on success, so each translated line is
        // requested once.
        for (line in backlog) processed += line.id!!
        try {
            val translations = model.meetRepository.translate(
                model.sessionId,
                target,
                backlog.map { it.id!! },
            )
            consecutiveFailures = 0

            // Results are discarded if the caption target changed while the request was running.
            if (model.uiState.value.captionTarget != target) return
            model.uiState.update { current ->
                current.copy(
                    captions = current.captions.map { line ->
                        val t = line.id?.let { translations[it] }
                        if (t != null) line.withTranslation(t) else line
                    },
                )
            }
        } catch (_: Throwable) {
            consecutiveFailures = (consecutiveFailures + 1)
            // Lets the failed lines be picked up again by a later batch.
            for (line in backlog) processed -= line.id!!
        }
    }
}
