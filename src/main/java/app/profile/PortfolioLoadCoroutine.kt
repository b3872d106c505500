package app.profile

import app.projects.ProjectRepository
import kotlinx.coroutines.CoroutineScope

/** Re-queries the projects; a failure is caught and dropped. */
fun loadProjects(loader: ProjectRepository): suspend CoroutineScope.() -> Unit = {
    runCatching { loader.fetchProjects() }
}
