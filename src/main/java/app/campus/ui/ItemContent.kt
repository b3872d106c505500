/*
 * Acts as a composable item body that draws the header image from the chat model, or skips the
 * group when the composer reports nothing to redo.
 */
package app.campus.ui

import androidx.compose.runtime.Composer
import app.campaigns.ImageRes
import app.jobs.ui.LoadingButton
import app.me.AiChatModel

class ItemContent(val model: AiChatModel, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The header string is turned into an image resource before rendering, with no second
            // argument.
            LoadingButton.render(ImageRes.of(model.header), null, composer, 0, 2)
        }
        return Unit
    }
}
