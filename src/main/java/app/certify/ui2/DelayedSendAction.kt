/*
 * Waits 800 ms, then hands the text to the owner's persistAnswer.
 */
package app.certify.ui2

import kotlinx.coroutines.delay

internal class DelayedSendAction(private val owner: ExamViewModel, private val text: String) {
    suspend fun invoke() {
        delay(800)
        owner.persistAnswer(text)
    }
}
