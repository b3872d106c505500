/*
 * Restores editState into textState and sets flagState only when repository.b returns
 * ActionPerformed.
 */
package app.coverletter.ui

import w0.e5_2
import w0.n5_2

private suspend fun undoParagraph(
    repository: e5_2?,
    editState: LetterBody,
    textState: A0.j0_2<LetterBody>,
    flagState: A0.j0_2<Boolean>
) {
    // A null repository yields null, so nothing is restored.
    val result = repository?.b("Paragraph removed", "Undo")
    if (result == n5_2.ActionPerformed) {
        textState.value = editState
        flagState.value = true
    }
}
