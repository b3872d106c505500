/*
 * Extends CardRepository with a loader that calls listCards with "hidden".
 */
package app.share2

internal suspend fun CardRepository.loadHidden() = listCards("hidden")
