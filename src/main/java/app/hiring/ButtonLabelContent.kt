/*
 * Composable label that shows a campaign action's text, optionally colored by action.
 */
package app.hiring

import androidx.compose.runtime.Composable
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors

class ButtonLabelContent(private val option: CampaignAction, private val kind: Int) {
    @Composable
    operator fun invoke(scope: ButtonScope) {
        // Kind 0 keeps the default color; other kinds show CANCEL in the error color and every
        // other action in primary.
        when (kind) {
            0 -> AppText(text = option.text)
            else -> AppText(
                text = option.text,
                color = if (option == CampaignAction.CANCEL) LocalAppColors.current.error else LocalAppColors.current.primary,
            )
        }
    }
}
