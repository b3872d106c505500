/*
 * Applies one edit to a resume and publishes it through Compose state. The argument is cast to a
 * String when kind is 0 and to a ResumeItem otherwise, so an argument of the other type throws
 * ClassCastException. The section is rebuilt through updateSection, and the result is stored. Then
 * the edit flag is raised, the selection is cleared and the action handler is dismissed.
 */
package app.resume.editor

import app.actions2.ActionHandler
import androidx.compose.runtime.MutableState

class ResumeEditHandler(
    private val resume: ResumeContent,
    private val section: ResumeSection,
    private val actionHandler: ActionHandler,
    private val resumeState: MutableState<ResumeContent>,
    private val editFlagState: MutableState<Boolean>,
    private val selectionState: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        // Kind 0 edits the section text, any other kind saves an edited item
        val updated = when (kind) {
            0 -> {
                val text = p1 as String
                resume.updateSection(section.id) { it.copy(text = text) }
            }
            else -> {
                val item = p1 as ResumeItem
                // Items are matched by id, so an edited item whose id is not in the list leaves
                // the section's items unchanged.
                resume.updateSection(section.id) { current ->
                    current.copy(items = current.items.map { if (it.id == item.id) item else it })
                }
            }
        }
        resumeState.value = updated
        editFlagState.value = true
        selectionState.value = null
        actionHandler.dismiss()
        return Unit
    }
}
