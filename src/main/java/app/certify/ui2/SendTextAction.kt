/*
 * Persists the given text through the owner at once, without delay.
 */
package app.certify.ui2

internal class SendTextAction(private val owner: ExamViewModel, private val text: String) {
    suspend fun invoke() {
        owner.persistAnswer(text)
    }
}
