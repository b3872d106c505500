/*
 * Parses a status string, sends it as a one-key JSON body to the store's letter update, then
 * signals the handler.
 */
package app.garvenex

import app.actions2.ActionHandler
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UpdateLetterStatus (
    private val repository: CoverLetterStore,
    private val letter: LetterRow,
    private val status: String,
    private val callback: ActionHandler
) {
    suspend fun run() {
        val newStatus: DocumentHandle = DocumentHandle.parse(status)
        val body = buildJsonObject {
            put("status", newStatus.value)
        }
        // The callback runs only after the update returns, so if the update throws, no signal is
        // sent.
        repository.updateLetter(letter, body)
        callback.perform(4)
    }
}
