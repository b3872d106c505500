/*
 * Asks the repository, through runSafely, for cards using a ViewerRequest built from "all".
 */
package app.profile.share

internal class LoadAllCards(private val repository : ViewersLoader) {
    suspend operator fun invoke() = repository.runSafely {
        repository.loadCards("all".run { ViewerRequest(this) })
    }
}
