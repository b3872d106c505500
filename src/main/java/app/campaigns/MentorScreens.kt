/*
 * Renders the mentors feature in Compose. mentorsScreen creates the MentorsViewModel, collects its
 * flows and builds the tab list from the user's bookings. It also shows at most one bottom sheet,
 * chosen by the nullable `sheet` state. BookingCard works out each booking's effective status, the
 * status changes allowed now and whether the join window is open. The sheet composables keep their
 * form fields in saveable state keyed by mentor or booking id and hand them to form composables
 * together with the view model.
 */
package app.campaigns

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.LocalAppContainer
import app.menu.NavController
import app.mentors.Actor
import app.mentors.BookingAction
import app.mentors.BookingSheet
import app.mentors.BookingStatus
import app.mentors.effectiveStatus
import app.settings.LocalAppSettings
import app.time.TimeFormat
import app.ui.components.AppBottomSheet
import app.ui.components.AppCard
import app.ui.scaffold.AppScaffold
import app.ui.snackbar.rememberViewModelSnackbar
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorSearch
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import java.time.Instant

@Composable
fun RequestSessionSheet(
    mentor: Mentor,
    search: MentorSearch?,
    isMinor: Boolean,
    message: String,
    viewModel: MentorsViewModel,
    timeFormat: TimeFormat,
    onDismiss: () -> Unit,
) {
    // Only institutions that approved this mentor can be chosen
    val institutions = search?.institutions.orEmpty().filter { mentor.approvedBy.contains(it.id) }
    // Saved state is keyed by mentor.userId, so opening the sheet for a different mentor resets
    // every field, and the topic starts at that mentor's first topic, or empty if there are none.
    val topic = rememberSaveable(mentor.userId) { mutableStateOf(mentor.topics.firstOrNull().orEmpty()) }
    val institution = rememberSaveable(mentor.userId) {
        // Only minors get a preselected institution, the first approved one. The initializer runs
        // once per key, so a later change to the institution list does not replace this choice.
        mutableStateOf(if (isMinor) institutions.firstOrNull()?.id else null)
    }
    val goal = rememberSaveable(mentor.userId) { mutableStateOf("") }
    val note = rememberSaveable(mentor.userId) { mutableStateOf("") }
    AppBottomSheet("Request a session with ${mentor.name}", onDismiss, false) {
        RequestSessionForm(
            isMinor, institutions, goal, note, message, mentor, topic, institution, viewModel, onDismiss, timeFormat,
        )
    }
}

@Composable
fun BookingCard(
    booking: Booking,
    message: String,
    viewModel: MentorsViewModel,
    nav: NavController,
    timeFormat: TimeFormat,
    onOpenSheet: (BookingSheet) -> Unit,
) {
    val context = LocalContext.current
    val now = Instant.now()
    val status = effectiveStatus(BookingStatus.parse(booking.status), booking.start, now)
    val actor = booking.actor
    val startsAt = booking.start
    // `now` is read once per composition, so the allowed actions and the join window only change
    // when the card recomposes.
    val beforeStart = now.isBefore(startsAt)
    // Status changes this side of the booking may make at this moment
    val actions = BookingAction.entries.filter { action ->
        val target = action.targetStatus
        // Example: a REQUESTED booking whose start is in the future offers ACCEPTED and DECLINED
        // only when this side is the MENTOR, while CANCELLED is offered only to the MENTEE.
        if (status == BookingStatus.REQUESTED &&
            (target == BookingStatus.ACCEPTED || target == BookingStatus.DECLINED)
        ) {
            actor == Actor.MENTOR && beforeStart
        } else if (status == BookingStatus.REQUESTED && target == BookingStatus.CANCELLED) {
            actor == Actor.MENTEE
        } else if (status == BookingStatus.ACCEPTED && target == BookingStatus.CANCELLED) {
            // Once a booking is ACCEPTED, either side may cancel it, but only before the start.
            beforeStart
        } else {
            // After an ACCEPTED booking has started, only the mentor may mark it COMPLETED or
            // NO_SHOW. Every other pairing of status and target is filtered out.
            status == BookingStatus.ACCEPTED &&
                (target == BookingStatus.COMPLETED || target == BookingStatus.NO_SHOW) &&
                actor == Actor.MENTOR && !beforeStart
        }
    }
    // Joinable from 15 minutes before the start until 30 minutes after the planned end
    val start = booking.start
    // 900_000 ms is 15 minutes. Example: start at 10:00 with durationMin 60 gives a window from
    // 9:45 to 10:00 + (60 + 30) × 60_000 ms, which is 11:30, both ends inclusive.
    val canJoin = status == BookingStatus.ACCEPTED &&
        now.toEpochMilli() >= start.toEpochMilli() - 900_000 &&
        now.toEpochMilli() <= (booking.durationMin + 30) * 60_000L + start.toEpochMilli()
    AppCard {
        BookingCardBody(
            booking, timeFormat, status, nav, canJoin, now, context, viewModel, actions, message, onOpenSheet,
        )
    }
}

@Composable
fun MentorCard(mentor: Mentor, onRequest: () -> Unit) {
    AppCard {
        MentorCardBody(mentor, onRequest)
    }
}

