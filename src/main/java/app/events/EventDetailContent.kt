package app.events

import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.events.TicketRoute

/**
 * Bottom actions of an event's detail screen:
 *  - registered for an upcoming event: "Show ticket"
 *  - any other registration: its status on a disabled button
 *  - no registration and not signed in: a register button, enabled while no notice is shown
 *  - "Add to calendar" as long as the event hasn't passed
 */
@Composable
internal fun EventDetailContent(
    registration: Registration?,
    event: Event,
    navigator: Navigator,
    signedIn: Boolean,
    showSignup: MutableState<Boolean>,
    context: Context,
    viewModel: EventsViewModel,
    notice: MutableState<String?>,
) {
    // A registered user of a past event falls through to the next branch and sees "registered" on
    // a disabled button.
    if (registration?.status == "registered" && !event.isPast()) {
        FilledTonalButton(
            onClick = { navigator.openRoute(TicketRoute(event.id)) },
            modifier = Modifier.heightIn(min = 48.dp),
            content = EventActionButtons.ShowTicketFilled,
        )
    } else if (registration != null) {
        // Disabled, so the empty click handler never runs; the button only shows the status text.
        FilledTonalButton(
            onClick = {},
            modifier = Modifier.heightIn(min = 48.dp),
            enabled = false,
        ) { Text(registration.status) }
    } else if (!signedIn) {
        // While a notice is set, it replaces the register label and the button stays disabled
        // until the notice is cleared to null.
        val enabled = notice.value == null
        FilledTonalButton(
            onClick = { showSignup.value = true },
            modifier = Modifier.heightIn(min = 48.dp),
            enabled = enabled,
        ) { Text(notice.value ?: "Register for free") }
    }
    // Evaluated independently of the branches above, so upcoming events offer the calendar action
    // to everyone, signed in or not.
    if (!event.isPast()) {
        OutlinedButton(
            onClick = { viewModel.launchIfOnline(event, context) },
            modifier = Modifier.heightIn(min = 48.dp),
            content = EventActionButtons.AddToCalendar,
        )
    }
}
