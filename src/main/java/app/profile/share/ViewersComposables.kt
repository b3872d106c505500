/*
 * Groups small stateless composables for the viewers screen, each drawing one fixed piece of text.
 * The RowScope extensions emit a plain Text, for a Row such as a button's content slot. The
 * LazyItemScope extensions emit a DocumentRow as an item of a lazy list. These are member
 * extensions, so callers bring them into scope with with(ViewersComposables) { ... }, as
 * ViewersScreen does.
 */
package app.profile.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.DocumentRow

internal object ViewersComposables {
    @Composable
    fun RowScope.HideMeButton() {
        Text("Hide me now")
    }

    @Composable
    fun LazyItemScope.BlockedItem() {
        DocumentRow("Blocked")
    }

    @Composable
    fun RowScope.UnblockButton() {
        Text("Unblock")
    }

    @Composable
    fun LazyItemScope.PreviewOrganisationItem() {
        DocumentRow("Preview as an organisation")
    }

    @Composable
    fun RowScope.MoreSettingsButton() {
        Text("More settings")
    }

    /**
     * Report and Remove are the only labels here drawn in the theme's error colour; the rest use
     * the default text colour.
     */
    @Composable
    fun RowScope.ReportButton() {
        Text("Report", color = MaterialTheme.colorScheme.error)
    }

    @Composable
    fun RowScope.CancelButton() {
        Text("Cancel")
    }

    @Composable
    fun RowScope.ChangeVisibilityButton() {
        Text("Change who can find me")
    }

    @Composable
    fun LazyItemScope.WaitingForAnswerItem() {
        DocumentRow("Waiting for your answer")
    }

    @Composable
    fun RowScope.DeclineButton() {
        Text("Decline")
    }

    @Composable
    fun RowScope.NoThanksButton() {
        Text("No thanks")
    }

    @Composable
    fun LazyItemScope.WhoViewedItem() {
        DocumentRow("Who viewed me")
    }

    @Composable
    fun LazyItemScope.CanOpenProfileItem() {
        DocumentRow("Can open your profile now")
    }

    @Composable
    fun RowScope.RemoveButton() {
        Text("Remove", color = MaterialTheme.colorScheme.error)
    }
}