@Composable
fun mentorsScreen(
    initialTab: String,
    nav: NavController
) {
    val container = LocalAppContainer.current
    val vm = viewModel<MentorsViewModel>(
        factory = viewModelFactory { initializer { MentorsViewModel(container) } }
    )
    val mentoringState by vm.mentoring.state.collectAsState()
    val searchState by vm.search.state.collectAsState()
    val filteredSearch by vm.filteredSearch.collectAsState()
    val busy by vm.busy.collectAsState()
    val message by vm.message.collectAsState()
    val snackbar = rememberViewModelSnackbar(vm)
    val timeFormat = LocalAppSettings.current.timeFormat
    // While the mentoring data has not loaded, or is null, an empty MyMentoring() stands in, so
    // the counts and tabs below still work.
    val mentoring = mentoringState.data ?: MyMentoring()
    var selectedTab by rememberSaveable { mutableStateOf(initialTab) }
    // Unlike the saveable tab, the open sheet uses plain remember, so it is not restored after the
    // activity is recreated.
    var sheet by remember { mutableStateOf<BookingSheet?>(null) }
    val now = Instant.now()
    // Requests still waiting for this user's answer as a mentor
    val pending = mentoring.bookings.count {
        it.actor == Actor.MENTOR &&
            effectiveStatus(BookingStatus.parse(it.status), it.start, now) == BookingStatus.REQUESTED
    }
    val tabs = buildList {
        add("find" to "Find")
        add("sessions" to "My sessions")
        // Minors never get the Mentoring tab.
        if (!mentoring.isMinor) {
            add("mentor" to if (pending > 0) "Mentoring ($pending)" else "Mentoring")
        }
    }
    // The filtered search result wins whenever it is non-null. Otherwise the raw search data is
    // used.
    val search = filteredSearch ?: searchState.data
    AppScaffold(
        title = "Mentors",
        onBack = nav::back,
        subtitle = "Free sessions with verified people",
        snackbarHostState = snackbar,
    ) {
        MentorsTabs(
            mentoringState = mentoringState,
            searchState = searchState,
            selectedTab = selectedTab.takeIf { t -> tabs.any { it.first == t } } ?: "find",
            onSelectTab = { selectedTab = it },
            busy = busy,
            message = message,
            onOpenSheet = { sheet = it },
            search = search,
            viewModel = vm,
            mentoring = mentoring,
            now = now,
            timeFormat = timeFormat,
            tabs = tabs,
            nav = nav,
        )
    }
    // Every branch clears `sheet` on dismiss, so only one sheet is shown at a time.
    when (val current = sheet) {
        is BookingSheet.RequestSession -> RequestSessionSheet(
            current.mentor, search, mentoring.isMinor, message, vm, timeFormat, onDismiss = { sheet = null },
        )
        is BookingSheet.Notes -> SessionNotesSheet(current.booking, vm, onDismiss = { sheet = null })
        is BookingSheet.Rate -> RateSessionSheet(current.booking, vm, onDismiss = { sheet = null })
        is BookingSheet.Report -> ReportProblemSheet(current.booking, vm, onDismiss = { sheet = null })
        null -> {}
    }
}

@Composable
fun SessionNotesSheet(booking: Booking, viewModel: MentorsViewModel, onDismiss: () -> Unit) {
    // Keying by booking.id gives each booking its own notes draft and shared flag.
    val notes = rememberSaveable(booking.id) { mutableStateOf("") }
    val shared = rememberSaveable(booking.id) { mutableStateOf(false) }
    AppBottomSheet("Notes \u00b7 ${booking.topic}", onDismiss, false) {
        SessionNotesForm(onDismiss, notes, shared, booking, viewModel)
    }
}

@Composable
fun RateSessionSheet(booking: Booking, viewModel: MentorsViewModel, onDismiss: () -> Unit) {
    // The rating starts at 0, meaning no rating has been chosen yet.
    val rating = rememberSaveable(booking.id) { mutableIntStateOf(0) }
    val comment = rememberSaveable(booking.id) { mutableStateOf("") }
    AppBottomSheet("How was your session with ${booking.other}?", onDismiss, false) {
        RateSessionForm(comment, rating, viewModel, booking, onDismiss)
    }
}

@Composable
fun ReportProblemSheet(booking: Booking, viewModel: MentorsViewModel, onDismiss: () -> Unit) {
    val reason = rememberSaveable(booking.id) { mutableStateOf("") }
    val details = rememberSaveable(booking.id) { mutableStateOf("") }
    AppBottomSheet("Report a problem", onDismiss, false) {
        ReportProblemForm(onDismiss, details, reason, booking, viewModel)
    }
}

fun LazyListScope.sessionsList(
    bookings: ArrayList<Booking>,
    message: String,
    viewModel: MentorsViewModel,
    nav: NavController,
    timeFormat: TimeFormat,
    onOpenSheet: (BookingSheet) -> Unit,
) {
    // The placeholder item is added, and the code then carries on, which adds no cards for an
    // empty list.
    if (bookings.isEmpty()) {
        item { NoSessionsYet() }
    }
    val now = Instant.now()
    // false sorts before true, so upcoming bookings come first and past ones after, each group
    // ordered by start ascending. Example: with now at 12:00, bookings at 9:00, 14:00 and 13:00
    // come out as 13:00, 14:00, 9:00.
    val sorted = bookings.sortedWith(compareBy<Booking>({ it.start.isBefore(now) }, { it.start }))
    // Lazy list keys must be unique, so booking ids must not repeat within the list.
    items(sorted, key = { it.id }) { booking ->
        BookingCard(booking, message, viewModel, nav, timeFormat, onOpenSheet)
    }
}
