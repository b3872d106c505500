/*
 * Makes a project public or private through a one-field repository update.
 */
package app.profile

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.projects.ProjectRepository

suspend fun setPublicVisibility(
    repository: ProjectRepository,
    project: JsonObject,
    in_public: Boolean,
) {
    // The patch holds only one field, for example {"is_public":false}.
    repository.updateProject(project, JsonObject(mapOf("is_public" to JsonPrimitive(in_public))))
}
