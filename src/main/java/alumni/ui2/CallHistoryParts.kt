package alumni.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.action.ShellState
import app.calls.CallsUi
import app.calls.OutgoingCall
import app.display.DisplaySettings
import app.feature.Navigator
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.meet.MeetRoute
import java.time.Duration
import java.time.Instant

/** The calls screen's list, by the name the screen reads. */
internal val CallsUi.calls: List<CallHistory> get() = items

/** The meeting an answered call opens, by the name the screen reads. */
internal val CallsUi.meetRoute: MeetRoute? get() = join

/** The signed-in user's date format, by the name the calls screen reads. */
val ShellState.displaySettings: DisplaySettings get() = resolveDateFormat()

/** A call row's picture: the call's direction icon on a round badge, red for a missed or declined call. */
@Composable
fun CallAvatar(name: String, missed: Boolean, icon: ImageVector) {
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier.size(40.dp).background(if (missed) colors.errorContainer else colors.secondaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = name, tint = if (missed) colors.onErrorContainer else colors.onSecondaryContainer)
    }
}

/** A call row's action button (Rejoin, Ring now, Call back), with a haptic tap; nothing when there is none. */
@Composable
fun TrailingCallAction(action: Pair<String, () -> Unit>?, haptic: HapticHelper) {
    if (action == null) return
    TextButton(onClick = { haptic.confirm(); action.second() }) { Text(action.first) }
}

/** The ringing outgoing call: who is being called, for how long, and Cancel. */
@Composable
fun OutgoingCallCard(onCancel: () -> Unit, outgoing: OutgoingCall, now: Instant) {
    val started = androidx.compose.runtime.remember(outgoing.id) { Instant.now() }
    val seconds = Duration.between(started, now).seconds.coerceAtLeast(0)
    Surface(Modifier.padding(24.dp), shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Calling ${outgoing.who}", style = MaterialTheme.typography.titleMedium)
            Text("Ringing · ${seconds}s", style = MaterialTheme.typography.bodyMedium)
            Button(onClick = onCancel) { Text("Cancel") }
        }
    }
}

/** Opens the meeting room of an answered call. */
fun Navigator.openMeet(route: MeetRoute) = openRoute(route)

/** Opens the meeting of a call still in progress again. */
fun Navigator.rejoinCall(entry: CallHistory) = openMeet(MeetRoute(entry.sessionId.orEmpty(), true, entry.id))
