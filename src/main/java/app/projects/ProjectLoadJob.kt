package app.projects

// Loads through the repository; a failure is ignored
internal class ProjectLoadJob(private val repository: ProjectRepository) {
    suspend operator fun invoke() {
        // Errors are swallowed, so a failed fetch leaves earlier data unchanged.
        runCatching { repository.fetchProjects() }
    }
}
