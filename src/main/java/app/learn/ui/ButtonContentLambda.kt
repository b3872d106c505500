/*
 * Maps a private integer kind to one piece of composable content. Because the constructor is
 * private, callers pick one of the five shared companion instances rather than building their own.
 * The scope argument is not read.
 */
package app.learn.ui

import androidx.compose.runtime.Composable
import app.jobs.ui.LoadingButton
import app.ui.color.ColorAlpha
import app.ui.lists.AppText

/** Content of the Learn screen's loading item and its button labels. */
class ButtonContentLambda private constructor(
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) = when (kind) {
        // Kind 0 is the only branch that shows the loading button rather than a text label.
        0 -> { LoadingButton(); Unit }
        1 -> { AppText("Practise", color = ColorAlpha.labelColor); Unit }
        2 -> { AppText("Add skill"); Unit }
        3 -> { AppText("Not now"); Unit }
        else -> {
            // Kind 4, which belongs to TEXT_PRACTISE_BUTTON, reaches this branch. The private
            // constructor means no kind outside 0 to 4 can exist.
            AppText("Practise this skill")
        }
    }

    companion object {
        val LAZY_ITEM_CONTENT = ButtonContentLambda(0)
        val OUTLINED_PRACTISE_BUTTON = ButtonContentLambda(1)
        val OUTLINED_ADD_SKILL_BUTTON = ButtonContentLambda(2)
        val TEXT_NOT_NOW_BUTTON = ButtonContentLambda(3)
        val TEXT_PRACTISE_BUTTON = ButtonContentLambda(4)
    }
}
