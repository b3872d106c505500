/*
 * Runs the server upload first so that its returned id, or null if the upload fails, tags both the
 * local caption line and the broadcast "transcript" room event; a failed upload never stops the
 * caption or the broadcast.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Uploads one finished utterance, appends it to the captions and sends it to the room. */
internal class TranscriptUploader(
    private val viewModel: MeetViewModel,
    private val text: String,
    private val at: Long,
    private val lang: String,
) {
    internal suspend fun run(
        scope: CoroutineScope,
    ) {
        val me = viewModel.meetState?.me?.displayName ?: "Me"
        // A failed upload gives null instead of throwing, so the caption is still added.
        val serverId =
            runCatching {
                viewModel.meetRepository.addTranscript(viewModel.sessionId, text, at, lang)
            }.getOrNull()
        // Keep only the latest 400 caption lines.
        viewModel.uiState.update { u -> u.copy(captions = (u.captions + CaptionLine(me, text, at, serverId, lang, true)).takeLast(400)) }
        viewModel.room?.onEvent(
            "transcript",
            buildJsonObject {
                put("text", text)
                put("at", at)
                put("who", me)
                // Leaves the id field out, rather than sending null, when the upload failed.
                serverId?.let { put("id", it) }
                put("lang", lang)
            },
        )
    }
}
