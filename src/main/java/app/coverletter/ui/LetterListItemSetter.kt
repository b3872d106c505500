/*
 * Writes one paragraph, chosen by index, into a copied LetterBody in textState and sets flagState
 * to true.
 */
package app.coverletter.ui

class LetterListItemSetter(
    private val index: Int,
    private val textState: A0.j0_2<LetterBody>,
    private val flagState: A0.j0_2<Boolean>,
    private val editState: LetterBody,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // The copy keeps editState's own paragraph list unchanged.
        val newParagraphs = editState.paragraphs.toMutableList()
        // An index outside the paragraph list throws here.
        newParagraphs[index] = v
        textState.value = editState.copy(paragraphs = newParagraphs)
        flagState.value = true
    }
}
