/*
 * Builds the Compose UI for mentoring. showMentorsScreen gets a MentorsViewModel from the current
 * ViewModelStoreOwner, collects its state, works out the tab labels and hands everything to
 * MentorsTabsContent. It keeps a single nullable `sheet` value, and the type of that value decides
 * which sheet function runs. Every sheet's dismiss callback writes null back to `sheet`. Booking
 * cards work out an effective status, then from it the permitted status actions and whether
 * joining is open. The booking list puts upcoming sessions ahead of past ones.
 */
package app.camerax.usecase

import account.CurrentUser
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorSearch
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import components.ScreenScaffold
import di.LocalAppContainer
import java.time.Instant
import app.mentors.BookingAction
import mentoring.BookingActor
import app.mentors.BookingStatus
import mentoring.FeedbackSheet
import mentoring.MentorsSheet
import mentoring.NotesSheet
import mentoring.ReportSheet
import mentoring.RequestSessionSheet
import mentoring.effectiveStatus
import app.analytics.K4_2
import app.analytics.g4_2
import app.analytics.z4_2
import app.feature.Navigator
import app.ui3.q3_2
import app.ui3.t3_2
import alumni.ui2.M6_2
import session.LocalSession

@Composable
fun showRequestSession(
    mentor: Mentor,
    search: MentorSearch?,
    minor: Boolean,
    myEmail: String,
    viewModel: MentorsViewModel,
    user: CurrentUser,
    onDismiss: () -> Unit,
) {
    // Only institutions that have approved this mentor are offered.
    val approvedInstitutions =
        (search?.institutions ?: emptyList()).filter { mentor.approvedBy.contains(it.id) }
    // Four state holders, each created with the mentor's userId. busyMinor starts true only for a
    // minor with no approved institutions. For example, minor = true and search = null gives an
    // empty approvedInstitutions list, so it starts true.
    val busy = K4_2.b(mentor.userId) { mutableStateOf(false) }
    val busyMinor = K4_2.b(mentor.userId) { mutableStateOf(minor && approvedInstitutions.isEmpty()) }
    val busyMini = K4_2.b(mentor.userId) { mutableStateOf(false) }
    val busyWith = K4_2.b(mentor.userId) { mutableStateOf(false) }
    t3_2.g("Request a session with ${mentor.name}", onDismiss, false) {
        RequestSessionForm(
            minor,
            approvedInstitutions,
            busyMini,
            busyWith,
            myEmail,
            mentor,
            busy,
            busyMinor,
            viewModel,
            onDismiss,
            user,
        )
    }
}

@Composable
fun showBookingCard(
    booking: Booking,
    myEmail: String,
    viewModel: MentorsViewModel,
    navigator: Navigator,
    user: CurrentUser,
    onSheet: (MentorsSheet) -> Unit,
) {
    val ctx = LocalContext.current
    // Read once and reused for the status, the action filter and the join window, so all three
    // judge against the same instant.
    val now = Instant.now()
    // `loc` combines the stored status with the start time and the current time. Both the action
    // filter and the join window use `loc`, not the raw status.
    val loc = effectiveStatus(BookingStatus.fromValue(booking.status), booking.start, now)
    val role = booking.actor
    val start = booking.start
    val beforeStart = now.isBefore(start)

    // Status changes the current participant may make from the booking's current status.
    val actions = BookingAction.entries.filter {
        val destination = it.target
        // A mentor may accept or decline a requested booking only before its start. A mentee may
        // cancel a requested booking at any time. Either participant may cancel an accepted
        // booking before its start. A mentor may mark an accepted booking completed or no-show
        // only from its start onward. Every other pairing falls to the else branch and is
        // excluded.
        when {
            loc == BookingStatus.REQUESTED &&
                    (destination == BookingStatus.ACCEPTED || destination == BookingStatus.DECLINED) ->
                role == BookingActor.MENTOR && beforeStart
            loc == BookingStatus.REQUESTED && destination == BookingStatus.CANCELLED ->
                role == BookingActor.MENTEE
            loc == BookingStatus.ACCEPTED && destination == BookingStatus.CANCELLED ->
                beforeStart
            else -> loc == BookingStatus.ACCEPTED &&
                    (destination == BookingStatus.COMPLETED || destination == BookingStatus.NO_SHOW) &&
                    role == BookingActor.MENTOR && !beforeStart
        }
    }

    val joinStart = booking.start
    // Worked example: a start of 10:00 with durationMin 60 opens joining at 9:45 and keeps it open
    // through 11:30, both ends inclusive.
    val durationMin = booking.durationMin
    // Joining opens 15 minutes before the start and closes 30 minutes after the scheduled end.
    val inSessionWindow = loc == BookingStatus.ACCEPTED &&
            now.toEpochMilli() >= joinStart.toEpochMilli() - 15 * 60_000L &&
            now.toEpochMilli() <= (durationMin + 30) * 60_000L + joinStart.toEpochMilli()

    q3_2.e {
        BookingCardContent(
            booking,
            user,
            loc,
            navigator,
            inSessionWindow,
            now,
            ctx,
            viewModel,
            actions,
            myEmail,
            onSheet,
        )
    }
}

