package app.resume

import app.feature.AppNavigator
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow

/**
 * Creates a tailored copy of an existing resume row for the given job description and match score,
 * then opens the editor for the new row.
 */
private suspend fun openTailoredResume(
    repository: ResumeRepository,
    base: ResumeRow,
    content: ResumeContent,
    jobDescription: String?,
    matchResult: AnalysisReport,
    navigation: AppNavigator,
) {
    // The base row is left as is. The new row takes its title plus a " – tailored" suffix, its
    // template and target job title, and the new score.
    val newId = repository.tailorResume(
        newTitle = "${base.title} – tailored",
        templateId = base.template.id,
        content = content,
        targetJobTitle = base.targetJobTitle,
        jobDescription = jobDescription,
        matchScore = matchResult.score,
    )
    // Runs only once tailorResume returns the new id; if it throws, the editor never opens.
    navigation.openRoute(ResumeRoute(newId))
}
