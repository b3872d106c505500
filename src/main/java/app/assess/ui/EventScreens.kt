/*
 * Compose screens for browsing events, viewing one event, and showing a ticket, plus a helper that
 * sends an event to a calendar app. The event screens read the list, registration and joined state
 * from one EventsViewModel and hand it to content composables. The detail screen prefers a
 * separately fetched copy of the event over the listed one, and three saveable flags decide which
 * bottom sheet is shown. The ticket screen starts its EventViewModel on entry, stops it on exit,
 * and holds the window at full brightness while it is shown.
 */
package app.assess.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui3.AppCard
import app.ui3.AppSheet
import app.ui.AppScaffold
import app.dashboard.EventViewModel
import app.events.Registration
import app.di.RepositoryLocal
import app.journey.ui.addEvent
import app.journey.ui.rememberSnackbarHostState
import app.feature.Navigator as NavController
import app.money.DateFormat
import app.display.parseInstant
import app.action.LocalShellState
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.events.Prize
import com.fenlelix.onecareer.feature.events.TicketRoute
import java.time.Instant

@Composable
fun EventRow(
    event: Event,
    registration: Registration?,
    prizes: ArrayList<Prize>,
    dateFormat: DateFormat,
    onClick: () -> Unit,
) {
    // The whole card is the click target, and the row content only draws.
    AppCard(onClick = onClick) {
        EventRowContent(event, dateFormat, prizes, registration)
    }
}

@Composable
fun EventDetailScreen(id: String, nav: NavController) {
    val container = RepositoryLocal.current
    // viewModel returns the instance the current owner already holds for this class, so the
    // factory builds a new EventsViewModel only when none exists yet.
    val eventsVm: EventsViewModel = viewModel(factory = viewModelFactory { initializer { EventsViewModel(container) } })
    val df = LocalShellState.current.resolveDateFormat()
    val state = eventsVm.eventsList.uiState.collectAsState()
    val regs = eventsVm.registrationsState.collectAsState()
    val joined = eventsVm.joinedState.collectAsState()
    val snackbar = rememberSnackbarHostState(eventsVm)
    val context = LocalContext.current
    // Keyed on id, so a new id starts from null instead of showing the event fetched for the old
    // id.
    val loadedEvent = remember(id) { mutableStateOf<Event?>(null) }
    // Saveable, so an open sheet stays open after a configuration change.
    val showCalendar = rememberSaveable { mutableStateOf(false) }
    val showCancel = rememberSaveable { mutableStateOf(false) }
    val showJoin = rememberSaveable { mutableStateOf(false) }
    // Null until the list has loaded, or when the id is not in it.
    val listedEvent = state.value.data?.events?.firstOrNull { it.id == id }
    // Runs again when id changes, and cancels any fetch still running for the old id.
    LaunchedEffect(id) {
        loadedEvent.value = eventsVm.fetchEvent(id)
    }
    // A freshly loaded event takes precedence over the one from the list.
    val event = loadedEvent.value ?: listedEvent
    // A cancelled registration counts as none, so status "cancelled" gives reg = null.
    val reg = regs.value[id]?.takeIf { it.status != "cancelled" }
    // Only the prizes whose eventId matches, or empty while list data is absent.
    val prizes = state.value.data?.prizes?.filterTo(ArrayList()) { it.eventId == id } ?: emptyList()
    val title = event?.title ?: "Event"
    AppScaffold(
        title = title,
        onBack = nav::back,
        scrollable = false,
        actions = { EventDetailActions(event, context, df) },
        snackbarHostState = snackbar,
    ) {
        EventDetailContent(event, eventsVm, state, df, reg, nav, prizes, showJoin, context, joined, showCancel)
    }
    // Needs a known event for its title; joinForm is only remembered while the sheet is in
    // composition.
    if (showJoin.value && event != null) {
        val joinForm = rememberSaveable { mutableStateOf(false) }
        AppSheet(
            title = "Join " + event.title,
            onDismiss = { showJoin.value = false },
            fullHeight = false,
        ) {
            JoinSheetContent(eventsVm, event, joinForm, showCalendar, showJoin, joined)
        }
    }
    if (showCalendar.value && event != null) {
        AppSheet(
            title = "Add it to your calendar?",
            onDismiss = { showCalendar.value = false },
            fullHeight = false,
        ) {
            CalendarSheetContent(context, eventsVm, event, showCalendar)
        }
    }
    // Needs only the id, so cancelling works even before the event has loaded.
    if (showCancel.value) {
        AppSheet(
            title = "Cancel your registration?",
            onDismiss = { showCancel.value = false },
            fullHeight = false,
        ) {
            CancelSheetContent(eventsVm, id, showCancel)
        }
    }
}

