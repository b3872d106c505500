/*
 * Draws the events screens from state handed in by their callers: the tabbed list, an event row, a
 * registration card, the detail page with its share action, the register, calendar and cancel
 * sheets, and the ticket. whenText and placeOf build the shared "when · where" line that each of
 * these views shows. Tab, past toggle, sheet visibility and join result live in MutableState owned
 * outside; these functions only read and flip them. Registering, cancelling and calendar entries
 * go through EventsViewModel and addToCalendar. The join sheet hands over to the calendar sheet by
 * closing itself and opening the other one.
 */
package app.assess.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.LocalShellState
import app.dashboard.TicketCard
import app.display.formatDate
import app.display.parseInstant
import app.errors.ErrorState
import app.events.Registration
import app.feature.Navigator
import app.hiring.EmptyState
import app.money.DateFormat
import app.ui.icons.AppIcons
import app.ui2.CacheUi
import app.ui3.AppCard
import app.ui3.PrimaryButton
import app.ui3.SkeletonList
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.events.EventsPage
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.events.Prize
import com.fenlelix.onecareer.feature.events.TicketRoute
import java.time.Instant
import java.time.ZoneId

/** "12/03/2026 · 18:30" in the user's date format; blank when the time is missing or unreadable. */
private fun whenText(at: String?, dateFormat: DateFormat): String {
    // Converts to the phone's time zone. A null or unparsable time returns "" before any
    // formatting. For example, 17:30Z shown in a UTC+1 zone reads "… · 18:30".
    val zoned = parseInstant(at)?.atZone(ZoneId.systemDefault()) ?: return ""
    // Hours and minutes are zero-padded on a 24-hour clock, so 9:05 am reads 09:05.
    return formatDate(zoned.toLocalDate(), dateFormat) + " \u00b7 " + "%02d:%02d".format(zoned.hour, zoned.minute)
}

/** Where an event happens: online, its venue, or both. */
private fun placeOf(mode: String?, venue: String?): String = when (mode) {
    "offline" -> venue ?: "In person"
    "hybrid" -> "Online + " + (venue ?: "in person")
    else -> "Online"
}

/**
 * The events list: the tabs (upcoming, the user's own registrations, past), then the tab's rows.
 * Cancelled registrations are left out of "mine"; past ones there show on request.
 */
@Composable
fun EventsListContent(
    eventsVm: EventsViewModel,
    state: State<CacheUi<EventsPage>>,
    dateFormat: DateFormat,
    regs: State<Map<String, Registration>>,
    selectedTab: MutableState<String>,
    now: Instant,
    nav: Navigator,
    showPast: MutableState<Boolean>,
) {
    // Cancelled registrations are dropped before anything else, so they count neither in the "My
    // events (n)" chip nor in the tab.
    val registrations = regs.value.values.filter { it.status != "cancelled" }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The tab is kept as one of the strings "upcoming", "mine" or "past". Any other value
        // falls into the else branch below and lists upcoming events, because past is then false.
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selectedTab.value == "upcoming", { selectedTab.value = "upcoming" }, { Text("Upcoming") })
                FilterChip(selectedTab.value == "mine", { selectedTab.value = "mine" }, { Text("My events (${registrations.size})") })
                FilterChip(selectedTab.value == "past", { selectedTab.value = "past" }, { Text("Past") })
            }
        }
        // A registration counts as past when its end, or its start if there is no end, is before
        // now. A missing or unreadable time keeps it shown, because isBefore then yields null,
        // which is not true.
        if (selectedTab.value == "mine") {
            // Upcoming registrations first, by start time; past ones only when asked for.
            val mine = registrations
                .filter { showPast.value || parseInstant(it.endsAt ?: it.startsAt)?.isBefore(now) != true }
                .sortedBy { it.startsAt.orEmpty() }
            // The empty state offers to switch to the upcoming tab. The past toggle below still
            // shows, so hidden past registrations can be revealed.
            if (mine.isEmpty()) {
                item {
                    EmptyState(AppIcons.Events, "No events yet",
                        "Register for a contest, talk or job fair. Your tickets will be here, even offline.",
                        "Browse events", { selectedTab.value = "upcoming" })
                }
            }
            // LazyColumn keys must be unique, so each eventId may appear only once in mine.
            items(mine, key = { it.eventId }) { registration -> RegistrationCard(registration, dateFormat, nav) }
            item {
                TextButton(onClick = { showPast.value = !showPast.value }) {
                    Text(if (showPast.value) "Hide past events" else "Show past events")
                }
            }
        } else {
            // Cached data shows even while a refresh runs. A skeleton appears only when there is
            // no page and loading is on, and an error with retry when there is no page and loading
            // is off.
            val page = state.value.data
            if (page == null && state.value.loading) {
                item { SkeletonList(3) }
            } else if (page == null) {
                item { ErrorState(state.value.error, onRetry = { eventsVm.eventsList.refresh(true) }) }
            } else {
                val past = selectedTab.value == "past"
                // The past tab keeps the last 20 past events, newest first.
                var shown = page.events.filter { it.isPast(now) == past }
                // For example, with 25 past events in page order, reversed().take(20) shows the
                // 25th down to the 6th.
                if (past) shown = shown.reversed().take(20)
                if (shown.isEmpty()) {
                    item {
                        EmptyState(AppIcons.Events, if (past) "No past events" else "Nothing scheduled right now",
                            "New contests and events are added often. Pull down to check again.")
                    }
                }
                // Each row gets the user's registration looked up by event id, and only the prizes
                // whose eventId matches. A tap opens the event's page.
                items(shown, key = { it.id }) { event ->
                    EventRow(event, regs.value[event.id], page.prizes.filterTo(ArrayList()) { it.eventId == event.id }, dateFormat) {
                        nav.navigate(EventRoute(event.id))
                    }
                }
            }
        }
    }
}

