/*
 * Loads settings as a map, or gives null if loading or the cast throws.
 */
package app.screens

internal suspend fun HomeViewModel.fetchMap(): Map<String, Any?>? {
    return runCatching {
        @Suppress("UNCHECKED_CAST")
        container.settingsService.value.load() as Map<String, Any?>?
    }.getOrNull()
}
