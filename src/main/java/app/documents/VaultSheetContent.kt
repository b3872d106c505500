/*
 * Stateless composable bodies for vault list items and row buttons. The LazyItemScope ones go
 * inside lazy list items and the RowScope ones inside buttons. They share no state and can be
 * called in any order.
 */
package app.documents

import H0.Y0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.LoadingButton
import app.privacy.AttachIcons
import app.privacy.AttachUi
import palette.AppPalette

internal object VaultSheetContent {
    @Composable
    fun LazyItemScope.bestMatchItem() {
        AttachUi.showText("Best match")
    }

    @Composable
    fun RowScope.uploadButton() {
        // A null description makes the icon decorative, so accessibility services read only the
        // Upload text.
        Icon(AttachIcons.upload(), null)
        Spacer(Modifier.width(6.dp))
        Text("Upload")
    }

    @Composable
    fun LazyItemScope.savingItem() {
        AppFloatingAction.statusLine("Saving your file\u2026", AppPalette.Muted)
    }

    @Composable
    fun LazyItemScope.dividerItem() {
        // Despite the name, this shows five full-size skeleton placeholders rather than a divider.
        LoadingButton.skeleton(count = 5, compact = false)
    }

    @Composable
    fun RowScope.renameButton() {
        Text("Rename")
    }

    @Composable
    fun RowScope.deleteButton() {
        // The text color is read from Y0_2.a.current.w during composition.
        Text("Delete", color = Y0_2.a.current.w)
    }
}
