/*
 * Shows the calls screen: a call history list that can be filtered to missed incoming calls, plus
 * a blocking banner while an outgoing call is pending. CallsScreen collects IncomingCallViewModel
 * state, turns its one-shot meetRoute and message fields into navigation and snackbars, and hands
 * the list to the card content. CallHistoryRow maps one CallHistory entry to an icon, status text,
 * timestamp and at most one trailing action. CancelOutgoingBanner redraws once a second in a
 * dialog that back presses and outside taps cannot close.
 */
package alumni.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.CallMade
import androidx.compose.material.icons.automirrored.outlined.CallMissed
import androidx.compose.material.icons.automirrored.outlined.CallReceived
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.calls.IncomingCallViewModel
import app.calls.OutgoingCall
import app.velvidor.RecruiterCardContent
import app.data.remote.LocalAppContainer
import app.display.DisplaySettings
import app.display.formatDateWithMonthName
import app.display.formatTime
import app.display.parseInstant
import app.feature.Navigator
import app.settings.LocalAppSettings
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState
import app.ui3.SectionHeader
import app.ui3.rememberAppHaptics
import com.fenlelix.onecareer.feature.calls.CallHistory
import kotlinx.coroutines.delay
import java.time.Instant
import java.time.ZoneId

@Composable
fun CallsScreen(
    nav: Navigator,
    highlightCallId: String?
) {
    val appContainer = LocalAppContainer.current
    // The factory is used only when no IncomingCallViewModel exists yet for this owner, so
    // appContainer is captured once.
    val viewModel: IncomingCallViewModel = viewModel(
        factory = viewModelFactory { initializer { IncomingCallViewModel(appContainer) } }
    )
    val screenState = viewModel.stateFlow.collectAsState()
    val dateFormat = LocalAppSettings.current.displaySettings
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current

    // Holds "all" or "missed" and survives configuration changes; any value other than "missed"
    // shows the full list.
    val selectedFilter = rememberSaveable { mutableStateOf("all") }

    // Keyed on meetRoute, so each new non-null route runs once; it is reported as handled before
    // navigating, so a recomposition does not open the same route again.
    LaunchedEffect(screenState.value.meetRoute) {
        val route = screenState.value.meetRoute ?: return@LaunchedEffect
        viewModel.onMeetRouteHandled()
        nav.openMeet(route)
    }

    // The message is acknowledged before showSnackbar, because showSnackbar suspends until the
    // snackbar is dismissed.
    LaunchedEffect(screenState.value.message) {
        val message = screenState.value.message ?: return@LaunchedEffect
        viewModel.onMessageShown()
        snackbarHostState.showSnackbar(message)
    }

    val history = screenState.value.calls
    // Counted from the full list, so the missed badge stays the same when the "missed" filter is
    // on.
    val missedCount = history.count { isMissedIncoming(it) }
    val filtered = if (selectedFilter.value == "missed")
        screenState.value.calls.filter { isMissedIncoming(it) }
    else screenState.value.calls

    val backAction = nav::back
    AppScaffold(title = "Calls", onBack = backAction) {
        RecruiterCardContent(missedCount, screenState, selectedFilter, dateFormat, nav, context, viewModel, highlightCallId, filtered)
    }

    val outgoing = screenState.value.outgoing
    // Drawn after the scaffold and shown for as long as state holds an outgoing call.
    if (outgoing != null) {
        CancelOutgoingBanner(outgoing, viewModel::cancelOutgoing)
    }
}

