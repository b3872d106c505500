/*
 * Routes one edit value to the given section by kind: kind 0 expects a String and every other kind
 * expects a SubmitInfo. Both overloads take the same steps. The store returns an updated copy,
 * which is published to the content state. Then the saving flag is set, any error is cleared, and
 * confirm is called on the helper.
 */
package app.resume

import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.ui.UiActionHandler
import app.ui.UiActionLambda

/** Applies an edit to one section and marks the resume as changed. */
class ResumeEditHandler(
    val store: ResumeStore,
    val section: ResumeSection,
    val refresher: HapticHelper,
    val contentState: MutableState<ResumeStore>,
    val savingState: MutableState<Boolean>,
    val errorState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> invoke(value as String)
            else -> invoke(value as SubmitInfo)
        }
    }

    fun invoke(text: String) {
        val updated = store.updateSection(
            section.id,
            UiActionLambda(text, 12),
        )
        // The new store from updateSection goes into the state that the UI reads. store itself is
        // not replaced.
        contentState.value = updated
        savingState.value = true
        errorState.value = null
        refresher.confirm()
    }

    fun invoke(item: SubmitInfo) {
        val updated = store.updateSection(
            section.id,
            UiActionHandler(16, item),
        )
        contentState.value = updated
        savingState.value = true
        errorState.value = null
        refresher.confirm()
    }
}
