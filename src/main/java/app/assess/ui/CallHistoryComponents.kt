/*
 * Builds the calls screen from CallViewModel state. callsScreen turns the one-shot meetRoute and
 * message values into navigation and a snackbar, then clears them. It narrows the list to missed
 * incoming calls when the saved filter is "missed". While a document is present it shows a
 * blocking outgoing-call dialog. callHistoryItem turns one CallHistory record into a row with an
 * icon, a status label, a chosen timestamp and at most one action button. isMissedIncoming is
 * shared by the icon choice, the filter and the missed count.
 */
package app.assess.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.CallMade
import androidx.compose.material.icons.automirrored.outlined.CallMissed
import androidx.compose.material.icons.automirrored.outlined.CallReceived
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenlelix.onecareer.feature.calls.CallHistory
import java.time.ZoneId
import kotlinx.coroutines.delay
import app.calls.CallViewModel
import app.calls.DocumentModel
import app.menu.NavController
import app.money.DateFormat
import app.money.DateUtils
import app.actions2.ActionHandler
import app.jobs.ui.SectionCard
import app.jobs.ui.EditableSection
import app.jobs.ui.appColors
import app.di.RepositoryLocal
import app.settings.LocalAppSettings
import app.ui.common.AppScaffold
import app.ui.common.LocalSnackbarHostState

@Composable
fun callHistoryItem(
    history: CallHistory,
    isThisCall: Boolean,
    dateFormat: DateFormat,
    viewModel: CallViewModel,
    navController: NavController
) {
    // Missed incoming is tested first, so it wins over the received icon. Any direction other than
    // "incoming" gets the outgoing icon.
    val icon = when {
        isMissedIncoming(history) -> Icons.AutoMirrored.Outlined.CallMissed
        history.direction == "incoming" -> Icons.AutoMirrored.Outlined.CallReceived
        else -> Icons.AutoMirrored.Outlined.CallMade
    }
    val isMissedOrDeclined =
        history.status == "missed" || history.status == "declined" || history.status == "busy"

    // Takes the first non-null of answered, ring start, scheduled and created times. If
    // parseInstant gives null, the date part is dropped from the subtitle and left empty in the
    // announcement.
    val primaryDate = history.answeredAt
        ?: history.ringStartedAt
        ?: history.scheduledAt
        ?: history.createdAt
    val instant = DateUtils.parseInstant(primaryDate)
    val ldt = instant?.atZone(ZoneId.systemDefault())
    // The instant is shifted to the device's default zone before the date and time are formatted
    // separately.
    val shortDateTime = if (ldt != null) {
        "${DateUtils.formatDateWithMonthName(ldt.toLocalDate(), dateFormat, true)} · ${DateUtils.formatTime(ldt.toLocalTime(), dateFormat)}"
    } else {
        null
    }

    val person = history.otherName ?: history.orgName ?: "Unknown"

    // Unlisted statuses fall to the else branch with the first letter capitalised, so "paused"
    // becomes "Paused".
    val statusLabel = when (history.status) {
        "accepted" -> "In progress"
        "missed" -> if (history.direction == "incoming") "Missed" else "No answer"
        "declined" -> if (history.direction == "incoming") "You declined" else "Declined"
        "busy" -> "Busy"
        "cancelled" -> "Cancelled"
        "ringing" -> "Ringing"
        "scheduled" -> "Scheduled"
        "ended" -> {
            val answered = DateUtils.parseInstant(history.answeredAt)
            val ended = DateUtils.parseInstant(history.endedAt)
            // If either timestamp is missing or unparsable, the label is just "Ended".
            if (answered != null && ended != null) {
                val dur = java.time.Duration.between(answered, ended)
                // A negative duration is clamped to zero. For example, 45 seconds gives "45s" and
                // 125 seconds gives "2 min 5s".
                val secs = dur.seconds.coerceAtLeast(0)
                val durStr = if (secs < 60) "${secs}s" else "${secs / 60} min ${secs % 60}s"
                if (history.direction == "incoming") "Incoming · $durStr" else "Outgoing · $durStr"
            } else {
                "Ended"
            }
        }
        else -> history.status.replaceFirstChar { it.uppercase() }
    }

    val colors = appColors()
    // The first matching rule wins. An accepted call with a session offers Rejoin, and a scheduled
    // outgoing call offers Ring now. A finished call with both application and other IDs offers
    // Call back; otherwise there is no button.
    val callAction = when {
        history.status == "accepted" && history.sessionId != null ->
            "Rejoin" to { navController.openMeet(history) }
        history.status == "scheduled" && history.direction == "outgoing" ->
            "Ring now" to { viewModel.ringNow(history) }
        history.applicationId != null && history.otherId != null && history.status in listOf("missed", "declined", "busy", "ended", "cancelled") ->
            "Call back" to { viewModel.callBack(history) }
        else -> null
    }

    val trailingSubtitle = if (isThisCall) "This call" else null

    // The org name is shown only when it differs from the displayed person, so it is not repeated
    // when it served as the fallback name.
    val badge = if (history.orgName == null || history.orgName == person) null else history.orgName
    // Null parts are skipped, so a row with no parsable date reads just "Busy".
    val subtitle = listOfNotNull(statusLabel, badge, shortDateTime).joinToString(" · ")
    val announce = "$person. $statusLabel. ${shortDateTime ?: ""}"

    EditableSection(
        headline = person,
        subtitle = subtitle,
        trailingSubtitle = trailingSubtitle,
        avatar = {
            SectionCard(name = person, isEdit = isMissedOrDeclined, icon = icon)
        },
        trailingAction = {
            callAction?.let { (label, action) ->
                ActionHandler(label, action, colors)
            }
        },
        accessibilityText = announce,
    )
}

