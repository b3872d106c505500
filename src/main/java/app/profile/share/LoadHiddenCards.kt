/*
 * Fetches cards through runSafely with a ViewerRequest built from "hidden"; takes no parameters.
 */
package app.profile.share

internal class LoadHiddenCards(private val repository : ViewersLoader) {

    suspend operator fun invoke() : Any? {
        return repository.runSafely {
            repository.loadCards("hidden".run { ViewerRequest(this) })
        }
    }

}
