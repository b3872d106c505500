package applications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.NavigateAction
import app.feature.Navigator
import app.text.Basic
import app.ui.ActionHandler
import app.ui.DeepLinkAction
import app.ui3.OcCard
import com.fenlelix.onecareer.feature.applications.AppRow

// Card listing the actions available for one job application.
class ApplicationCardContent(
    private val callbacks: Navigator,
    private val appRow: AppRow,
    private val applicationId: String,
) {

    /**
     * The card body: a heading, then one text button per action. The job link button
     * only appears when the application has a job URL.
     */
    @Composable
    private fun OcCardContent() {
        // Each remember is keyed on exactly what its handler captures, so a handler is rebuilt
        // only when one of those values changes.
        Basic("More for this job")
        TextButton(
            onClick = remember(callbacks, appRow, applicationId) { ActionHandler(callbacks, appRow, applicationId, 25) },
            content = ApplicationFormSlots.formSlot5,
        )
        TextButton(
            onClick = remember(callbacks, applicationId) { DeepLinkAction(callbacks, applicationId, 14) },
            content = ApplicationFormSlots.formSlot6,
        )
        // Captures only callbacks, so that is its sole key.
        TextButton(
            onClick = remember(callbacks) { NavigateAction(callbacks, 8) },
            content = ApplicationFormSlots.formSlot7,
        )
        // Copying into a local val lets the null check below narrow it to a non-null String.
        val url = appRow.jobUrl
        if (url != null) {
            TextButton(
                onClick = remember(callbacks, url) { DeepLinkAction(callbacks, url, 15) },
                content = ApplicationFormSlots.formSlot8,
            )
        }
        TextButton(
            onClick = remember(callbacks, applicationId) { DeepLinkAction(callbacks, applicationId, 16) },
            content = ApplicationFormSlots.formSlot9,
        )
    }

    /** The list item showing the card. */
    @Composable
    fun LazyItemScope.Item() {
        // OcCardContent only emits the items inside the card; OcCard supplies the surrounding
        // card.
        OcCard { OcCardContent() }
    }
}