/** One event in the list: kind, title, when and where, prizes and the user's registration. */
@Composable
fun EventRowContent(event: Event, dateFormat: DateFormat, prizes: List<Prize>, registration: Registration?) {
    // The kind is capitalised, and " · Live" is added while isLive holds.
    Text(event.kind.replaceFirstChar { it.uppercase() } + if (event.isLive()) " \u00b7 Live" else "",
        style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
    Text(event.title, style = MaterialTheme.typography.titleMedium)
    Text(whenText(event.startsAt, dateFormat) + " \u00b7 " + placeOf(event.mode, event.venue),
        style = MaterialTheme.typography.bodySmall)
    event.summary?.let { Text(it, style = MaterialTheme.typography.bodyMedium, maxLines = 2) }
    if (prizes.isNotEmpty()) {
        Text("Prizes: " + prizes.joinToString(" \u00b7 ") { it.title }, style = MaterialTheme.typography.bodySmall)
    }
    // A cancelled registration shows nothing. "registered" reads "You're registered", and any
    // other status is shown with its first letter capitalised.
    if (registration != null && registration.status != "cancelled") {
        Text(if (registration.status == "registered") "You're registered" else registration.status.replaceFirstChar { it.uppercase() },
            style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.tertiary)
    }
}

/** One of the user's registrations: the event, when, and whether it has started. */
@Composable
fun RegistrationCardContent(registration: Registration, dateFormat: DateFormat, started: Boolean, nav: Navigator) {
    Text(registration.title, style = MaterialTheme.typography.titleMedium)
    Text(whenText(registration.startsAt, dateFormat) + " \u00b7 " + placeOf(registration.mode, registration.venue),
        style = MaterialTheme.typography.bodySmall)
    // started is decided by the caller. Before that, the card shows the registration's status.
    Text(if (started) "Started \u00b7 show ticket" else registration.status.replaceFirstChar { it.uppercase() },
        style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.tertiary)
    TextButton(onClick = { nav.navigate(EventRoute(registration.eventId)) }) { Text("Event details") }
}

/** Top-bar action of an event: share its link. */
@Composable
fun RowScope.EventDetailActions(event: Event?, context: Context, dateFormat: DateFormat) {
    // No action is shown until the event is known.
    if (event == null) return
    // Shares the title, the time and a link built from the event id through a chooser.
    // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
    IconButton(onClick = {
        val text = event.title + " \u00b7 " + whenText(event.startsAt, dateFormat) + "\nhttps://app.example/dashboard/events/" + event.id
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, "Share event").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }) { Icon(AppIcons.Share, contentDescription = "Share") }
}

/**
 * An event's page: what, when, where, prizes, and the registration actions (register, show
 * ticket, cancel, add to calendar).
 */
