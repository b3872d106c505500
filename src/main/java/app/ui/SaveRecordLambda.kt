/*
 * Saves a question-bank record through the view model's store, collects the result and then clears
 * the saving flag. Any thrown error also clears the flag and stores a mapped error.
 */
package app.ui

import app.ai.chat.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale

class SaveRecordLambda(val viewModel: InterviewViewModel, val ui: QbUi) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            // The key ends with the trimmed, lowercased question cut to 60 characters; a null
            // subcategory leaves that segment empty.
            viewModel.store.fetch(SerializedRequestCoroutine(viewModel, ui, null), "org:qb:${viewModel.orgId}:${ui.category}:${ui.difficulty}:${ui.subcategory ?: ""}:${ui.questionText.trim().toString().lowercase(Locale.ROOT).take(60)}", 0L).collect(PipelineCollector(viewModel, 1))
            viewModel.uiState.update { it.copy(saving = false) }
        }
        catch (e: Throwable) {
            viewModel.uiState.update { it.copy(saving = false, error = ErrorMapper.toAppException(e)) }
        }
    }
}
