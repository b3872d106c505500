package alumni

import app.di.AppContainer

/**
 * Takes no parameters, so every call issues the same alumni_requests request.
 */
class LoadAlumniRequests(private val client: AppContainer) {
  /** Loads the alumni connection requests as returned by the backend. */
  suspend operator fun invoke() =
      client.profileRepository.fetch("alumni_requests", onList = true)
}
