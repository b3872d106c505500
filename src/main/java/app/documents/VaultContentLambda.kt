/*
 * Supplies the vault's empty-state list item and the attach sheet's two options, driven by the
 * shared query and filter states and the onScan callback.
 */
package app.documents

import V9.q_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.certify.ui.FormResetAction
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.privacy.AttachIcons
import icons.AppIcons
import p0.x_2
import palette.AppPalette

internal class VaultContentLambda(private val onScan: () -> Unit, private val query: MutableState<String>, private val filter: MutableState<String>) {
    @Composable
    fun LazyItemScope.emptyItem() {
        val icon = AppIcons.vault
        val title: String
        // The empty-vault wording needs both the q_2.D check on the query to pass and the filter
        // to be "all"; otherwise the no-match wording shows.
        if (q_2.D(query.value) && filter.value == "all") {
            title = "Your vault is empty"
        }
        else {
            title = "No files match"
        }
        LoadingButton.emptyState(remember(onScan) { { onScan() } }, title, "Scan certificates, payslips and letters with the camera — AI reads them and fills your records. Everything is private and encrypted.", "Scan a document", icon = icon)
    }

    @Composable
    fun x_2.sheet() {
        val icon = AppIcons.vault
        // Keyless remember builds this reset action once per call site, so recompositions reuse
        // the same query and filter states.
        EditableSection.option("From my Vault", subtitle = "Pick files you already saved", icon = icon, palette = AppPalette.Primary, onClick = remember { FormResetAction(query, filter, 4) })
        // Keyed on onScan, so a new callback rebuilds the action while an unchanged one is reused.
        EditableSection.option("Upload a file", subtitle = "PDF or photo, up to 25 MB. Saved to your Vault too.", icon = AttachIcons.upload(), palette = AppPalette.Accent, onClick = remember(onScan) { DismissThenRunAction(onScan, query, 2) })
    }
}
