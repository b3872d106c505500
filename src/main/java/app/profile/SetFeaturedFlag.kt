/*
 * Marks a project as featured or not through a one-field repository update.
 */
package app.profile

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.projects.ProjectRepository

suspend fun setFeaturedFlag(
    repository: ProjectRepository,
    project: JsonObject,
    isFeatured: Boolean,
) {
    // The patch holds only one field, for example {"featured":true}.
    repository.updateProject(project, JsonObject(mapOf("featured" to JsonPrimitive(isFeatured))))
}
