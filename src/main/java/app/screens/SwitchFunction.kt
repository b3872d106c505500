/*
 * Bundles many small screen callbacks into one callable class: each instance holds five untyped
 * captured values plus an integer kind, and invoke casts those values and its single argument to
 * the types that kind expects. Some kinds fill Compose lazy lists or grids for the Grow,
 * checklist, details, meeting and scheduling screens. Others handle navigation requests, picker or
 * permission results, and resume edits, or build disposal objects for drafts and the camera. The
 * secondary constructors take typed arguments and reorder them into the five slots for kinds 3, 4,
 * 5, 7, 9 and 14; every other kind must be built through the primary constructor with its values
 * already in the order its branch reads. Nothing is checked when an instance is created, so a slot
 * holding the wrong class only fails with a ClassCastException when invoke runs that branch.
 */
package app.screens

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.assess.AssessViewModel
import app.assess.attachAnswerPhoto
import app.camera.CameraBinding
import app.camera.CameraCleanup
import app.camera.CaptureDisposeResult
import app.camera.CaptureErrorHandler
import app.camera.CaptureSettings
import app.camera.FrameCounter
import app.camera.FrameStats
import app.camera.StatsCallback
import app.camera.TrackingCallback
import app.checklist.ChecklistBody
import app.checklist.ChecklistFooter
import app.checklist.ChecklistHeader
import app.checklist.ChecklistProgress
import app.checklist.ChecklistState
import app.details.DetailsActions
import app.details.DetailsData
import app.details.DetailsEntriesEmpty
import app.details.DetailsEntriesHeader
import app.details.DetailsEntryRow
import app.details.DetailsError
import app.details.DetailsLinks
import app.details.DetailsLoading
import app.details.DetailsOverview
import app.details.DetailsSummary
import app.details.DetailsViewModel
import app.details.SavedBanner
import app.drafts.DraftDisposeResult
import app.export.saveExportedFile
import app.format.DisplayFormatter
import app.grow.GrowEmpty
import app.grow.GrowFooter
import app.grow.GrowHeader
import app.grow.GrowIntro
import app.grow.GrowItem
import app.grow.GrowItemRow
import app.grow.GrowLoadError
import app.grow.GrowLoading
import app.grow.LoadState
import app.letters.startLetterCapture
import app.meet.ui.CallsSection
import app.meet.ui.LiveMeetingCard
import app.meet.ui.MeetController
import app.meet.ui.MeetTool
import app.meet.ui.MeetToolCell
import app.meet.ui.MeetViewModel
import app.meet.ui.PastHeader
import app.meet.ui.PastMeetingCard
import app.meet.ui.PrivacyNote
import app.meet.ui.UpcomingEmpty
import app.meet.ui.UpcomingHeader
import app.meet.ui.UpcomingMeetingCard
import app.meet.ui.resetMeetPager
import app.navigation.AppNavigator
import app.navigation.NoOpAction
import app.navigation.navigateToTab
import app.result.UiError
import app.result.UiLoading
import app.result.UiResult
import app.result.UiSuccess
import app.resume.editor.ResumeBasics
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeSection
import app.scheduling.BookingForm
import app.scheduling.MentorRow
import app.scheduling.MentorSummary
import app.scheduling.MentorsError
import app.scheduling.MentorsFooter
import app.scheduling.MentorsLoading
import app.scheduling.SchedulingAvailability
import app.scheduling.SchedulingDurations
import app.scheduling.SchedulingHeader
import app.scheduling.SchedulingNotes
import app.scheduling.SchedulingPolicy
import app.scheduling.SchedulingSubmit
import app.scheduling.SchedulingTopics
import app.scheduling.SchedulingUiState
import app.scheduling.SchedulingViewModel
import app.scheduling.SelectedMentorCard
import app.scheduling.SlotPicker
import app.scheduling.TimeSlot
import app.scheduling.overlapsAny
import app.services.AppServices
import app.ui.ScreenHost
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.UploadData
import io.github.jan.supabase.storage.UploadOptionBuilder
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function that dispatches on [kind] over the five captured values.
 */
class SwitchFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Puts the view model in first, the scope in second, the selection flag in third, the host in
     * fourth and the pager in fifth, which is the order branch 9 reads them in.
     */
    constructor(
        host: ScreenHost,
        viewModel: MeetViewModel,
        scope: CoroutineScope,
        selected: MutableState<Boolean>,
        pager: t0.d_2,
    ) : this(viewModel, scope, selected, host, pager, 9)

    /**
     * Maps to kind 3: the formatter, Grow load state, navigator, view model and filter state land
     * in first to fifth, matching the casts in that branch.
     */
    constructor(
        uiState: MutableState<LoadState<List<GrowItem>>>,
        filterState: MutableState<*>,
        viewModel: GrowViewModel,
        formatter: DisplayFormatter,
        navigator: AppNavigator,
    ) : this(formatter, uiState, navigator, viewModel, filterState, 3)

    /**
     * Maps to kind 5 with the saved-time state first and the result state second, so the banner
     * and body code find them where they cast.
     */
    constructor(
        savedAt: MutableState<Long?>,
        result: MutableState<UiResult>,
        viewModel: DetailsViewModel,
        navigator: AppNavigator,
        events: ScreenEvents,
    ) : this(savedAt, result, navigator, viewModel, events, 5)

    /**
     * Maps to kind 4. The loaded result moves ahead of the navigator into second, since branch 4
     * casts second as UiSuccess and third as AppNavigator.
     */
    constructor(
        state: ChecklistState,
        navigator: AppNavigator,
        loaded: UiSuccess<*>,
        events: ScreenEvents,
        selection: MutableState<*>,
    ) : this(state, loaded, navigator, events, selection, 4)

    /**
     * Maps to kind 7. Upcoming goes to first and live to second, the reverse of the parameter
     * order, and past and the formatter fill fourth and fifth.
     */
    constructor(
        live: ArrayList<MeetingRow>,
        upcoming: List<MeetingRow>,
        past: List<MeetingRow>,
        formatter: DisplayFormatter,
        navigator: AppNavigator,
    ) : this(upcoming, live, navigator, past, formatter, 7)

    /**
     * Maps to kind 14, where first is the content snapshot that the new basics are copied into,
     * and second, third and fifth are the states it writes.
     */
    constructor(
        content: ResumeContent,
        host: ScreenHost,
        contentState: MutableState<ResumeContent>,
        dirtyState: MutableState<Boolean>,
        pendingState: MutableState<Any?>,
    ) : this(content, contentState, dirtyState, host, pendingState, 14)

    /**
     * Runs the branch chosen by kind. List, navigation and edit branches return Unit, while kinds
     * 2, 6, 13 and 15 return the object they build. Kind 16 and every number without its own
     * branch fall to the final branch.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Navigation request. The argument is the target route and must not be null, because
            // the cast to Any rejects null. first holds the tab list, and second holds the current
            // destination, which may be null.
            0 -> {
                val route = argument as Any
                val tab = (first as List<NavTab>).firstOrNull { it.route == route }
                val destination = second as NavDestination?
                if (tab != null) {
                    // When any destination in the current hierarchy already matches the tab,
                    // nothing happens, so tapping the selected tab does not navigate again.
                    if (destination != null && destination.hierarchy.any { tab.matches(it) }) return Unit
                    navigateToTab(fourth as ScreenHost, fifth as NavHostController, tab)
                } else {
                    val currentRoute = destination?.route
                    // For a route that is not a tab, a current route string containing the
                    // target's class simple name counts as already being there, and the request is
                    // dropped. Otherwise the navigator in third handles it.
                    if (currentRoute != null && currentRoute.contains(route::class.simpleName ?: "\u0000")) return Unit
                    (third as AppNavigator).navigate(route)
                }
                Unit
            }

            1 -> {
                // Picker result. A null Uri does nothing. Otherwise the photo is attached to the
                // question in a coroutine on the captured scope, with fifth as the state that can
                // receive an error text.
                val uri = argument as Uri?
                if (uri != null) {
                    val viewModel = second as AssessViewModel
                    val question = third as AssessQuestion
                    val context = fourth as Context
                    val errorState = fifth as MutableState<String?>
                    (first as CoroutineScope).launch {
                        attachAnswerPhoto(viewModel, question, context, uri, errorState)
                    }
                }
                Unit
            }

            // Builds a DraftDisposeResult from the services, three states and the GarveNex view
            // model. The argument is ignored, and this differs from kind 15 only in the view model
            // type and the trailing 0.
            2 -> DraftDisposeResult(
                first as AppServices,
                second as MutableState<*>,
                third as MutableState<*>,
                fourth as MutableState<*>,
                fifth as GarveNexViewModel,
                0,
            )

            // Grow list. The header and intro are always the first two items, then one of four
            // bodies is chosen from the load state.
            3 -> {
                val scope = argument as LazyListScope
                val formatter = first as DisplayFormatter
                val uiState = second as MutableState<LoadState<List<GrowItem>>>
                scope.item { GrowHeader(formatter, uiState) }
                scope.item { GrowIntro() }
                val growItems = uiState.value.data
                val navigator = third as AppNavigator
                // With no data, the loading flag decides between the loading item and the error
                // item. For example, data null with loading false gives the error item, while an
                // empty list gives the empty item whatever the flag says.
                if (growItems == null && uiState.value.loading) {
                    scope.item { GrowLoading() }
                } else if (growItems == null) {
                    val viewModel = fourth as GrowViewModel
                    scope.item { GrowLoadError(viewModel, uiState) }
                } else if (growItems.isEmpty()) {
                    val filterState = fifth as MutableState<*>
                    scope.item { GrowEmpty(filterState) }
                } else {
                    // Rows are keyed by item id, and Compose lazy lists reject duplicate keys, so
                    // ids must be unique within the list.
                    scope.items(growItems, key = { it.id }) { item -> GrowItemRow(item, navigator) }
                }
                // The footer follows only a non-empty list, so the loading, error and empty states
                // end without it.
                if (!growItems.isNullOrEmpty()) {
                    scope.item { GrowFooter(navigator) }
                }
                Unit
            }

            // Checklist list. The header, body and footer are always present. The progress item
            // sits between body and footer only when a step is active or entries exist.
            4 -> {
                val scope = argument as LazyListScope
                val state = first as ChecklistState
                scope.item { ChecklistHeader(state) }
                val events = fourth as ScreenEvents
                val selection = fifth as MutableState<*>
                val navigator = third as AppNavigator
                val loaded = second as UiSuccess<*>
                scope.item { ChecklistBody(state, navigator, loaded, events, selection) }
                if (state.active != null || state.entries.isNotEmpty()) {
                    scope.item { ChecklistProgress(state, navigator) }
                }
                scope.item { ChecklistFooter(state) }
                Unit
            }

            // Details list. When savedAt holds a time, the saved banner comes before everything
            // else, including the loading and error items.
            5 -> {
                val scope = argument as LazyListScope
                val savedAt = (first as MutableState<Long?>).value
                if (savedAt != null) {
                    scope.item { SavedBanner(savedAt) }
                }
                val viewModel = fourth as DetailsViewModel
                when (val result = (second as MutableState<UiResult>).value) {
                    is UiLoading -> scope.item { DetailsLoading() }
                    is UiError -> scope.item { DetailsError(result, viewModel) }
                    is UiSuccess<*> -> {
                        // Success data is cast to DetailsData, so a success holding anything else
                        // fails here. Five fixed items then come before the entries.
                        val details = result.data as DetailsData
                        val navigator = third as AppNavigator
                        scope.item { DetailsSummary(details, navigator, viewModel) }
                        scope.item { DetailsOverview(details, navigator) }
                        val events = fifth as ScreenEvents
                        scope.item { DetailsActions(navigator, events, viewModel) }
                        scope.item { DetailsLinks(navigator) }
                        scope.item { DetailsEntriesHeader() }
                        if (details.entries.isEmpty()) {
                            scope.item { DetailsEntriesEmpty(navigator) }
                        } else {
                            // Entries are keyed by id. An empty list shows a single placeholder
                            // item instead.
                            scope.items(details.entries, key = { it.id }) { entry -> DetailsEntryRow(entry, navigator) }
                        }
                    }
                }
                Unit
            }

            // Passes all five captured values and the argument, in slot order, to BucketApiImpl.b
            // and returns what it gives back.
            6 -> BucketApiImpl.b(
                first as Y7.w_2,
                second as BucketApiImpl,
                third as String,
                fourth as UploadData,
                fifth as UploadOptionBuilder,
                argument as U7.c_2,
            )

            // Meetings list, in order: live cards, the upcoming header, an empty note or upcoming
            // cards, the calls section, an optional past section, and the privacy note.
            7 -> {
                val scope = argument as LazyListScope
                val formatter = fifth as DisplayFormatter
                val navigator = third as AppNavigator
                for (row in second as ArrayList<MeetingRow>) {
                    // Live keys carry a "live-" prefix, so a live row's key never equals the bare
                    // session id keys given to upcoming and past rows.
                    scope.item(key = "live-" + row.sessionId) { LiveMeetingCard(row, formatter, navigator) }
                }
                scope.item(key = "h-up") { UpcomingHeader() }
                val upcoming = first as List<MeetingRow>
                if (upcoming.isEmpty()) {
                    scope.item(key = "e-up") { UpcomingEmpty() }
                }
                // This call runs even when upcoming is empty and adds nothing in that case, so the
                // empty note is then the only item under the header.
                scope.items(upcoming, key = { it.sessionId }) { meeting -> UpcomingMeetingCard(meeting, formatter, navigator) }
                scope.item(key = "calls") { CallsSection(navigator) }
                val past = fourth as List<MeetingRow>
                // The past header and the past cards appear only together, and only when past has
                // rows.
                if (past.isNotEmpty()) {
                    scope.item(key = "h-past") { PastHeader() }
                    scope.items(past, key = { it.sessionId }) { meeting -> PastMeetingCard(meeting, formatter, navigator) }
                }
                scope.item(key = "privacy") { PrivacyNote() }
                Unit
            }

            // Tools grid with one cell per tool, keyed by name, so names must be unique. The
            // controller, state and both callbacks from second to fifth are passed unchanged to
            // every cell.
            8 -> {
                val scope = argument as LazyGridScope
                val tools = first as List<MeetTool>
                val controller = second as MeetController
                val state = third as MeetState
                val onSelect = fourth as (Any?) -> Any?
                val onOpen = fifth as (Any?) -> Any?
                scope.items(tools, key = { it.name }) { tool -> MeetToolCell(tool, controller, state, onSelect, onOpen) }
                Unit
            }

            // Meeting selection, with the meeting id as the argument. Focus moves, the view model
            // selects the id and the flag in third turns true at once. The pager reset runs later,
            // in a coroutine on the captured scope.
            9 -> {
                val id = argument as String
                (fourth as ScreenHost).moveFocus(4)
                (first as MeetViewModel).selectMeeting(id)
                (third as MutableState<Boolean>).value = true
                val pager = fifth as t0.d_2
                (second as CoroutineScope).launch {
                    resetMeetPager(pager)
                }
                Unit
            }

            10 -> {
                // Permission result. True starts letter capture with the context, both launchers
                // and the state in fourth. False leaves capture alone and puts a message in the
                // text state in fifth.
                if (argument as Boolean) {
                    startLetterCapture(
                        first as Context,
                        second as ActivityResultLauncher<*>,
                        third as ActivityResultLauncher<*>,
                        fourth as MutableState<*>,
                    )
                } else {
                    (fifth as MutableState<String?>).value =
                        "Allow the camera to photograph the letter, or upload the PDF instead."
                }
                Unit
            }

            // Scheduling list. Four fixed items come first, then mentors by load state and a
            // footer. The mentor card and generated slots follow only once a mentor is selected,
            // and the booking form, notes, policy and submit items come last.
            11 -> {
                val scope = argument as LazyListScope
                val viewModel = first as SchedulingViewModel
                val uiState = second as MutableState<SchedulingUiState>
                scope.item { SchedulingHeader(viewModel, uiState) }
                scope.item { SchedulingTopics(viewModel, uiState) }
                scope.item { SchedulingDurations(viewModel, uiState) }
                scope.item { SchedulingAvailability(uiState) }
                // Loading shows one item, and an error shows one item with the view model. Success
                // casts the data to a mentor list whose rows are keyed by id.
                when (val mentors = uiState.value.mentors) {
                    UiLoading -> scope.item { MentorsLoading() }
                    is UiError -> scope.item { MentorsError(mentors, viewModel) }
                    is UiSuccess<*> -> {
                        val mentorList = mentors.data as List<MentorSummary>
                        scope.items(mentorList, key = { it.id }) { mentor -> MentorRow(mentor, viewModel, uiState) }
                    }
                }
                scope.item { MentorsFooter(viewModel, uiState) }
                val selectedMentor = uiState.value.selectedMentor
                val events = fourth as ScreenEvents
                if (selectedMentor != null) {
                    // Booked slots are read once, before generation starts. A candidate is dropped
                    // whenever overlapsAny reports it against them.
                    val booked = viewModel.bookedSlots()
                    val zone = third as ZoneId
                    scope.item { SelectedMentorCard(selectedMentor, events, zone) }
                    // Up to 12 weekday slots between 10:00 and 18:00 over the next ten days,
                    // at most three a day, none sooner than two hours from now.
                    val now = Instant.now()
                    val durationMinutes = uiState.value.durationMinutes
                    val slots = ArrayList<TimeSlot>()
                    // Candidates starting before this instant are skipped. For example, at 09:30
                    // the 10:00, 10:30 and 11:00 starts fail, and 11:30 is the first that can be
                    // taken.
                    val earliest = now.plus(Duration.ofHours(2L))
                    var date = now.atZone(zone).toLocalDate()
                    // Dates run from today through lastDate inclusive, which gives eleven calendar
                    // dates before weekends are skipped.
                    val lastDate = date.plusDays(10)
                    // The outer loop also stops as soon as 12 slots are held, so later dates are
                    // never visited.
                    while (!date.isAfter(lastDate) && slots.size < 12) {
                        if (date.dayOfWeek != DayOfWeek.SATURDAY && date.dayOfWeek != DayOfWeek.SUNDAY) {
                            // Each weekday's candidates start at 10:00 in the given zone and must
                            // end no later than 18:00.
                            var time = date.atTime(10, 0).atZone(zone)
                            val dayEnd = date.atTime(18, 0).atZone(zone)
                            var takenToday = 0
                            while (true) {
                                val length = durationMinutes.toLong()
                                // The day stops when a candidate's end passes 18:00, three slots
                                // are taken that day, or 12 are held overall. With 60 minutes, the
                                // latest possible start is 17:00.
                                if (time.plusMinutes(length).isAfter(dayEnd) || takenToday >= 3 || slots.size >= 12) {
                                    break
                                }
                                val start = time.toInstant()
                                val end = time.plusMinutes(length).toInstant()
                                val slot = TimeSlot(start, end)
                                // An accepted slot moves the next start on by the duration, but by
                                // at least 60 minutes, plus 30. With 45 minutes, a 10:00 slot is
                                // followed by 11:30 and then 13:00, which fills the day's three. A
                                // rejected candidate advances only 30 minutes.
                                if (!start.isBefore(earliest) && !overlapsAny(slot, booked)) {
                                    slots.add(slot)
                                    takenToday++
                                    time = time.plusMinutes(max(durationMinutes, 60).toLong() + 30)
                                } else {
                                    time = time.plusMinutes(30L)
                                }
                            }
                        }
                        date = date.plusDays(1L)
                    }
                    // The picker gets the final list, which is empty when no candidate survives.
                    scope.item { SlotPicker(slots, viewModel, uiState, events) }
                }
                val formState = fifth as MutableState<*>
                scope.item { BookingForm(viewModel, uiState, formState, events) }
                scope.item { SchedulingNotes(viewModel, uiState) }
                scope.item { SchedulingPolicy(uiState) }
                scope.item { SchedulingSubmit(viewModel, uiState) }
                Unit
            }

            // Export save. The pending bytes are read and cleared before the Uri is checked, so a
            // null Uri also discards them, and one byte array from this state feeds at most one
            // save.
            12 -> {
                val uri = argument as Uri?
                val pendingBytes = second as MutableState<ByteArray?>
                val bytes = pendingBytes.value
                pendingBytes.value = null
                // The save runs in a coroutine on the captured scope, and that scope is also
                // passed into saveExportedFile along with the host and fifth.
                if (uri != null && bytes != null) {
                    val scope = first as CoroutineScope
                    val messages = fifth as H0.k6_2
                    val context = third as Context
                    val host = fourth as ScreenHost
                    scope.launch {
                        saveExportedFile(context, uri, bytes, host, scope, messages)
                    }
                }
                Unit
            }

            // Camera capture setup. It builds counters and callbacks that all share the capture
            // state in fourth, then either reports a missing permission or starts binding. It
            // returns a CaptureDisposeResult holding the release action.
            13 -> {
                val frameCounter = FrameCounter()
                val frameStats = FrameStats()
                val settings = first as CaptureSettings
                // An untimed capture passes a limit of 0, and a timed one passes the setting's
                // milliseconds.
                val timeLimit = if (settings.timed) settings.limitMillis else 0L
                val captureState = fourth as MutableState<*>
                val onFrame = TrackingCallback(2, frameCounter, frameStats, captureState)
                val onFailure = CaptureErrorHandler(captureState, 20)
                val services = fifth as AppServices
                val onCapture = io.github.jan.supabase.network.b_2(services, 22, captureState)
                val onStats = StatsCallback(frameStats, 5, captureState)
                val context = second as Context
                val owner = third as LifecycleOwner
                val release: Any
                // Without the CAMERA permission, the failure handler gets "permission", no camera
                // work starts and release is a NoOpAction.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    onFailure("permission")
                    release = NoOpAction(12)
                } else {
                    // The stopped flag, the executor, the detector and the two refs, which start
                    // empty here, are shared by the binding listener and the release action.
                    val executor = Executors.newSingleThreadExecutor()
                    val detector: V5.a_2 = F4.X5_2.a(T5.d_2(0.12f))
                    val stopped = AtomicBoolean(false)
                    val lastFrameAt = AtomicLong(0L)
                    val startedAt = AtomicLong(SystemClock.elapsedRealtime())
                    val providerRef = Ref.ObjectRef<Any?>()
                    val analysisRef = Ref.ObjectRef<Any?>()
                    val providerFuture = ProcessCameraProvider.getInstance(context)
                    // The provider future completes asynchronously. Once it does, the binding
                    // listener runs on the main executor, holding the lifecycle owner, time limit,
                    // start time and frame callbacks.
                    providerFuture.addListener(
                        CameraBinding(
                            stopped, providerFuture, providerRef, executor, analysisRef, owner, onFailure,
                            timeLimit, startedAt, onCapture, detector, lastFrameAt, onFrame, onStats,
                        ),
                        ContextCompat.getMainExecutor(context),
                    )
                    // Release receives the same stopped flag, executor, refs and detector that the
                    // binding uses, so both act on one set of shared objects.
                    release = CameraCleanup(stopped, executor, analysisRef, providerRef, detector, 29)
                }
                // Returned on both paths, with the frame counter, stats and capture state
                // alongside the release action.
                CaptureDisposeResult(release, frameCounter, frameStats, captureState, 2)
            }

            // Basics edit. It copies the content captured at construction, not the current value
            // of second, replaces the basics and stores the result. It then marks third true,
            // clears fifth and clears focus.
            14 -> {
                val basics = argument as ResumeBasics
                val updated = (first as ResumeContent).copy(basics = basics)
                (second as MutableState<ResumeContent>).value = updated
                (third as MutableState<Boolean>).value = true
                (fifth as MutableState<Any?>).value = null
                (fourth as ScreenHost).clearFocus()
                Unit
            }

            // Same shape as kind 2, with a ResumesViewModel in fifth and 1 as the last value. The
            // argument is ignored.
            15 -> DraftDisposeResult(
                first as AppServices,
                second as MutableState<*>,
                third as MutableState<*>,
                fourth as MutableState<*>,
                fifth as ResumesViewModel,
                1,
            )

            else -> {
                // Section text edit, also reached by any kind without its own branch. The text and
                // section go into a transform, and updateSection applies it to the section with
                // that id in the content captured in first. The result is stored, third is marked
                // true and fifth is cleared, without touching focus.
                val text = argument as String
                val section = second as ResumeSection
                val transform = io.github.jan.supabase.network.b_2(text, 23, section)
                val updated = (first as ResumeContent).updateSection(section.id, transform)
                (third as MutableState<ResumeContent>).value = updated
                (fourth as MutableState<Boolean>).value = true
                (fifth as MutableState<Any?>).value = null
                Unit
            }
        }
    }
}
