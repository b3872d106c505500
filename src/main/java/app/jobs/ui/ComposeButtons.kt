/*
 * Holds fixed composable lambdas for a jobs screen, so callers pass the same instances instead of
 * building new ones. The LazyItemScope entries can serve as content for lazy-list items, and the
 * RowScope entries as content for Material 3 buttons, which lay it out in a Row. None of them read
 * state; each one only draws text or a skeleton.
 */
package app.jobs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.hints.HintText
import app.ui.kit.SkeletonList

internal object ComposeButtons {
    /**
     * Shows three placeholder rows from SkeletonList.
     */
    val SkeletonRow: @Composable LazyItemScope.() -> Unit = { SkeletonList(rows = 3) }
    val IntroRow: @Composable LazyItemScope.() -> Unit = {
        HintText(
            "Each job change as one record: leaving, documents, joining and check-ins. Nothing is sent or shared from here.",
        )
    }

    /**
     * Each button value below supplies only the label, so the caller's button decides the click
     * action and enablement.
     */
    val ShareLinkButton: @Composable RowScope.() -> Unit = { Text("Share link") }
    val ShareFileButton: @Composable RowScope.() -> Unit = { Text("Share file") }
    val SaveCopyButton: @Composable RowScope.() -> Unit = { Text("Save a copy") }
    val ExportPackButton: @Composable RowScope.() -> Unit = { Text("\u2b07 Export joining pack") }

    val AddInlineButton: @Composable RowScope.() -> Unit = { Text("+ add") }
    val CheckInsWebButton: @Composable RowScope.() -> Unit = { Text("Check-ins, expectations & lessons (web)") }
    val BuildPackWebButton: @Composable RowScope.() -> Unit = { Text("Build a share package (web)") }
    val CancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val AddButton: @Composable RowScope.() -> Unit = { Text("Add") }
}
