/*
 * Refreshes the project store and discards any failure.
 */
package app.project

internal suspend fun refreshProjects(projectStore: UserRepository) {
    runCatching { projectStore.refresh() }
}
