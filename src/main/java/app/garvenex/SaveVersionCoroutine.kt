/*
 * Records a letter's current draft as a new version. It builds a JSON payload, wraps it in an
 * OutboxSpec insert aimed at cover_letter_versions, and hands it to the client's data source,
 * keyed by the store's table and the letter id. A confirmation appears only after execute returns
 * and only when a snackbar host exists.
 */
package app.garvenex

import app.json.JsonObjectBuilder
import app.jobs.ui.JsonBuilderUtils
import app.ui.lists.SnackbarHostState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import continuation.OutboxSpec

/**
 * Saves the current letter body as a new version and confirms it in a snackbar.
 */
class SaveVersionCoroutine(
    private val repository: CoverLetterStore,
    private val row: LetterRow,
    private val draft: LetterBody,
    private val snackbarHost: SnackbarHostState?,
) : suspend () -> Unit {

    override suspend fun invoke() = onSaveVersion()

    private val onSaveVersion: suspend () -> Unit = {
        val dataSource = repository.client.dataSource()
        val body = JsonObjectBuilder()
            .apply {
                JsonBuilderUtils.putJsonString("letter_id", row.id, this)
                JsonBuilderUtils.putJsonString("owner_id", repository.currentUserId(), this)
                // The label is a constant 14-character literal, so the trim, the blank fallback
                // and the 80-character cap leave it unchanged.
                JsonBuilderUtils.putJsonString("label", "Saved on phone".trim().ifBlank { "Saved version" }.take(80), this)
                // The payload holds sanitized() serialized by toJson(), not the raw draft. It is
                // added with put rather than putJsonString.
                put("body", draft.sanitized().toJson())
                // A letter with no tone is saved with "professional" in this version.
                JsonBuilderUtils.putJsonString("tone", row.tone ?: "professional", this)
            }
            .build()

        val pending = OutboxSpec(
            kind = "insert",
            target = "cover_letter_versions",
            payload = body,
        )

        dataSource.execute(repository.table, row.id, pending)
        snackbarHost?.showSnackbar("Version saved")
    }
}
