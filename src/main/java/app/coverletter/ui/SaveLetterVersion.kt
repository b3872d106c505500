/*
 * Queues an insert into cover_letter_versions through the client's offline repository instead of
 * writing directly, then confirms with a snackbar. The queued change is linked to the letter's own
 * table and id.
 */
package app.coverletter.ui

import androidx.compose.material3.SnackbarHostState
import app.analytics.putString
import app.data.OutboxSpec
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject

class SaveLetterVersion(
    private val service: CoverLetterRepository,
    private val letter: LetterRow,
    private val draftState: LetterBody,
    private val snackbar: SnackbarHostState?,
) {
    suspend operator fun invoke() {
        val offline = service.client.offlineRepository()
        offline.enqueueChange(
            OutboxSpec(
                operation = "insert",
                table = "cover_letter_versions",
                payload = buildJsonObject {
                    putString("letter_id", letter.id)
                    putString("owner_id", service.getCurrentUserId())
                    // The label is a constant, so the trim, blank fallback and 80-character cap
                    // leave it unchanged.
                    putString("label", "Saved on phone".trim().ifBlank { "Saved version" }.take(80))
                    // The draft is truncated before it is converted to JSON.
                    put("body", draftState.truncated().toJson())
                    // A letter with no tone is saved as professional.
                    putString("tone", letter.tone ?: "professional")
                },
            ),
            entityTable = service.table,
            entityId = letter.id,
        )
        // The confirmation follows enqueueChange and is skipped when there is no host.
        snackbar?.showSnackbar("Version saved")
    }
}
