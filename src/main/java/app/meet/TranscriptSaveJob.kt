/*
 * Saves a local transcript line to the server, adds it to the captions as the user's own line, and
 * sends it to the call session.
 */
package app.meet

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class TranscriptSaveJob(
    private val model: MeetViewModel,
    private val text: String,
    private val at: Long,
    private val language: String,
) {

    internal suspend fun run() {
        val current = model.getCurrentState()
        val who = current?.me?.displayName ?: "Me"
        val id = try {
            model.meetRepository.addTranscript(model.sessionId, text, at, language)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            null
        }
        // takeLast(400) keeps only the newest 400 captions, so adding a 401st drops the oldest.
        model.state.update { it.copy(captions = (it.captions + CaptionLine(who = who, text = text, timestampMs = at, messageId = id, lang = language, mine = true)).takeLast(400)) }
        model.callSession?.onSend("transcript", buildJsonObject {
            put("text", text)
            put("at", at)
            put("who", who)
            id?.let { put("id", it) }
            put("lang", language)
        })
    }
}