@Composable
fun EventsScreen(startTab: String, nav: NavController) {
    val container = RepositoryLocal.current
    val eventsVm: EventsViewModel = viewModel(factory = viewModelFactory { initializer { EventsViewModel(container) } })
    val df = LocalShellState.current.resolveDateFormat()
    val state = eventsVm.eventsList.uiState.collectAsState()
    val regs = eventsVm.registrationsState.collectAsState()
    val snackbar = rememberSnackbarHostState(eventsVm)
    val selectedTab = rememberSaveable { mutableStateOf(startTab) }
    val showPast = rememberSaveable { mutableStateOf(false) }
    // Captured once, so past and upcoming splits stay stable across recompositions.
    val now = remember { Instant.now() }
    AppScaffold(
        title = "Events & contests",
        onBack = nav::back,
        snackbarHostState = snackbar,
        scrollable = false,
    ) {
        EventsListContent(eventsVm, state, df, regs, selectedTab, now, nav, showPast)
    }
}

@Composable
fun RegistrationCard(registration: Registration, dateFormat: DateFormat, nav: NavController) {
    val startsAt = parseInstant(registration.startsAt)
    // An unparseable or missing start time counts as not started.
    val started = startsAt != null && startsAt.isBefore(Instant.now())
    AppCard(onClick = { nav.navigate(TicketRoute(registration.eventId)) }) {
        RegistrationCardContent(registration, dateFormat, started, nav)
    }
}

@Composable
fun TicketScreen(id: String, nav: NavController) {
    val container = RepositoryLocal.current
    val ticketsVm: EventViewModel = viewModel(factory = viewModelFactory { initializer { EventViewModel(container) } })
    val eventsVm: EventsViewModel = viewModel(factory = viewModelFactory { initializer { EventsViewModel(container) } })
    val df = LocalShellState.current.resolveDateFormat()
    val ticketState = ticketsVm.pageState.collectAsState()
    // Null when no registration for this event is held.
    val reg = eventsVm.registrationsState.collectAsState().value[id]
    // The Unit key runs start once on entering composition and runs stop when the screen leaves.
    DisposableEffect(Unit) {
        ticketsVm.start()
        onDispose { ticketsVm.stop() }
    }
    val activity = LocalContext.current as? Activity
    // Brightness is raised only when the context is an Activity; otherwise nothing is changed or
    // restored.
    DisposableEffect(activity) {
        val window = activity?.window
        // Read before overwriting so the exact earlier value can be put back.
        val previous = window?.attributes?.screenBrightness
        if (window != null) {
            // Assigning attributes back to the window is what makes the window apply the new
            // brightness.
            window.attributes = window.attributes.apply { screenBrightness = 1f }
        }
        onDispose {
            if (window != null && previous != null) {
                window.attributes = window.attributes.apply { screenBrightness = previous }
            }
        }
    }
    AppScaffold(
        title = "Your ticket",
        onBack = nav::back,
        scrollable = false,
    ) {
        TicketContent(reg, nav, df, ticketState)
    }
}

fun addToCalendar(context: Context, eventsVm: EventsViewModel, event: Event) {
    val title = event.title
    val startsAt = event.startsAt
    val endsAt = event.endsAt
    val mode = event.mode
    val venue = event.venue
    // For example, mode "hybrid" with no venue gives "Online + in person", and an unknown mode
    // gives "Online".
    val location = when (mode) {
        "offline" -> venue ?: "In person"
        "hybrid" -> "Online + " + (venue ?: "in person")
        else -> "Online"
    }
    // A null summary is dropped, leaving just the link as the description.
    val description = listOfNotNull(event.summary, "https://app.example/dashboard/events/" + event.id)
        .joinToString(separator = "\n\n")
    val opened = addEvent(context, title, startsAt, endsAt, location, description)
    // addEvent reports false when no app opened the request, and only then is a message shown.
    if (!opened) eventsVm.showMessage("No calendar app found on this phone.", false)
}
