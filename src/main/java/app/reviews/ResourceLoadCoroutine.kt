/*
 * Runs deleteTermReviews on the repository as a suspending block. On success it clears error, and
 * on any Throwable it stores the failure mapped by ErrorMapper.toAppException. In both cases the
 * finally block sets activeLoad to false.
 */
package app.reviews

import androidx.compose.runtime.MutableState
import app.errors.AppException
import app.ai.chat.ErrorMapper
import kotlinx.coroutines.CoroutineScope

class ResourceLoadCoroutine(
    val r: TermDataSource,
    val error: MutableState<AppException?>,
    val activeLoad: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this.r.deleteTermReviews()
            this.error.setValue(null)
        } catch (e: Throwable) {
            this.error.setValue(ErrorMapper.toAppException(e))
        } finally {
            this.activeLoad.setValue(false)
        }
    }
}
