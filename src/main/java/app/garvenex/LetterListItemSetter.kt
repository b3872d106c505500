/*
 * A callback that replaces one paragraph of the captured form with new text, then stores the copy
 * and raises the visible flag.
 */
package app.garvenex

import androidx.compose.runtime.MutableState

class LetterListItemSetter(
    private val index: Int,
    private val letterState: MutableState<LetterBody>,
    private val visibleState: MutableState<Boolean>,
    private val form: LetterBody,
) : (String) -> Unit {
    override fun invoke(v: String) {
        val items = form.paragraphs.toMutableList()
        // This throws if index is outside the paragraph list.
        items[index] = v
        val updated = form.copy(paragraphs = items)
        letterState.value = updated
        visibleState.value = true
    }
}