@Composable
fun showMentorDetails(mentor: Mentor, onClick: () -> Unit) {
    q3_2.e {
        MentorCardContent(mentor, onClick)
    }
}

@Composable
fun showMentorsScreen(
    navigator: Navigator,
    myEmail: String,
) {
    val container = LocalAppContainer.current
    // Throws IllegalStateException when no owner is found, so the screen cannot compose without
    // one.
    val owner = I2.b_2.a()
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factoryBuilder = H2.d_2(0)
    // MentorsViewModel is registered with a lambda that builds it from the app container taken
    // from LocalAppContainer.
    factoryBuilder.a(MentorsViewModel::class) { MentorsViewModel(container) }
    // The creation extras come from the owner when it implements
    // HasDefaultViewModelProviderFactory, otherwise from H2.a_2.b. The result is cast to
    // MentorsViewModel.
    val vm = z4_2.a(
        MentorsViewModel::class,
        owner,
        null,
        factoryBuilder.c(),
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else H2.a_2.b,
    ) as MentorsViewModel

    val register = g4_2.c(vm.mentoring)
    val mentors = g4_2.c(vm.searchState)
    val tab = g4_2.c(vm.latestSearch)
    val searchPlaces = g4_2.c(vm.searchPlaces)
    val profile = g4_2.c(vm.profile)
    val res = M6_2.d(vm)

    val userId = LocalSession.current.currentUser()
    // When no mentoring data is loaded yet, an empty MyMentoring() stands in so the count and the
    // tab labels still compute.
    val myMentoring = register.value.data ?: MyMentoring()
    val contactEmail = K4_2.b { mutableStateOf(myEmail) }
    val sheet = remember { mutableStateOf<MentorsSheet?>(null) }

    val now = Instant.now()
    // Requests still waiting for this user's answer as a mentor.
    val pendingHere = myMentoring.bookings.count {
        // Counts only bookings where this user is the mentor and whose effective status is
        // REQUESTED at `now`.
        it.actor == BookingActor.MENTOR &&
                effectiveStatus(BookingStatus.fromValue(it.status), it.start, now) == BookingStatus.REQUESTED
    }
    val labels = buildList {
        add("find" to "Find")
        add("sessions" to "My sessions")
        // Minors get only the Find and My sessions tabs. For others, two pending requests give the
        // label "Mentoring (2)".
        if (!myMentoring.isMinor) {
            add("mentor" to if (pendingHere > 0) "Mentoring ($pendingHere)" else "Mentoring")
        }
    }
    // A non-null latestSearch value takes precedence over the searchState data.
    val search = tab.value ?: mentors.value.data

    ScreenScaffold(
        title = "Mentors",
        onBack = navigator::back,
        subtitle = "Free sessions with verified people",
        snackbarHostState = res,
    ) {
        MentorsTabsContent(
            register,
            mentors,
            contactEmail,
            searchPlaces,
            profile,
            sheet,
            labels,
            userId,
            navigator,
            search,
            vm,
            myMentoring,
            now,
        )
    }

    // Only one sheet is shown at a time, and a null value shows none. The request-session sheet is
    // given profile.value in its myEmail position.
    when (val current = sheet.value) {
        is RequestSessionSheet -> showRequestSession(
            current.mentor,
            search,
            myMentoring.isMinor,
            profile.value,
            vm,
            userId,
        ) { sheet.value = null }
        is NotesSheet -> showBookingNotes(current.booking, vm) { sheet.value = null }
        is FeedbackSheet -> showSessionFeedback(current.booking, vm) { sheet.value = null }
        is ReportSheet -> showReportProblem(current.booking, vm) { sheet.value = null }
        null -> {}
    }
}

