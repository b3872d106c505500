/*
 * Runs as the block of a launched coroutine, in strict order: the repository update must return
 * before the haptic confirm, the message and navigation, so an update that throws skips all three
 * and propagates to the launching coroutine.
 */
package app.resume

import androidx.compose.material3.SnackbarHostState
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.resume.editor.ResumeTemplate
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Switches [row] to the template with [newTemplateCode] unless it already uses it,
 * then leaves through [navigator].
 */
internal class ApplyTemplateCoroutine(

    private val row: ResumeRow,

    private val newTemplateCode: String,

    private val resumeService: ResumeRepository,

    private val hapticHelper: HapticHelper,

    private val snackbarHost: SnackbarHostState?,

    /** The chosen template, named in the confirmation message. */
    private val template: ResumeTemplate,

    private val navigator: Navigator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the code is the same, nothing is written and no message is shown.
        if (row.template.code == newTemplateCode) {
            navigator.openHome()
            return
        }
        resumeService.updateTemplate(
            row,
            buildJsonObject {
                put("template_code", newTemplateCode)
            },
        )
        hapticHelper.confirm()
        // showSnackbar suspends until the snackbar is dismissed, so home opens only afterwards;
        // with no host, home opens at once.
        snackbarHost?.showSnackbar("Design changed to ${template.name}")
        navigator.openHome()
    }
}
