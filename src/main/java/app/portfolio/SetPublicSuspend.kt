/*
 * Sets project visibility by passing target and a patch holding only the boolean is_public key to
 * ProjectRepository.update.
 */
package app.portfolio

import app.jobs.ui.JsonBuilderUtils
import app.projects.ProjectRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

suspend fun setPublicSuspend(visibilityRepository: ProjectRepository, target: JsonObject?, isPublic: Boolean) {
    visibilityRepository.update(target, buildJsonObject { JsonBuilderUtils.putBoolean(this, "is_public", isPublic) })
}
