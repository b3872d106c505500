/*
 * Dispatches one room event by its type. Transcript lines become captions in the UI state, and
 * chat and refresh events trigger reloads. Screen-share events go to a handler that runs only for
 * hosts, and integrity alerts reach staff only. Handlers that suspend are launched in the view
 * model's scope, so run returns at once. Unknown types are ignored.
 */
package app.meet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class MeetEventCoroutine internal constructor(
    private val viewModel: MeetViewModel,
    private val roomId: String,
    private val eventType: String,
    private val payload: JsonObject
) {
    fun run() {
        when (eventType) {
            "transcript" -> {
                val textElement = (payload["text"] as? JsonPrimitive)?.takeIf { it.isString }
                // A missing or non-string text drops the whole event.
                val text = textElement?.content ?: return
                val who = (payload["who"] as? JsonPrimitive)?.contentOrNull ?: "Participant"
                val at = (payload["at"] as? JsonPrimitive)?.contentOrNull
                    ?.toDoubleOrNull()?.toLong()?.takeIf { it > 0 } ?: System.currentTimeMillis()
                // Only a non-string primitive counts as an id: 42 gives 42, but "42" as a string
                // gives null.
                val id = (payload["id"] as? JsonPrimitive)?.takeIf { !it.isString }?.contentOrNull
                    ?.toDoubleOrNull()?.toLong()
                val lang = (payload["lang"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: "en"
                val line = TranscriptLine(who = who, text = text, at = at, id = id, lang = lang)
                // Append the caption, keeping only the latest 400.
                viewModel.uiState.update { current ->
                    current.copy(
                        captions = (current.captions + MeetCaption(line.who, line.text, line.at, line.id, line.lang))
                            .takeLast(400),
                    )
                }
            }

            "screenshare" -> {
                // Screen-share events are acted on only when the local participant's role is host.
                if (viewModel.getCurrentState()?.me?.role == "host") {
                    viewModel.viewModelScope.launch { ScreenShareEventCoroutine(payload, viewModel).run() }
                }
            }

            "chat" -> {
                viewModel.viewModelScope.launch { ChatEventCoroutine(viewModel).run() }
            }

            "integrity_alert" -> {
                val st = viewModel.getCurrentState()
                // Alerts are shown only to staff, and a new alert replaces the previous one.
                if (st != null && st.me?.staff == true) {
                    viewModel.uiState.update { current ->
                        val who = (payload["who"] as? JsonPrimitive)?.contentOrNull ?: "Candidate"
                        val msg = (payload["message"] as? JsonPrimitive)?.contentOrNull ?: ""
                        current.copy(staffAlert = StaffAlert(who = who, message = msg, at = System.currentTimeMillis()))
                    }
                }
            }

            "refresh" -> viewModel.refreshRoom()
        }
    }
}
