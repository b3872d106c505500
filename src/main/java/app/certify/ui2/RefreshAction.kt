/*
 * Suspends to run the owner's allAnswersSaved once.
 */
package app.certify.ui2

internal class RefreshAction(private val owner: ExamViewModel) {
    suspend fun invoke() {
        owner.allAnswersSaved()
    }
}
