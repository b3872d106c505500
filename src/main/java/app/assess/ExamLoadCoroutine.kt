/*
 * Runs as a coroutine body that stores one answer, given by index and request JSON, under the view
 * model's table name through its repository.
 */
package app.assess

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

class ExamLoadCoroutine(private val viewModel: ExamRunViewModel, private val index: Int, private val request: JsonElement) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.saveAnswer(viewModel.tableName, index, request)
    }
}