@Composable
fun showBookingNotes(
    booking: Booking,
    viewModel: MentorsViewModel,
    onDismiss: () -> Unit,
) {
    // Both text states are created with the booking id and start empty.
    val notes = K4_2.b(booking.id) { mutableStateOf("") }
    val new = K4_2.b(booking.id) { mutableStateOf("") }
    t3_2.g("Notes · " + booking.topic, onDismiss, false) {
        BookingNotesContent(notes, new, onDismiss, booking, viewModel)
    }
}

@Composable
fun showSessionFeedback(
    booking: Booking,
    viewModel: MentorsViewModel,
    onDismiss: () -> Unit,
) {
    // The rating starts at 0, meaning no rating has been chosen yet.
    val rating = K4_2.b(booking.id) { mutableIntStateOf(0) }
    val text = K4_2.b(booking.id) { mutableStateOf("") }
    t3_2.g("How was your session with ${booking.other}?", onDismiss, false) {
        SessionFeedbackContent(text, rating, viewModel, booking, onDismiss)
    }
}

@Composable
fun showReportProblem(
    booking: Booking,
    viewModel: MentorsViewModel,
    onDismiss: () -> Unit,
) {
    val text = K4_2.b(booking.id) { mutableStateOf("") }
    val report = K4_2.b(booking.id) { mutableStateOf("") }
    t3_2.g("Report a problem", onDismiss, false) {
        ReportProblemContent(report, text, onDismiss, booking, viewModel)
    }
}

fun f0.g_2.showBookingList(
    bookings: ArrayList<Booking>,
    myEmail: String,
    viewModel: MentorsViewModel,
    navigator: Navigator,
    user: CurrentUser,
    onSheet: (MentorsSheet) -> Unit,
) {
    // An empty list adds a NoBookingsMessage item. There is no return here, so sorting and item
    // creation still run, with zero items.
    if (bookings.isEmpty()) {
        f0.g_2.n(this, null, { NoBookingsMessage() }, 3)
    }
    val now = Instant.now()
    // false sorts before true, so bookings starting at or after `now` come first, and each group
    // is ordered by start ascending. For example, with now at 12:00, starts of 9:00, 14:00 and
    // 13:00 order as 13:00, 14:00, 9:00.
    val sorted = bookings.sortedWith(compareBy<Booking>({ it.start.isBefore(now) }, { it.start }))
    // Items are built from the sorted copy by index, with each booking's id supplied for its
    // position.
    o(sorted.size, { index -> sorted[index].id }, { null }) { index ->
        showBookingCard(sorted[index], myEmail, viewModel, navigator, user, onSheet)
    }
}

// Inclusive on all four edges of the rectangle.
fun containsPoint(rect: S0.d_2, x: Float, y: Float): Boolean {
    // x is tested against `a` and `c`, and y against `b` and `d`. For rect a=0, b=0, c=10, d=5,
    // the point (10, 5) returns true.
    val left = rect.a
    return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
}
