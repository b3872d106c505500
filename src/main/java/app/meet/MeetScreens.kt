/*
 * Builds the interview room home screen and the join-by-link dialog. MeetHomeScreen gets its view
 * model from the app container and splits its rows into live, upcoming and past lists for
 * MeetHomeList. The floating button sets a saved flag that shows JoinWithLinkDialog, whose
 * validity comes from extractMeetingId. A confirmed id navigates straight to that meeting's route.
 */
package app.meet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.garvenex.AppNavigator
import app.di.LocalAppContainer
import app.time.DateStyle
import app.time.formatDate
import app.time.formatTime
import app.time.parseInstant
import app.ui3.AppDialog
import app.ui.AppScreen
import app.ui.LocalAppSettings
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.meet.MeetingRow
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/** A meeting id (UUID) anywhere in a pasted link or text. */
val meetingIdRegex = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

@Composable
fun JoinWithLinkDialog(onDismiss: () -> Unit, onJoin: (String) -> Unit) {
    // rememberSaveable keeps the typed link across configuration changes; the initial empty text
    // is invalid.
    val link = rememberSaveable { mutableStateOf("") }
    val clipboard = LocalClipboardManager.current
    // Recomputed from the current text on each recomposition, so validity follows every edit.
    val valid = extractMeetingId(link.value) != null
    AppDialog("Join with a link", onDismiss, false) {
        JoinLinkForm(valid, onJoin, link, clipboard)
    }
}

@Composable
fun MeetHomeScreen(nav: AppNavigator) {
    val container = LocalAppContainer.current
    val vm: MeetHomeViewModel = viewModel(factory = viewModelFactory { initializer { MeetHomeViewModel(container) } })
    val ui by vm.ui.collectAsState()
    val dateStyle = LocalAppSettings.current.dateStyle()
    val showJoin = rememberSaveable { mutableStateOf(false) }
    // Read once per recomposition, so a row only moves into or out of the live window when the
    // screen recomposes.
    val now = Instant.now()
    // Live rooms, plus scheduled ones from 10 minutes before start until their planned end.
    val live = ui.rows.filter { row ->
        row.status == "live" || (row.status == "scheduled" && run {
            // A scheduled row whose start time is missing or unparseable is never live.
            val start = parseInstant(row.scheduledAt) ?: return@run false
            val end = start.plus(Duration.ofMinutes(row.durationMin.toLong()))
            // Example: a 10:00 start with a 30-minute duration is live from 09:50 to 10:30, with
            // both ends exclusive.
            now.isAfter(start.minus(Duration.ofMinutes(10))) && now.isBefore(end)
        })
    }
    // Scheduled rows already counted as live are left out, so no row appears in both lists.
    val upcoming = ui.rows
        .filter { row -> row.status == "scheduled" && !live.contains(row) }
        .sortedBy { it.scheduledAt }
    val past = ui.rows
        .filter { row -> row.status == "ended" || row.status == "cancelled" }
        .sortedByDescending { it.scheduledAt }
    AppScreen(
        title = "Interview rooms",
        onBack = nav::back,
        actions = { TopBarActions(nav) },
        floatingActionButton = { JoinLinkButton(onClick = { showJoin.value = true }) },
    ) {
        MeetHomeList(vm, ui, live, dateStyle, nav, upcoming, past)
    }
    if (showJoin.value) {
        // The flag is cleared before navigating so the dialog is not shown again when this screen
        // returns.
        JoinWithLinkDialog(
            onDismiss = { showJoin.value = false },
            onJoin = { id ->
                showJoin.value = false
                nav.navigate(MeetRoute(id))
            },
        )
    }
}

/** "date · time" of a meeting's scheduled start, or null if it has none. */
fun formatWhen(row: MeetingRow, style: DateStyle): String? {
    // Converts to the device's time zone; a missing or unparseable time gives null.
    val time = parseInstant(row.scheduledAt)?.atZone(ZoneId.systemDefault()) ?: return null
    return formatDate(time.toLocalDate(), style, true) + " \u00b7 " + formatTime(time.toLocalTime(), style)
}

/**
 * Takes the first UUID-shaped match and lowercases it, so upper- and lower-case forms of a link
 * give the same id.
 */
fun extractMeetingId(text: String): String? =
    meetingIdRegex.find(text)?.value?.lowercase(Locale.ROOT)
