/*
 * Extends CardRepository with a loader that calls listCards with "all".
 */
package app.share2

internal suspend fun CardRepository.loadAll() = listCards("all")
