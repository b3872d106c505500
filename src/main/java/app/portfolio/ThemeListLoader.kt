/*
 * Open wrapper that passes theme loading straight to the repository.
 */
package app.portfolio

import kotlinx.serialization.json.JsonObject

internal open class ThemeListLoader(private val repository: PortfolioRepository) {
    open suspend operator fun invoke(): JsonObject = repository.loadThemes()
}
