/*
 * A single function object that holds five untyped slots and a case number; its invoke runs one of
 * fifteen numbered cases plus a fallback, chosen by that number. Most cases fill a list or grid
 * scope with sections for interview setup, proof tasks, growth entries, a detail panel and
 * meetings. The others handle picked uris, draft edits, disposable draft and camera effects, a
 * storage upload call, meeting selection and a camera permission result. Each secondary
 * constructor reorders its named arguments into the slots where invoke's case expects them, and
 * most also fix the case number. Slots are read back with casts, so a slot of the wrong type fails
 * only when invoke runs.
 */
package app.ui

import actions.ScreenActions
import actions.StaticAction
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import assessment.AnswerUploadJob
import assessment.AssessViewModel
import blocks.ActionSection
import capture.LetterCapture
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.jobs.common.EmptyStateSection
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import common.Ordering
import common.StateAccess
import core.AppClient
import detail.DetailContent
import detail.DetailData
import detail.DetailViewModel
import editor.DocumentDraft
import editor.DraftDisposeResult
import editor.DraftField
import editor.DraftPart
import effects.EffectDisposer
import export.SaveToUriJob
import feedback.FeedbackController
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.UploadData
import io.github.jan.supabase.storage.UploadOptionBuilder
import items.MeetingItem
import items.ValueItem
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import keying.EntryKeySelector
import keys.RowKeySelector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import layout.GridItemType
import lists.DetailSection
import lists.IndexedKeyLambda
import load.LoadFailed
import app.data.load.LoadState
import load.Loaded
import load.Loading
import lookup.KeyLambda
import meetings.GridKey
import meetings.ListScrollJob
import meetings.MeetContent
import meetings.MeetController
import app.meet.MeetViewModel
import app.feature.Navigator
import panels.ContentTypeLambda
import panels.PanelItem
import reporting.StatusReporter
import scanner.CameraBinding
import scanner.ScanSettings
import scanner.ScanTracker
import screenstate.GrowContent
import screenstate.GrowKeySelector
import screenstate.GrowRetry
import screenstate.ListState
import sections.ProofContent
import sections.SectionHeader
import sections.TaskContentType
import selectors.TaskSelector
import shared.Messenger
import shared.RowContent
import types.IndexedType

/**
 * The five slots have no fixed meaning: which object sits in first to fifth depends on caseIndex,
 * and invoke casts each slot to the type its case needs. Any index outside 0 to 14, not only 15,
 * runs the camera-permission fallback.
 */
