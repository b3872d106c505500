package app.resume.editor

import app.actions2.ActionHandler
import app.common.putJsonString
import app.ui.DialogController
import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.buildJsonObject

/**
 * Action that changes the resume's visual design (template) without altering its content.
 *
 * - [ResumeRow]: Resume row
 * - [SnackbarHostState]: For success feedback
 * - [ResumeRepository]: For persisting the new template code
 */
internal class ChangeTemplateAction(
    private val resumeRow: ResumeRow,
    private val targetTemplateCode: String,
    private val resumeRepository: ResumeRepository,
    private val loadingState: ActionHandler,
    private val snackbarHost: SnackbarHostState?,
    private val design: ResumeTemplate,
    private val onComplete: DialogController
) {
    suspend fun run() {
        // Choosing the current design only dismisses: no write, no success signal, no snackbar.
        if (resumeRow.template.code == targetTemplateCode) {
            onComplete.dismiss()
            return
        }

        // Only template_code is sent, so the resume content is left as it is.
        val updatedContent = buildJsonObject {
            putJsonString("template_code", targetTemplateCode, this)
        }

        resumeRepository.updateResumeFields(resumeRow, updatedContent)

        loadingState.onSuccess()
        // showSnackbar suspends until the message goes away, so the dialog is dismissed only after
        // that.
        snackbarHost?.showSnackbar("Design changed to " + design.name)
        onComplete.dismiss()
    }
}
