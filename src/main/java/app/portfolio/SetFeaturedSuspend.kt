/*
 * Marks a project featured or not by passing target and a patch holding only the boolean featured
 * key to ProjectRepository.update.
 */
package app.portfolio

import app.jobs.ui.JsonBuilderUtils
import app.projects.ProjectRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

suspend fun setFeaturedSuspend(featuredRepository: ProjectRepository, target: JsonObject?, featured: Boolean) {
    featuredRepository.update(target, buildJsonObject { JsonBuilderUtils.putBoolean(this, "featured", featured) })
}
