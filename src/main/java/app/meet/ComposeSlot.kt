package app.meet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.icons.MoreIcon
import app.theme.Accent
import app.ui.AddIcon
import app.ui.SelectableOptionCard

/**
 * Composable contents that share one click handler: the "More options" button inside a
 * BadgedBox and the "Add a section" list item.
 */
internal class ComposeSlot(
    private val onClick: () -> Unit,
) {
    /**
     * Both contents call the same onClick, so either click runs the same action.
     */
    val badgedBoxContent: @Composable BoxScope.() -> Unit = {
        ControlIconButton(true, MoreIcon, MoreIcon, "More options", onClick)
    }

    val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        SelectableOptionCard(
            title = "Add a section",
            body = "Projects, certificates, awards, languages\u2026",
            icon = AddIcon,
            accent = Accent.PURPLE,
            onClick = onClick,
        )
    }
}