fun isMissedIncoming(h: CallHistory): Boolean =
    h.direction == "incoming" && h.status == "missed"

@Composable
fun callsScreen(
    nav: NavController,
    type: String?,
) {
    val container = RepositoryLocal.current
    // The factory runs only when no CallViewModel is already stored for this owner.
    val viewModel = viewModel { CallViewModel(container) }
    val data = viewModel.state.collectAsStateWithLifecycle()
    val dateFormat = LocalAppSettings.current.dateFormat
    val context = LocalContext.current
    val snackbar = LocalSnackbarHostState.current
    val filter = rememberSaveable { mutableStateOf("all") }

    // Keyed on the route. Clearing it after navigating resets the key, so a later identical route
    // still counts as a change and fires again.
    LaunchedEffect(data.value.meetRoute) {
        val route = data.value.meetRoute ?: return@LaunchedEffect
        nav.navigate(route)
        viewModel.onMeetRouteHandled()
    }
    // Same pattern as the route: clearing the message lets an identical later message show again.
    LaunchedEffect(data.value.message) {
        val message = data.value.message ?: return@LaunchedEffect
        snackbar.showSnackbar(message)
        viewModel.clearMessage()
    }

    val filterActive = filter.value == "missed"
    val calls = if (filterActive) data.value.calls.filter { isMissedIncoming(it) } else data.value.calls
    // Counted over the full list, so the number does not change with the selected filter.
    val missedCount = data.value.calls.count { isMissedIncoming(it) }

    AppScaffold(title = "Calls", onBack = nav::back) {
        callsList(missedCount, data, filter, viewModel, context, type, calls, dateFormat, nav)
    }

    val doc = data.value.document
    if (doc != null) {
        outgoingCallSheet(
            document = doc,
            onDismiss = { viewModel.cancelOutgoing() }
        )
    }
}

@Composable
fun outgoingCallSheet(
    document: DocumentModel,
    onDismiss: () -> Unit
) {
    // rememberSaveable keeps the count across configuration changes. The loop is cancelled when
    // the dialog leaves composition, which happens when document becomes null.
    val seconds = rememberSaveable { mutableStateOf(0) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            seconds.value += 1
        }
    }
    // Cannot be dismissed by back press or by tapping outside.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Because the dialog ignores dismiss requests, closing it depends on the onDismiss passed
        // to SheetContent; in callsScreen that calls cancelOutgoing.
        SheetContent(document, seconds.value, onDismiss)
    }
}
