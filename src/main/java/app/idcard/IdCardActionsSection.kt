/*
 * Adds one list item with a panel of two action rows. The locked-details row navigates to the
 * "reuphold" route. The lost-card row only sets the caller's state flag to true, and whatever
 * watches that flag handles the rest.
 */
package app.idcard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.menu.NavController
import app.jobs.ui.EditableSection
import app.ui.components.OcPanel
import app.ui.icons.AppIcons
import app.ui.theme.ActionTone

/**
 * The card's secondary actions: changing the locked details, and reporting
 * the card lost while it is active.
 */
internal fun LazyListScope.IDCardActionsSection(
    session: NavController, idCard: IdentityData, state: MutableState<Boolean>,
) {
    item {
        OcPanel(padding = 6.dp) {
            EditableSection(
                title = "Change locked details",
                inline_body = "Legal name, date of birth, nationality — needs a new check",
                icon = AppIcons.LockedDetails, tone = ActionTone.Default, chevron = true,
                on_click = { session.navigate("reuphold") },
            )
            // Only the exact status "active" shows the row, so no other status can start a
            // lost-card report from here.
            if (idCard.status == "active") {
                EditableSection(
                    title = "Report lost", inline_body = "Stops this card now and issues a new one",
                    icon = AppIcons.LostCard, tone = ActionTone.Danger,
                    on_click = { state.value = true },
                )
            }
        }
    }
}
