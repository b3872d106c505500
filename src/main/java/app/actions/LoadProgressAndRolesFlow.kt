/*
 * Suspending wrapper that returns the repository's combined progress and roles object.
 */
package app.actions

import kotlinx.serialization.json.JsonObject

suspend fun LoadProgressAndRolesFlow(
    repository: SkillRepository
): JsonObject = repository.loadProgressAndRoles()
