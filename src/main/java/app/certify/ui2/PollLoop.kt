/*
 * While the scope is active, waits four seconds, then flushes answers through allAnswersSaved only
 * when pendingAnswers is non-empty.
 */
package app.certify.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PollLoop(private val owner: ExamViewModel) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(4000)
            if (owner.pendingAnswers.isNotEmpty()) owner.allAnswersSaved()
        }
    }
}
