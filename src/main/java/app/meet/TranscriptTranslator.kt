/*
 * Translates room captions into captionTarget in batches of up to eight. Only lines with an id, no
 * translation, a different language and no entry in seenIds are picked. Their ids are marked seen
 * before the request and released if the request fails. Results are merged by compare-and-set, and
 * failures lengthen the delay.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TranscriptTranslator internal constructor(
    private val viewModel: MeetViewModel,
) {
    public suspend fun run(scope: CoroutineScope) {
        var failStreak: Int = 0
        while (scope.isActive) {
            val base: Long = 2000L
            // The delay is 2000 ms times the capped failure count plus one: 0 failures give 2 s, 3
            // give 8 s, and 4 or more give 10 s.
            val mult: Long = ((minOf(failStreak, 4) + 1)).toLong()
            delay(base * mult)
            val snapshot: RoomState = viewModel.state.value
            // Skipped passes leave failStreak unchanged.
            if (snapshot.stage != MeetPhase.ROOM) continue
            val isAllowed: Boolean = snapshot.state?.transcriptAllowed == true
            if (!isAllowed) continue
            val seen: MutableSet<Long> = viewModel.seenIds
            val target: String = snapshot.captionTarget
            val candidates: MutableList<CaptionLine> = mutableListOf<CaptionLine>()
            val iterator: Iterator<CaptionLine> = snapshot.captions.iterator()
            while (iterator.hasNext()) {
                val c: CaptionLine = iterator.next()
                val id: Long? = c.messageId
                // Lines without a message id, or already translated, are not picked.
                if (id == null) null else if (c.translated != null) null else {
                    val isDiffLang: Boolean = LocaleUtils.isDifferentLanguage(c.lang, target)
                    if (isDiffLang.not()) continue
                    val isSeen: Boolean = seen.contains(id)
                    val keep: Boolean = isSeen.not()
                    if (keep.not()) continue
                    candidates.add(c)
                }
            }
            // takeLast keeps the newest eight. For example, with 11 candidates the last 8 are sent
            // and the first 3 wait for a later pass.
            val batch: List<CaptionLine> = candidates.takeLast(8)
            if (batch.isEmpty()) continue
            val it1: Iterator<CaptionLine> = batch.iterator()
            // Marking the ids seen now keeps overlapping passes from requesting them again.
            while (it1.hasNext()) {
                seen.add(it1.next().messageId!!)
            }
            var anySuccess: Boolean = false
            runCatching {
                val map: Map<Long, String> =
                    viewModel.meetRepository.translateMessages(
                        sessionId = viewModel.sessionId,
                        targetLang = target,
                        messageIds = batch.map { it.messageId!! },
                    )
                anySuccess = true
                // If the target language changed during the request, the result is dropped but
                // still counts as success.
                if (viewModel.state.value.captionTarget != target) return@runCatching
                while (true) {
                    val cur: RoomState = viewModel.state.value
                    val updated: MutableList<CaptionLine> = mutableListOf<CaptionLine>()
                    val it2: Iterator<CaptionLine> = cur.captions.iterator()
                    while (it2.hasNext()) {
                        val cell: CaptionLine = it2.next()
                        // Lines whose id appears in the returned map get the translation, and
                        // every other line is kept as is.
                        val target: CaptionLine =
                            cell.messageId?.let(map::get)?.let { t ->
                                CaptionLine.withTranslation(cell, t)
                            } ?: cell
                        updated.add(target)
                    }
                    if (viewModel.state.compareAndSet(cur, cur.copy(captions = updated))) break
                }
            }.onFailure {
                // Releasing the batch ids lets a later pass retry them.
                val jt: Iterator<CaptionLine> = batch.iterator()
                while (jt.hasNext()) {
                    seen.remove(jt.next().messageId!!)
                }
                anySuccess = false
            }
            failStreak = if (anySuccess) 0 else failStreak + 1
        }
    }
}
