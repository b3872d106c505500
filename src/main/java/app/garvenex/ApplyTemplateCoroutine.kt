/*
 * Stores a chosen template on one cover letter. It sends the store a JSON patch whose only field
 * is the template code, then passes 4 to the action handler. If updateLetter throws, the handler
 * is never called.
 */
package app.garvenex

import app.actions2.ActionHandler
import app.json.JsonObjectBuilder
import app.jobs.ui.JsonBuilderUtils
import app.resume.editor.ResumeTemplate
import app.resume.editor.TemplateCatalog
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Suspend apply coroutine.
 */
class ApplyTemplateCoroutine(
    private val repository: CoverLetterStore,
    private val row: LetterRow,
    private val template: ResumeTemplate,
    private val stateHolder: ActionHandler,
) : suspend () -> Unit {

    override suspend fun invoke() = onApply()

    private val onApply: suspend () -> Unit = {
        repository.updateLetter(
            row,
            JsonObjectBuilder()
                .apply {
                    // The stored code is whatever TemplateCatalog.findTemplate returns for the
                    // template's own code, so the catalog decides the saved value.
                    JsonBuilderUtils.putJsonString("template_code", TemplateCatalog.findTemplate(template.code).code, this)
                }
                .build(),
        )
        stateHolder.handle(4)
    }
}