@Composable
fun CallHistoryRow(
    entry: CallHistory,
    isHighlighted: Boolean,
    dateFormat: DisplaySettings,
    viewModel: IncomingCallViewModel,
    navigator: Navigator
) {
    // Missed incoming is checked first; a missed outgoing call still gets the CallMade icon.
    val icon = when {
        isMissedIncoming(entry) -> Icons.AutoMirrored.Outlined.CallMissed
        entry.direction == "incoming" -> Icons.AutoMirrored.Outlined.CallReceived
        else -> Icons.AutoMirrored.Outlined.CallMade
    }
    // Busy and declined count in either direction, unlike isMissedIncoming.
    val isMissedOrDeclined = entry.status == "missed" || entry.status == "declined" || entry.status == "busy"

    // Most relevant timestamp available for the call
    val rawTime = entry.answeredAt ?: entry.ringStartedAt ?: entry.scheduledAt ?: entry.createdAt
    // If parsing fails, dateTimeStr is null: listOfNotNull drops it from the subtitle, and orEmpty
    // leaves it blank in the accessibility text.
    val zdt = rawTime.parseInstant()?.atZone(ZoneId.systemDefault())
    val dateTimeStr = zdt?.let {
        val dateStr = it.toLocalDate().formatDateWithMonthName(dateFormat, abbreviated = true)
        val timeStr = it.toLocalTime().formatTime(dateFormat)
        "$dateStr · $timeStr"
    }

    val participantName = entry.otherName ?: entry.orgName ?: "Unknown"

    val statusText = when (entry.status) {
        "missed" -> if (entry.direction == "incoming") "Missed" else "No answer"
        "ended" -> {
            val start = entry.answeredAt.parseInstant()
            val end = entry.endedAt.parseInstant()
            val durationStr = if (start != null && end != null) {
                // The value is clamped at zero if endedAt comes before answeredAt. For example,
                // 125 seconds gives "2 min 5s" and 45 gives "45s".
                val totalSeconds = java.time.Duration.between(start, end).seconds.coerceAtLeast(0)
                when {
                    totalSeconds < 60 -> "$totalSeconds" + "s"
                    else -> "${totalSeconds / 60} min ${totalSeconds % 60}s"
                }
            } else null
            if (durationStr != null)
                (if (entry.direction == "incoming") "Incoming" else "Outgoing") + " · $durationStr"
            else "Ended"
        }
        "accepted" -> "In progress"
        "cancelled" -> "Cancelled"
        "declined" -> if (entry.direction == "incoming") "You declined" else "Declined"
        "busy" -> "Busy"
        "scheduled" -> "Scheduled"
        "ringing" -> "Ringing"
        else -> entry.status.replaceFirstChar { it.uppercase() }
    }

    val haptic = rememberAppHaptics()

    // Only the first matching branch applies. A call back needs both applicationId and otherId,
    // even when the status qualifies.
    val trailing: Pair<String, () -> Unit>? = when {
        entry.status == "accepted" && entry.sessionId != null -> Pair("Rejoin") { navigator.rejoinCall(entry) }
        entry.status == "scheduled" && entry.direction == "outgoing" -> Pair("Ring now") { viewModel.ringNow(entry) }
        entry.applicationId != null && entry.otherId != null && entry.status in listOf("missed", "declined", "busy", "ended", "cancelled") -> Pair("Call back") { viewModel.callBack(entry) }
        else -> null
    }

    val highlightText = if (isHighlighted) "This call" else null

    val name = participantName
    // Hidden when otherName is null, because participantName already fell back to orgName.
    val org = entry.orgName?.takeIf { it != participantName }
    val subtitle = listOfNotNull(statusText, org, dateTimeStr).joinToString(" · ")
    val a11y = "$name. $statusText. ${dateTimeStr.orEmpty()}"
    SectionHeader(
        title = name,
        subtitle = subtitle,
        trailingText = highlightText,
        leadingIcon = { CallAvatar(participantName, isMissedOrDeclined, icon) },
        trailingAction = { TrailingCallAction(trailing, haptic) },
        semanticDescription = a11y
    )
}

@Composable
fun CancelOutgoingBanner(outgoing: OutgoingCall, onCancel: () -> Unit) {
    var now by rememberSaveable { mutableStateOf(Instant.now()) }
    // Runs while the banner is in composition and is cancelled when outgoing becomes null and the
    // banner leaves.
    LaunchedEffect(Unit) {
        // Refresh the clock once a second while the banner is shown
        while (true) {
            delay(1_000)
            now = Instant.now()
        }
    }
    // The empty onDismissRequest and both false flags keep the dialog open until the state no
    // longer has an outgoing call.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        OutgoingCallCard(onCancel, outgoing, now)
    }
}

/**
 * Shared by the icon choice, the missed count and the "missed" filter, so they always agree.
 */
fun isMissedIncoming(e: CallHistory): Boolean =
    e.direction == "incoming" && e.status == "missed"
