/*
 * Renders the card's action rows. The row that opens the identity check flow for locked details is
 * always shown. The "Report lost" row appears only when the status string equals "active", and it
 * only sets the shared lost-dialog state to true, which a caller watching that state can act on.
 */
package app.identity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.ui3.AppIcons
import app.ui3.AppPanel
import app.ui3.RowTone
import app.ui3.SectionHeader

@Composable
internal fun CardActionsItem(
    navigator: Navigator,
    identity: IdentityState,
    lostDialogState: MutableState<Boolean?>
) {
    // Puts the rows in a panel with 6 dp spacing. CardActionsContent can also be called on its
    // own, without the panel.
    AppPanel(spacing = 6.dp) {
        CardActionsContent(navigator, identity, lostDialogState)
    }
}

@Composable
internal fun CardActionsContent(
    navigator: Navigator,
    identity: IdentityState,
    lostDialogState: MutableState<Boolean?>
) {
    SectionHeader(
        title = "Change locked details",
        subtitle = "Legal name, date of birth, nationality — needs a new check",
        icon = AppIcons.lock,
        tone = RowTone.Neutral,
        showChevron = true,
        onClick = { navigator.openIdentityCheck() }
    )
    if ((identity.getStatus() == "active")) {
        SectionHeader(
            title = "Report lost",
            subtitle = "Stops this card now and issues a new one",
            icon = AppIcons.alert,
            tone = RowTone.Danger,
            onClick = { lostDialogState.value = (true) }
        )
    }
}
