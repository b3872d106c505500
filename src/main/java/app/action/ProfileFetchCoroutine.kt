/*
 * Fetches the repository profile, returning null whenever the call throws.
 */
package app.action

import com.fenlelix.onecareer.core.model.Profile

internal suspend fun fetchProfileOrNull(viewModel: AccountViewModel): Profile? = try {
    viewModel.container.userProfileRepository.fetchProfile()
} catch (e: Throwable) {
    null
}
