/*
 * Provides two pieces for the resume screen: a list row inviting the user to add a section, and
 * the content lambda that draws the More options header button.
 */
package app.resume

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.ui.components.ActionRow
import app.ui.components.HeaderIconButton
import app.ui.icons.AddSectionIcon
import app.ui.icons.MoreOptionsIcon
import app.ui.theme.Accent

private fun LazyListScope.addSectionItem(onAddSection: () -> Unit) {
    // The row has no key, and its position in the list follows the order in which the caller adds
    // it among other items.
    item {
        ActionRow(
            title = "Add a section",
            subtitle = "Projects, certificates, awards, languages\u2026",
            icon = AddSectionIcon,
            accent = Accent.Primary,
            onClick = onAddSection,
        )
    }
}

// Content of the BadgedBox that wraps the "More options" button.
private fun moreOptionsBadgeContent(onMoreOptions: () -> Unit): @Composable BoxScope.() -> Unit = {
    HeaderIconButton(true, MoreOptionsIcon, MoreOptionsIcon, "More options", onMoreOptions)
}
