package feature.applications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography

/** The board's swipe hint, shown as a list item. */
val swipeHint: @Composable LazyItemScope.() -> Unit = {
    AppText(
        text = "Swipe right to move a job forward, left if you weren't selected. Long-press to edit.",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = LocalAppColors.current.s,
        style = LocalAppTypography.current.l,
    )
}

/** Label of the text button that offers the fuller add form. */
val addLinkHint: @Composable RowScope.() -> Unit = {
    AppText(text = "Add link, description and resume instead")
}
