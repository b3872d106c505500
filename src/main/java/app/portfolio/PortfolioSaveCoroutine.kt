/*
 * Refreshes the page repository once per run, ignoring any exception the refresh throws.
 */
package app.portfolio

import app.project.UserRepository

class PortfolioSaveCoroutine(
    private val pageRepository: UserRepository
) {
    suspend fun run() {
        // Failures are swallowed.
        runCatching { pageRepository.refresh() }
    }
}