@Composable
fun EventDetailContent(
    event: Event?,
    eventsVm: EventsViewModel,
    state: State<CacheUi<EventsPage>>,
    dateFormat: DateFormat,
    registration: Registration?,
    nav: Navigator,
    prizes: List<Prize>,
    showJoin: MutableState<Boolean>,
    context: Context,
    joined: State<String?>,
    showCancel: MutableState<Boolean>,
) {
    // With no event, a skeleton shows while loading, otherwise the unavailable state.
    if (event == null) {
        if (state.value.loading) SkeletonList(3) else EmptyState(AppIcons.Events, "This event isn't available")
        return
    }
    // busy names the view model's running action. Only "register" puts the Register button into
    // its loading state.
    val busy = eventsVm.busy.collectAsState().value
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(whenText(event.startsAt, dateFormat) + " \u00b7 " + placeOf(event.mode, event.venue), style = MaterialTheme.typography.bodyMedium)
        event.summary?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
        event.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        if (event.creditsReward > 0) Text("${event.creditsReward} credits for taking part", style = MaterialTheme.typography.bodyMedium)
        prizes.forEach { prize ->
            val ranks = if (prize.rankFrom == prize.rankTo) "#${prize.rankFrom}" else "#${prize.rankFrom}\u2013${prize.rankTo}"
            Text("$ranks \u00b7 ${prize.title}" + (prize.valueText?.let { " \u00b7 $it" } ?: ""), style = MaterialTheme.typography.bodySmall)
        }
        // Shows the join result text here as well as in the join sheet.
        joined.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        when {
            // The branch order matters. A live registration gets the ticket and cancel actions.
            // Any other registration, including one for a past event, shows only its status.
            // Register is offered only when there is no registration and the event is not closed,
            // and it opens the join sheet instead of joining at once.
            registration?.status == "registered" && !event.isPast() -> {
                PrimaryButton("Show ticket", { nav.navigate(TicketRoute(event.id)) })
                OutlinedButton(onClick = { showCancel.value = true }) { Text("Cancel my registration") }
            }
            registration != null -> Text(registration.status.replaceFirstChar { it.uppercase() })
            !event.closed() -> PrimaryButton("Register", { showJoin.value = true }, loading = busy == "register")
            else -> Text("Registration is closed", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The calendar action is shown only for events that are not past, whatever the
        // registration.
        if (!event.isPast()) {
            OutlinedButton(onClick = { addToCalendar(context, eventsVm, event) }) { Text("Add to calendar") }
        }
    }
}

/** The register sheet: the sponsors' consent, then Register; afterwards the result. */
@Composable
fun ColumnScope.JoinSheetContent(
    eventsVm: EventsViewModel,
    event: Event,
    joinForm: MutableState<Boolean>,
    showCalendar: MutableState<Boolean>,
    showJoin: MutableState<Boolean>,
    joined: State<String?>,
) {
    val busy = eventsVm.busy.collectAsState().value
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Once the join produces a result, the sheet switches to it. Its calendar button closes
        // this sheet before opening the calendar sheet.
        val result = joined.value
        if (result != null) {
            Text(result)
            PrimaryButton("Add to calendar", { showJoin.value = false; showCalendar.value = true })
            TextButton(onClick = { showJoin.value = false }) { Text("Not now") }
        } else {
            // Reads the date format from the shell state, because this sheet is not given one.
            Text(whenText(event.startsAt, LocalShellState.current.resolveDateFormat()) + " \u00b7 " + placeOf(event.mode, event.venue))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // joinForm holds the sponsors' consent, and join receives it as its second
                // argument.
                Checkbox(joinForm.value, { joinForm.value = it })
                Text("Let the sponsors see my profile")
            }
            PrimaryButton("Register", { eventsVm.join(event, joinForm.value) }, loading = busy == "register")
        }
    }
}

/** After registering: offer the phone's calendar. */
@Composable
fun ColumnScope.CalendarSheetContent(context: Context, eventsVm: EventsViewModel, event: Event, showCalendar: MutableState<Boolean>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Adds the entry and closes the sheet in one tap.
        PrimaryButton("Add to calendar", { addToCalendar(context, eventsVm, event); showCalendar.value = false })
        TextButton(onClick = { showCalendar.value = false }) { Text("Not now") }
    }
}

/** Confirms cancelling the registration for [id]. */
@Composable
fun ColumnScope.CancelSheetContent(eventsVm: EventsViewModel, id: String, showCancel: MutableState<Boolean>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The sheet closes as soon as cancel is requested, without waiting for its outcome.
        PrimaryButton("Cancel my registration", { eventsVm.cancel(id); showCancel.value = false })
        TextButton(onClick = { showCancel.value = false }) { Text("Keep my place") }
    }
}

/** The ticket: the event, when and where, and the live ID card to show at the entrance. */
@Composable
fun TicketContent(registration: Registration?, nav: Navigator, dateFormat: DateFormat, ticketState: State<TicketCard?>) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // With no registration there is no ticket. The empty state's action goes back.
        if (registration == null) {
            EmptyState(AppIcons.Events, "No ticket for this event", actionLabel = "Browse events", onAction = { nav.back() })
            return@Column
        }
        AppCard {
            Text(registration.title, style = MaterialTheme.typography.titleLarge)
            Text(whenText(registration.startsAt, dateFormat) + " \u00b7 " + placeOf(registration.mode, registration.venue))
            Text(registration.status.replaceFirstChar { it.uppercase() }, color = MaterialTheme.colorScheme.primary)
        }
        // A null card shows a one-row skeleton. noId asks for an ID. Otherwise the card number
        // shows when present, along with whether the card is live or an offline copy.
        val card = ticketState.value
        when {
            card == null -> SkeletonList(1, showHeader = false)
            card.noId -> Text("Add your ID to show it with your ticket.")
            else -> {
                card.cardNo?.let { Text("ID $it", style = MaterialTheme.typography.titleMedium) }
                Text(if (card.live) "Live \u00b7 refreshes on its own" else "Offline copy", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
