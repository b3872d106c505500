/*
 * Holds fixed pieces of the payslip and ID screens as composable lambdas, so screens can pass them
 * straight into list items and button rows. Notes, the empty state and placeholders are typed for
 * LazyItemScope and belong inside a lazy list item. Button labels are typed for RowScope and fit a
 * button's content slot.
 */
package app.feature.payslips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.EmptyState
import app.jobs.ui.PlaceholderRows
import res.vector.AppIcons
import ui.InfoNote

object BulletReview {

    val PRIVACY_NOTE: @Composable LazyItemScope.() -> Unit = {
        InfoNote("Private to you \u2014 no organisation can ever see payslips.")
    }

    val DELETE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Empty state for when no IDs are saved, shown with the ID card icon and a line saying none is
     * required.
     */
    val NO_IDS_NOTE: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            "No IDs saved",
            "Optional: add the ones employers usually ask for when you join. None is required for your career profile.",
            AppIcons.IdCard
        )
    }

    val SECTION_HEADER: @Composable LazyItemScope.() -> Unit = {
        PlaceholderRows(2, false)
    }

    val OFFLINE_NOTE: @Composable LazyItemScope.() -> Unit = {
        InfoNote("Needs internet \u2014 we'll do it when you're back online")
    }

    val REMOVE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Remove")
    }

    val HIDE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Hide")
    }

    val UAN_NOTE: @Composable LazyItemScope.() -> Unit = {
        InfoNote("Your UAN follows you across jobs. Keep it here so joining forms take seconds. Encrypted; you see it masked.")
    }

    val UPDATE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Update")
    }

    /**
     * Renders the same label as REMOVE_BUTTON, so either fits where a Remove label is needed.
     */
    val REMOVE_BUTTON_ALT: @Composable RowScope.() -> Unit = {
        Text("Remove")
    }
}