class ScreenContentLambda10(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Interview-setup variant for case 0: the view model goes to first, the setup state to second,
     * the action state to third, the zone to fourth and the messenger to fifth.
     */
    constructor(
        state: MutableState<*>?,
        actionState: MutableState<*>?,
        viewModel: InterviewSetupViewModel?,
        messenger: Messenger?,
        zone: ZoneId?,
    ) : this(viewModel, state, actionState, zone, messenger, 0)

    /**
     * Growth-list variant for case 10: navigator to first, list state to second, empty-state
     * holder to third, view model to fourth, actions to fifth.
     */
    constructor(
        state: MutableState<*>?,
        emptyState: MutableState<*>?,
        navigator: Navigator?,
        actions: ScreenActions?,
        viewModel: GrowViewModel?,
    ) : this(navigator, state, emptyState, viewModel, actions, 10)

    /**
     * Detail variant for case 11: view model to first, the Long value state to second, the load
     * state to third, actions to fourth, messenger to fifth.
     */
    constructor(
        valueState: MutableState<*>?,
        loadState: MutableState<*>?,
        viewModel: DetailViewModel?,
        actions: ScreenActions?,
        messenger: Messenger?,
    ) : this(viewModel, valueState, loadState, actions, messenger, 11)

    /**
     * Draft variant with a caller-chosen index, matching cases 3 and 5: extra lands in fourth,
     * where case 3 expects a FeedbackController and case 5 a DraftField, and pendingState lands in
     * fifth, which both cases clear.
     */
    constructor(
        draft: DocumentDraft?,
        extra: Any?,
        draftState: MutableState<*>?,
        dirtyState: MutableState<*>?,
        pendingState: MutableState<*>?,
        index: Int,
    ) : this(draft, draftState, dirtyState, extra, pendingState, index)

    /**
     * Letter-capture variant with index 15, which reaches the fallback branch; the launchers go to
     * fourth and fifth and the plain state to second, matching the argument order of
     * LetterCapture.start.
     */
    constructor(
        context: Context?,
        cameraLauncher: d.h_2?,
        fileLauncher: d.h_2?,
        state: MutableState<*>?,
        messageState: MutableState<*>?,
    ) : this(context, state, messageState, cameraLauncher, fileLauncher, 15)

    /**
     * Generic variant: only state moves, into second, while the other values keep their relative
     * order around it. Because the caller supplies the index, it must pass values in the order
     * that case reads them.
     */
    constructor(
        firstValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        state: MutableState<*>?,
        fifthValue: Any?,
        index: Int,
    ) : this(firstValue, state, thirdValue, fourthValue, fifthValue, index)

    /**
     * Proof-task variant for case 2: task list to first, list state to second, secondary state to
     * third, navigator to fourth, view model to fifth.
     */
    constructor(
        tasks: List<*>?,
        navigator: Navigator?,
        state: MutableState<*>?,
        viewModel: ProofViewModel?,
        secondaryState: MutableState<*>?,
    ) : this(tasks, state, secondaryState, navigator, viewModel, 2)

    /**
     * Answer-upload variant for case 7: scope to first, answer state to second, view model to
     * third, question to fourth, context to fifth.
     */
    constructor(
        scope: CoroutineScope?,
        viewModel: AssessViewModel?,
        question: AssessQuestion?,
        context: Context?,
        state: MutableState<*>?,
    ) : this(scope, state, viewModel, question, context, 7)

    /**
     * The argument o differs per case: a list or grid scope, a Uri, a DraftPart, edited text, a
     * DisposableEffectScope, a Continuation, a meeting id or a permission Boolean. Cases 4, 6 and
     * 8 return the object they build, case 9 returns the upload call's result, and all other cases
     * return Unit.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            // Case 0 emits the interview setup content: fixed leading sections, then a block
            // chosen by the load state, then a slot picker only when a target exists, then the
            // actions and the trailing sections.
            0 -> {
                val scope = o as f0.g_2
                val model = first as InterviewSetupViewModel
                val state = second as MutableState<InterviewSetupState>
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 2), true, 1841123169), 3)
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 4), true, 516921432), 3)
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 8), true, 118208665), 3)
                f0.g_2.n(scope, null, I0.d_2(SetupStateItem(state, 18), true, -280504102), 3)
                // Loading gives a placeholder, LoadFailed gives a retry section carrying the
                // failure and the model, and Loaded gives a keyed list of its data; any other
                // value throws NoWhenBranchMatchedException.
                val loadState = state.value.load
                if (loadState == Loading) {
                    f0.g_2.n(scope, null, SetupPlaceholders.loading, 3)
                } else if (loadState is LoadFailed) {
                    f0.g_2.n(scope, null, I0.d_2(RetrySection(loadState, 17, model), true, 1454167810), 3)
                } else {
                    if (loadState !is Loaded) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The loaded data is cast to a list without element checks. Its size sets the
                    // item count, and the same list backs the key, content-type and item lambdas,
                    // so all three index into one snapshot.
                    val loaded = loadState.data as List<*>
                    scope.o(
                        loaded.size,
                        IndexedKey(KeySelector(9), 8, loaded),
                        IndexedContentType(22, loaded),
                        I0.d_2(ListItemContent(loaded, model, state, 3), true, -632812321),
                    )
                }
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 9), true, -679216869), 3)
                // With no target the whole schedule block is skipped, so no slots are computed and
                // the zone is never read.
                val target = state.value.target
                val messenger = fifth as Messenger?
                if (target != null) {
                    val booked = model.bookedSlots()
                    val zone = fourth as ZoneId?
                    f0.g_2.n(scope, null, I0.d_2(ScheduleHeader(target, messenger, zone, 1), true, -1825822846), 3)
                    val now = Instant.now()
                    val duration = state.value.durationMinutes
                    // A target requires a non-null zone: the !! throws NullPointerException if
                    // fourth holds null here.
                    val slotZone = zone!!
                    // Up to 12 weekday slots over the next 10 days, at most 3 per day between 10:00 and 18:00,
                    // none earlier than 2 hours from now and none overlapping a booked slot.
                    val slots = ArrayList<TimeSlot>()
                    val earliest = now.plus(Duration.ofHours(2L))
                    // Days are taken in the given zone, so the weekday test and the 10:00 and
                    // 18:00 bounds are local times. The loop checks today and the ten following
                    // dates, eleven in all, unless twelve slots fill first.
                    var day = now.atZone(slotZone).toLocalDate()
                    val lastDay = day.plusDays(10)
                    while (!day.isAfter(lastDay) && slots.size < 12) {
                        if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY) {
                            var start = day.atTime(10, 0).atZone(slotZone)
                            val dayEnd = day.atTime(18, 0).atZone(slotZone)
                            var added = 0
                            while (true) {
                                val length = duration.toLong()
                                // A candidate is tried only if it ends by 18:00; for a 45-minute
                                // duration the last possible start is 17:15. A day also stops once
                                // three slots are accepted or the overall list reaches twelve.
                                if (start.plusMinutes(length).isAfter(dayEnd) || added >= 3 || slots.size >= 12) {
                                    break
                                }
                                val slotStart = start.toInstant()
                                val slotEnd = start.plusMinutes(length).toInstant()
                                val slot = TimeSlot(slotStart, slotEnd)
                                // After an accepted slot, the next start moves on by the larger of
                                // the duration and 60 minutes, plus 30. Example with 45 minutes
                                // and nothing booked: 10:00 is accepted, then 11:30, then 13:00,
                                // and the day ends with three slots.
                                if (!slotStart.isBefore(earliest) && !SlotConflicts.overlaps(slot, booked)) {
                                    slots.add(slot)
                                    added++
                                    start = start.plusMinutes(maxOf(duration, 60).toLong() + 30)
                                } else {
                                    // A rejected candidate advances by 30 minutes, so a start
                                    // blocked by a booking or by the two-hour limit is retried at
                                    // the next half hour until one fits or the day's end is
                                    // passed.
                                    start = start.plusMinutes(30L)
                                }
                            }
                        }
                        day = day.plusDays(1L)
                    }
                    // The picker receives the computed slots even when the list is empty, along
                    // with the model, state and messenger.
                    f0.g_2.n(scope, null, I0.d_2(SlotPicker(slots, model, state, messenger, 1), true, -218328597), 3)
                }
                // The action section and the trailing sections are added whether or not a target
                // exists.
                val actionState = third as MutableState<*>?
                f0.g_2.n(scope, null, I0.d_2(SetupActions(model, state, actionState, messenger, 2), true, -1077929636), 3)
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 0), true, -1476642403), 3)
                f0.g_2.n(scope, null, I0.d_2(SetupStateItem(state, 17), true, -1875355170), 3)
                f0.g_2.n(scope, null, I0.d_2(DatePickerSection(model, state, 1), true, 2020899359), 3)
                Unit
            }
            1 -> {
                // Case 1 handles a picked save destination.
                val uri = o as Uri?
                val pendingBytes = second as MutableState<ByteArray?>
                // The pending bytes are read and cleared before the uri is checked. A null uri
                // therefore still discards them, and a later pick cannot reuse stale bytes.
                val bytes = pendingBytes.value
                pendingBytes.value = null
                // Only when both a destination and bytes are present is a SaveToUriJob built with
                // the context, uri, bytes, feedback, scope and snackbar; it is handed to k9.C_2.C
                // together with the scope.
                if (uri != null && bytes != null) {
                    val scope = first as CoroutineScope?
                    val snackbar = fifth as w0.e5_2?
                    val context = third as Context?
                    val feedback = fourth as FeedbackController?
                    k9.C_2.C(scope, null, null, SaveToUriJob(context, uri, bytes, feedback, scope, snackbar, null), 3)
                }
                Unit
            }
            // Case 2 emits the proof task content: a section header, then a loading item, a retry
            // section, an empty item or the full task layout.
            2 -> {
                val scope = o as f0.g_2
                val navigator = fourth as Navigator?
                val uiState = second as MutableState<ListState>
                f0.g_2.n(scope, null, I0.d_2(SectionHeader(navigator, uiState, 0), true, -1459873468), 3)
                // A null task list means no tasks are present. With the loading flag set it shows
                // the loading item; without it, a retry section built from the view model and
                // state.
                val tasks = first as List<PowTask>?
                if (tasks == null && uiState.value.loading) {
                    f0.g_2.n(scope, null, ProofContent.loading, 3)
                } else {
                    val viewModel = fifth as ProofViewModel?
                    if (tasks == null) {
                        f0.g_2.n(scope, null, I0.d_2(RetrySection(viewModel, 28, uiState), true, 1314528899), 3)
                    } else if (tasks.isEmpty()) {
                        f0.g_2.n(scope, null, ProofContent.empty, 3)
                    } else {
                        // Tasks are split by the earned flag. Only pending tasks are sorted, using
                        // the two TaskSelector keys combined through Ordering.byBoth; filter keeps
                        // the earned tasks in input order.
                        val earned = tasks.filter { it.earned }
                        val pending = tasks.filter { !it.earned }
                        val ordered = pending.sortedWith(Ordering.byBoth(TaskSelector(24), TaskSelector(25)))
                        // The summary item receives the sorted pending list, the earned list and
                        // the full list.
                        val secondaryState = third as MutableState<*>?
                        f0.g_2.n(
                            scope,
                            null,
                            I0.d_2(TaskSummary(ordered, earned, tasks, viewModel, secondaryState, 8), true, 1334804195),
                            3,
                        )
                        // The upcoming list drops the first sorted pending task, so it appears
                        // only when at least two tasks are pending; with three pending, the header
                        // is followed by two rows.
                        if (ordered.size > 1) {
                            f0.g_2.n(scope, null, ProofContent.upcomingHeader, 3)
                            val upcoming = ordered.drop(1)
                            scope.o(
                                upcoming.size,
                                IndexedKey(TaskSelector(26), 22, upcoming),
                                TaskContentType(0, upcoming),
                                I0.d_2(ListItemContent(upcoming, viewModel, secondaryState, 8), true, -632812321),
                            )
                        }
                        // The earned header and list appear only when at least one task is earned.
                        // The footer follows in every non-empty case.
                        if (earned.isNotEmpty()) {
                            f0.g_2.n(scope, null, ProofContent.earnedHeader, 3)
                            scope.o(
                                earned.size,
                                IndexedKey(TaskSelector(27), 23, earned),
                                EarnedContentType(earned, 19),
                                I0.d_2(EarnedItem(earned, 4), true, -632812321),
                            )
                        }
                        f0.g_2.n(scope, null, ProofContent.footer, 3)
                    }
                }
                Unit
            }
            3 -> {
                // Case 3 replaces one draft part. The copied draft is stored, marked dirty, the
                // pending value in fifth is cleared and feedback confirms, in that order, so the
                // confirmation comes after the state change.
                val part = o as DraftPart
                val updated = (first as DocumentDraft).copy(part)
                val draftState = second as MutableState<DocumentDraft>
                val dirtyState = third as MutableState<Boolean>?
                draftState.value = updated
                StateAccess.setBoolean(dirtyState, true)
                (fifth as MutableState<Any?>).value = null
                (fourth as FeedbackController).confirm()
                Unit
            }
            4 -> {
                // Cases 4 and 8 only check that the argument is a DisposableEffectScope. They
                // return a DraftDisposeResult built from the client, three states and a view
                // model, and they differ only in the view model type and the final argument, 0
                // here and 1 in case 8.
                o as DisposableEffectScope
                DraftDisposeResult(
                    first as AppClient?,
                    second as MutableState<*>?,
                    third as MutableState<*>?,
                    fourth as MutableState<*>?,
                    fifth as ResumesViewModel?,
                    0,
                )
            }
            5 -> {
                // Case 5 applies edited text to one field: BoundCallback wraps the text and the
                // field, and the draft's updated call receives it under the field's key. Unlike
                // case 3 it gives no feedback, but it still marks the draft dirty and clears the
                // pending value.
                val text = o as String
                val field = fourth as DraftField
                val callback = BoundCallback(text, 7, field)
                val updated = (first as DocumentDraft).updated(field.key, callback)
                val draftState = second as MutableState<DocumentDraft>
                val dirtyState = third as MutableState<Boolean>?
                draftState.value = updated
                StateAccess.setBoolean(dirtyState, true)
                (fifth as MutableState<Any?>).value = null
                Unit
            }
            6 -> {
                // Case 6 sets up camera scanning as a disposable effect. It returns an
                // EffectDisposer that wraps the tracker, the status state and whichever inner
                // disposer was chosen.
                o as DisposableEffectScope
                val tracker = ScanTracker()
                val status = second as MutableState<*>?
                val onResult = ScanResultHandler(tracker, status)
                val reporter = StatusReporter(status, 16)
                val settings = fourth as ScanSettings
                // With auto capture off the delay is zero; otherwise settings.captureDelayMs is
                // passed to the binding.
                val delayMs = if (settings.autoCapture) settings.captureDelayMs else 0L
                val client = fifth as AppClient?
                val onCapture = BoundCallback(client, 12, status)
                val context = first as Context
                val owner = third as LifecycleOwner
                val disposer: Any
                // Any result other than 0 (PERMISSION_GRANTED) means the camera is not allowed.
                // The reporter receives "permission" and a StaticAction becomes the disposer, so
                // no executor or detector is created.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
                    reporter.invoke("permission")
                    disposer = StaticAction(5)
                } else {
                    // These objects are shared by the binding and the disposer: a single-thread
                    // executor, the detector, a closed flag starting at false, a last-capture time
                    // starting at 0 and a last-frame time starting at the current elapsed
                    // realtime.
                    val executor = Executors.newSingleThreadExecutor()
                    val detector = q4.d6_2.a(k5.d_2(0.12f))
                    val closed = AtomicBoolean(false)
                    val lastCapture = AtomicLong(0L)
                    val lastFrame = AtomicLong(SystemClock.elapsedRealtime())
                    // The same two holder objects go to both CameraBinding and CameraDisposer, so
                    // the two share them.
                    val cameraHolder = kotlin.jvm.internal.x_2()
                    val analyzerHolder = kotlin.jvm.internal.x_2()
                    val providerFuture = app.ui3.O2_2.a(context)
                    // CameraBinding, carrying all the shared objects, is passed to
                    // providerFuture.a along with the main-thread executor from ContextCompat.
                    providerFuture.a(
                        CameraBinding(
                            closed,
                            providerFuture,
                            cameraHolder,
                            executor,
                            analyzerHolder,
                            owner,
                            reporter,
                            delayMs,
                            lastFrame,
                            onCapture,
                            detector,
                            lastCapture,
                            onResult,
                        ),
                        ContextCompat.getMainExecutor(context),
                    )
                    // The disposer receives the same closed flag, executor, holders and detector
                    // that the binding received.
                    disposer = CameraDisposer(closed, executor, analyzerHolder, cameraHolder, detector, 10)
                }
                // The wrapper is built on both the granted and the denied path, so the tracker and
                // status are always paired with a disposer.
                EffectDisposer(disposer, tracker, status, 4)
            }
            7 -> {
                // Case 7 uploads an answer from a picked uri, and a null uri does nothing. The job
                // receives the view model, question, context, uri and answer state and is handed
                // to k9.C_2.C with the scope from first.
                val uri = o as Uri?
                if (uri != null) {
                    val viewModel = third as AssessViewModel?
                    val question = fourth as AssessQuestion?
                    val context = fifth as Context?
                    val answerState = second as MutableState<*>?
                    val job = AnswerUploadJob(viewModel, question, context, uri, answerState, null)
                    k9.C_2.C(first as CoroutineScope?, null, null, job, 3)
                }
                Unit
            }
            8 -> {
                o as DisposableEffectScope
                DraftDisposeResult(
                    first as AppClient?,
                    second as MutableState<*>?,
                    third as MutableState<*>?,
                    fourth as MutableState<*>?,
                    fifth as GarveNexViewModel?,
                    1,
                )
            }
            // Case 9 forwards a storage upload: o is the caller's continuation, and the bucket API
            // receives it along with the path, data and options. Whatever BucketApiImpl.b returns
            // is returned unchanged.
            9 -> {
                val options = fifth as UploadOptionBuilder?
                val continuation = o as Continuation<Any?>?
                val path = third as String?
                val data = fourth as UploadData?
                BucketApiImpl.b(first as j7.w_2?, second as BucketApiImpl?, path, data, options, continuation)
            }
            // Case 10 emits the growth list: a section header and a fixed header first, then a
            // loading item, a retry section, an empty state or keyed rows.
            10 -> {
                val scope = o as f0.g_2
                val navigator = first as Navigator?
                val uiState = second as MutableState<ListState>
                f0.g_2.n(scope, null, I0.d_2(SectionHeader(navigator, uiState, 7), true, -1001797725), 3)
                f0.g_2.n(scope, null, GrowContent.header, 3)
                // Entries come from the list state's items. Null with loading shows the loading
                // item, null without loading shows GrowRetry, and an empty list shows the
                // EmptyStateSection built from the third slot.
                val entries = uiState.value.items as List<*>?
                val actions = fifth as ScreenActions?
                if (entries == null && uiState.value.loading) {
                    f0.g_2.n(scope, null, GrowContent.loading, 3)
                } else if (entries == null) {
                    val viewModel = fourth as GrowViewModel?
                    f0.g_2.n(scope, null, I0.d_2(GrowRetry(viewModel, uiState, 1), true, -1975813854), 3)
                } else if (entries.isEmpty()) {
                    val emptyState = third as MutableState<*>?
                    f0.g_2.n(scope, null, I0.d_2(EmptyStateSection(emptyState, 21), true, 862740387), 3)
                } else {
                    scope.o(
                        entries.size,
                        IndexedKeyLambda(GrowKeySelector(6), 26, entries),
                        IndexedType(25, entries),
                        I0.d_2(RowContent(entries, actions, 7), true, -632812321),
                    )
                }
                // The trailing action section appears only with at least one entry, so the
                // loading, retry and empty states have none.
                if (entries != null && entries.isNotEmpty()) {
                    f0.g_2.n(scope, null, I0.d_2(ActionSection(actions, 6), true, -485444120), 3)
                }
                Unit
            }
            11 -> {
                val scope = o as f0.g_2
                // Case 11 emits the detail content. The value item is added only when the Long
                // state is non-null, whatever the load state.
                val value = (second as MutableState<Long?>).value
                if (value != null) {
                    f0.g_2.n(scope, null, I0.d_2(ValueItem(value, 5), true, 1805437737), 3)
                }
                val loadState = (third as MutableState<LoadState?>).value
                // A null load state matches none of Loading, LoadFailed or Loaded, so it reaches
                // the throw below.
                if (loadState is Loading) {
                    f0.g_2.n(scope, null, DetailContent.loading, 3)
                } else {
                    val viewModel = first as DetailViewModel?
                    if (loadState is LoadFailed) {
                        f0.g_2.n(scope, null, I0.d_2(PanelItem(loadState, 5, viewModel), true, -743618948), 3)
                    } else {
                        if (loadState !is Loaded) {
                            throw NoWhenBranchMatchedException()
                        }
                        // On success the data is cast to DetailData and shown as two detail
                        // sections, a panel and an action section, followed by the entries header.
                        val detail = loadState.data as DetailData
                        val actions = fourth as ScreenActions?
                        f0.g_2.n(scope, null, I0.d_2(DetailSection(detail, actions, viewModel, 9), true, -295503363), 3)
                        f0.g_2.n(scope, null, I0.d_2(PanelItem(detail, 6, actions), true, -216363994), 3)
                        val messenger = fifth as Messenger?
                        f0.g_2.n(scope, null, I0.d_2(DetailSection(actions, messenger, viewModel, 10), true, -2027931195), 3)
                        f0.g_2.n(scope, null, I0.d_2(ActionSection(actions, 15), true, 455468900), 3)
                        f0.g_2.n(scope, null, DetailContent.entriesHeader, 3)
                        // With no entries, an action section replaces the list; otherwise the
                        // entries are keyed through EntryKeySelector.
                        if (detail.entries.isEmpty()) {
                            f0.g_2.n(scope, null, I0.d_2(ActionSection(actions, 16), true, -607515518), 3)
                        } else {
                            val entries = detail.entries
                            scope.o(
                                entries.size,
                                KeyLambda(EntryKeySelector(27), 10, entries),
                                ContentTypeLambda(4, entries),
                                I0.d_2(RowContent(entries, actions, 14), true, -632812321),
                            )
                        }
                    }
                }
                Unit
            }
            12 -> {
                // Case 12 emits the meetings list with explicit string keys: one "live-" key per
                // live row, plus fixed keys for the headers, the empty note, the calls section and
                // the privacy note.
                val scope = o as f0.g_2
                val navigator = fourth as Navigator?
                val actions = fifth as ScreenActions?
                for (live in first as ArrayList<*>) {
                    val row = live as MeetingRow
                    f0.g_2.n(
                        scope,
                        "live-" + row.sessionId,
                        I0.d_2(DetailSection(row, navigator, actions, 15), true, 825858491),
                        2,
                    )
                }
                // The upcoming header is always added. When the upcoming list is empty, an empty
                // note follows and the list call still runs with a count of zero.
                f0.g_2.n(scope, "h-up", MeetContent.upcomingHeader, 2)
                val upcoming = second as List<*>
                if (upcoming.isEmpty()) {
                    f0.g_2.n(scope, "e-up", MeetContent.upcomingEmpty, 2)
                }
                scope.o(
                    upcoming.size,
                    KeyLambda(RowKeySelector(17), 28, upcoming),
                    ContentTypeLambda(14, upcoming),
                    I0.d_2(MeetingItem(upcoming, navigator, actions, 5), true, -632812321),
                )
                f0.g_2.n(scope, "calls", I0.d_2(ActionSection(actions, 24), true, -743225482), 2)
                val past = third as List<*>
                // Past meetings get a header and a list only when there is at least one; the
                // privacy note is always last.
                if (past.isNotEmpty()) {
                    f0.g_2.n(scope, "h-past", MeetContent.pastHeader, 2)
                    scope.o(
                        past.size,
                        KeyLambda(RowKeySelector(18), 29, past),
                        ContentTypeLambda(15, past),
                        I0.d_2(MeetingItem(past, navigator, actions, 6), true, -632812321),
                    )
                }
                f0.g_2.n(scope, "privacy", MeetContent.privacyNote, 2)
                Unit
            }
            13 -> {
                // Case 13 adds a grid of tiles keyed through RowKeySelector, with null in the
                // third position and a GridCell that receives the controller, the meet state and
                // both action callbacks.
                val grid = o as g0.j
                val tiles = first as List<*>
                val primaryAction = fourth as ((Any?) -> Any?)?
                val secondaryAction = fifth as ((Any?) -> Any?)?
                val controller = second as MeetController?
                val meetState = third as MeetState?
                grid.o(
                    tiles.size,
                    GridKey(RowKeySelector(22), 1, tiles),
                    null,
                    GridItemType(25, tiles),
                    I0.d_2(GridCell(tiles, controller, meetState, primaryAction, secondaryAction, 11), true, 699646206),
                )
                Unit
            }
            14 -> {
                // Case 14 selects a meeting by id. Feedback runs first, then the view model
                // selects the id, the flag in second becomes true, and finally a ListScrollJob on
                // the list state is handed with the scope to k9.C_2.C.
                val id = o as String
                (first as FeedbackController).perform(4)
                (third as MeetViewModel).select(id)
                (second as MutableState<Boolean>).value = true
                val listState = fifth as i0.d_2?
                k9.C_2.C(fourth as CoroutineScope?, null, null, ListScrollJob(listState, null), 3)
                Unit
            }
            else -> {
                // Fallback for case 15 and any other index, where o is the camera permission
                // result. True starts letter capture with the context, both launchers and the
                // state; false stores a message in the third slot's state.
                if (o as Boolean) {
                    LetterCapture.start(first as Context?, fourth as d.h_2?, fifth as d.h_2?, second as MutableState<*>?)
                } else {
                    (third as MutableState<Any?>).value =
                        "Allow the camera to photograph the letter, or upload the PDF instead."
                }
                Unit
            }
        }
    }
}
