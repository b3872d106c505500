/*
 * Packs four unrelated one-argument callbacks into one class, choosing the body by kind and
 * reading captured values from four untyped fields whose meaning changes per kind. Kind 0 fills a
 * lazy list from a campaign's load state: progress card, allowed actions and details. Kind 1
 * writes a task record into a key-value builder. Kind 2 removes a certificate, or only reports
 * that it needs internet. Any other kind builds and starts a proctoring monitor for a meeting view
 * model and returns an action runner. Each caller must place values in the fields its kind casts
 * them from.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import app.builder.KeyValueBuilder
import app.capture.FrameSink
import app.certificates.CertificateApi
import app.certificates.RemoveCertificateCoroutine
import app.cleanup.ListRowHolder
import app.context.ActivityLookup
import app.http.DispatchingSupplier
import app.journey.ui.ActionRunner
import app.face.FaceOptions
import app.facedetector.FaceDetector
import app.json.put
import app.lifecycle.PoolTicker
import app.meet.FlushLoop
import app.meet.HeartbeatLoop
import app.meet.MeetViewModel
import app.meet.MeetWebRtc
import app.meet.ParticipantHandler
import app.meet.ProctorSignalMonitor
import app.meet.SignalEvent
import app.meet.SignalLoop
import app.meet.StateCallback
import app.meet.ViewModelAction
import app.meet.ViewModelCallback
import app.meet.WindowFocusListener
import app.meet.WindowFocusRelay
import app.screenshare.ScreenShareTask
import app.action.ShellState
import app.data.load.EmptyState
import app.data.load.FailedState
import app.data.load.ReadyState
import alumni.ui2.CertificatesUi
import app.support.DetectorFactory
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * `(Any?) -> Any?` lambda bodies sharing one class; [kind] picks the body.
 */
class ApplicationListLambda : (Any?) -> Any? {
    /**
     * Selects the body in invoke: 0, 1 and 2 have their own branches, and every other value runs
     * the meeting-monitor branch.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 0 casts it to the ViewState, kind 1 to the campaign id string, kind 2 to the coroutine
     * scope, and other kinds to the Context.
     */
    @JvmField
    val first: Any?

    @JvmField
    val enabled: Boolean

    /**
     * Kind 0 casts it to CampaignViewModel, kind 1 to the note state, kind 2 to CertificateApi,
     * and other kinds to MeetViewModel.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        first: Any?,
        enabled: Boolean,
        second: ViewModel,
        third: Any?,
        fourth: MutableState<*>,
        kind: Int,
    ) {
        // Values are stored as given and checked only by the casts in invoke, so a value in the
        // wrong slot for its kind fails with ClassCastException when the lambda runs, not here.
        this.kind = kind
        this.first = first
        this.enabled = enabled
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Certificate-removal form with kind fixed at 2: online goes into enabled, which picks between
     * launching the removal and showing the offline snackbar.
     */
    constructor(
        scope: CoroutineScope,
        repo: CertificateApi,
        snackbarHostState: SnackbarHostState,
        pending: MutableState<*>,
        online: Boolean,
    ) {
        kind = 2
        first = scope
        second = repo
        third = snackbarHostState
        fourth = pending
        enabled = online
    }

    /**
     * Task-payload form with kind fixed at 1: the name state goes to fourth, and the note and due
     * states go to second and third, matching the casts in branch 1.
     */
    constructor(
        edit: Boolean,
        campaignId: String,
        name: MutableState<*>,
        note: MutableState<*>,
        due: MutableState<*>,
    ) {
        kind = 1
        enabled = edit
        first = campaignId
        fourth = name
        second = note
        third = due
    }

    /**
     * The argument is a LazyListScope for kind 0, a KeyValueBuilder for kind 1 and a certificate
     * id String for kind 2, and the meeting branch ignores it. Kinds 0 to 2 return Unit and the
     * rest return an ActionRunner.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val sc = p1 as LazyListScope
                val holder1 = first as ViewState<*>
                val state = holder1.load
                // An empty load adds one shared item and returns, so no progress, action or detail
                // items appear.
                if (state == EmptyState) {
                    sc.item(content = ApplicationListSingletons.emptyContent)
                } else {
                    val vm = second as CampaignViewModel
                    // A failed load adds a single item built from the failed state and the view
                    // model, and nothing else.
                    if (state is FailedState) {
                        sc.item(content = composableLambdaInstance(-405803874, true, StateContent(state, 5, vm)))
                    } else {
                        // Only the empty, failed and ready states are handled, and any other load
                        // state throws.
                        if (state !is ReadyState) {
                            throw NoWhenBranchMatchedException()
                        }
                        val prog = state.value as CampaignProgress
                        // Whole percent delivered, multiplied as Long before dividing and clamped
                        // to 0..100. For example, 37 delivered of 120 gives 3700 / 120 = 30. A
                        // zero or negative total gives 0 instead of dividing by zero.
                        val pct =
                            if (prog.total <= 0) {
                                0
                            } else {
                                ((prog.delivered * 100L) / prog.total).toInt().coerceIn(0, 100)
                            }
                        val holder = third as ShellState
                        sc.item(
                            content =
                                composableLambdaInstance(
                                    546027965,
                                    true,
                                    ProgressCardContent(holder1, pct, prog, holder, 1),
                                ),
                        )

                        // The action row is considered only when enabled is set. The spacer and
                        // detail items below are added either way.
                        if (enabled) {
                            val phase = prog.status
                            // Allowed actions, in a fixed order, from status, openPartial and the
                            // enabled flag. For example, draft while not enabled gives START_SYNC
                            // then CANCEL. Syncing without openPartial while not enabled gives
                            // OPEN_PARTIAL then CANCEL: ENABLE needs ready, or syncing with
                            // openPartial.
                            val phases =
                                buildList {
                                    if (phase == "draft") add(CampaignAction.START_SYNC)
                                    val syncing = phase == "syncing"
                                    val partial = prog.openPartial
                                    if (syncing) {
                                        add(if (partial) CampaignAction.HOLD_PARTIAL else CampaignAction.OPEN_PARTIAL)
                                    }
                                    if (!prog.enabled && (phase == "ready" || (syncing && partial))) {
                                        add(CampaignAction.ENABLE)
                                    }
                                    if (prog.enabled && listOf("open", "ready", "syncing").contains(phase)) {
                                        add(CampaignAction.DISABLE)
                                    }
                                    if (listOf("open", "ready").contains(phase)) add(CampaignAction.CLOSE)
                                    if (listOf("draft", "syncing", "ready").contains(phase) && !prog.enabled) {
                                        add(CampaignAction.CANCEL)
                                    }
                                }
                            // A status that matches none of the checks gives an empty list, and
                            // then no action row item is added.
                            if (phases.isNotEmpty()) {
                                sc.item(
                                    content =
                                        composableLambdaInstance(
                                            702944563,
                                            true,
                                            ActionRowContent(phases, vm, holder1, fourth as MutableState<*>, 1),
                                        ),
                                )
                            }
                        }
                        sc.item(content = ApplicationListSingletons.spacerContent)
                        sc.item(content = composableLambdaInstance(571266805, true, ProgressDetailContent(prog, 1)))
                        // The second detail item appears only while the three pending counters sum
                        // above zero.
                        if (prog.aiPending + prog.humanPending + prog.requestsPending > 0L) {
                            sc.item(
                                content = composableLambdaInstance(-735664369, true, ProgressDetailContent(prog, 3)),
                            )
                        }
                    }
                }
                return Unit
            }

            // The title is always written, trimmed. The description is written only when the note
            // is not blank, and due_date only when a date is set, in LocalDate's year-month-day
            // text.
            1 -> {
                val c = p1 as KeyValueBuilder
                c.put("kind", "task")
                c.put("title", ((fourth as MutableState<*>).value as String).trim())
                val note = second as MutableState<*>
                if (!(note.value as String).isBlank()) {
                    c.put("description", (note.value as String).trim())
                }
                val due1 = (third as MutableState<*>).value as LocalDate?
                if (due1 != null) {
                    c.put("due_date", due1.toString())
                }
                // enabled picks between the voice-note and phone quick-add source labels. The
                // dedupe key is the campaign id prefixed with phone:.
                c.put("source_type", if (enabled) "voice_note" else "phone_quick_add")
                c.put("dedupe_key", "phone:" + (first as String))
                return Unit
            }

            // When online, removal runs in a new coroutine on the given scope, which also receives
            // the scope, the snackbar host and the pending state.
            2 -> {
                val id = p1 as String
                val scope = first as CoroutineScope
                val snackbarHostState = third as SnackbarHostState
                if (enabled) {
                    val repo = second as CertificateApi
                    val pending = fourth as MutableState<*>
                    scope.launch(block = RemoveCertificateCoroutine(repo, id, scope, snackbarHostState, pending, null))
                } else {
                    // Offline: only tell the user.
                    CertificatesUi.showSnackbar(scope, snackbarHostState, "Needs internet")
                }
                return Unit
            }

            else -> {
                // Setup happens only when enabled is set and an Activity is found for the context.
                // In every case the branch returns an ActionRunner for the view model.
                val ctx = first as Context
                val z = enabled
                val mvm = second as MeetViewModel
                val cs = third as CoroutineScope
                val defaultValue = fourth as MutableState<*>
                val activity: Activity? = ActivityLookup.find(ctx)
                if (z && activity != null) {
                    val mon =
                        ProctorSignalMonitor(
                            activity,
                            cs,
                            ParticipantHandler(mvm, null),
                            ViewModelCallback(mvm, 3),
                            ViewModelCallback(mvm, 4),
                            StateCallback(defaultValue, 7),
                            ViewModelAction(mvm, 1),
                            MeetEventCallback(10, mvm),
                        )
                    // Setup runs only for a view model without a cleanup, and the new monitor is
                    // stored as cleanup first, so later calls for the same view model skip all
                    // wiring below.
                    if (mvm.cleanup == null) {
                        mvm.cleanup = mon
                        // Read once before setup. A null screen track both marks face as
                        // unsupported and skips face detection below.
                        val shareTrack: VideoTrack? = mvm.mediaTracks?.screenTrack
                        // The running flag keeps this block from running twice on the same
                        // monitor.
                        if (!mon.running) {
                            mon.running = true
                            // 8192 = WindowManager.LayoutParams.FLAG_SECURE
                            activity.window.addFlags(8192)
                            mon.listeners.add(DispatchingSupplier(17, mon))

                            // capability event: what the monitor can't see.
                            val nowMs = System.currentTimeMillis()
                            // With no screen track the list has five entries ending in face; with
                            // one it has the four fixed entries.
                            val unsupported =
                                listOf("fullscreen", "copy_paste", "whisper", "second_voice") +
                                    (if (shareTrack == null) listOf("face") else emptyList())
                            // ua is the Android release, API level, maker and model, cut to at
                            // most 120 characters.
                            val caps =
                                mapOf(
                                    "unsupported" to unsupported,
                                    "ua" to
                                        (
                                            "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}); " +
                                                "${Build.MANUFACTURER} ${Build.MODEL}"
                                        ).take(120),
                                    "platform" to "android",
                                )
                            // The capability event is queued with the current time before the
                            // flush and signal loops are launched.
                            mon.enqueueEvent(SignalEvent("capability", nowMs, 0L, caps))

                            // The process-lifecycle observer is registered and also kept in the
                            // monitor's listeners.
                            val lifecycle = PoolTicker(1, mon)
                            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycle)
                            mon.listeners.add(DispatchingSupplier(18, lifecycle))

                            // The focus listener is registered on the decor view's tree observer,
                            // and a relay holding it is added to listeners.
                            val windowFocus = WindowFocusListener(mon)
                            activity.window.decorView.viewTreeObserver
                                .addOnWindowFocusChangeListener(windowFocus)
                            mon.listeners.add(WindowFocusRelay(mon, 0, windowFocus))
                            // Flush and signal loops are launched on the captured scope, and their
                            // jobs are kept in the monitor's tasks.
                            mon.tasks.add(cs.launch(block = FlushLoop(mon, null)))
                            mon.tasks.add(cs.launch(block = SignalLoop(mon, null)))

                            // One-element array shared with the Calculator set on
                            // MeetWebRtc.onSignal. The hook lives on MeetWebRtc, not per monitor,
                            // so each setup replaces the previous one.
                            val pcStatsHolder: DoubleArray = doubleArrayOf(0.01)
                            MeetWebRtc.onSignal =
                                Calculator(
                                    pcStatsHolder,
                                    4,
                                    mon,
                                )
                            mon.listeners.add(ListRowHolder(22))

                            // Screen-share face detection on a single background thread.
                            if (shareTrack != null) {
                                // The detector, a single-thread executor, a busy flag and an empty
                                // sink holder are all handed to the FrameSink.
                                val opts = FaceOptions(0.12f)
                                val faceDetector: FaceDetector = DetectorFactory.create(opts)
                                val capExec = Executors.newSingleThreadExecutor()
                                val busy = AtomicBoolean(false)
                                val boundHolder = Ref.ObjectRef<VideoSink>()
                                val sink =
                                    FrameSink(
                                        boundHolder,
                                        busy,
                                        capExec,
                                        mon,
                                        faceDetector,
                                    )
                                // The sink starts receiving frames from the screen track. A
                                // ScreenShareTask holding the track, sink, executor and detector
                                // is added to listeners.
                                shareTrack.addSink(sink)
                                mon.listeners.add(ScreenShareTask(mon, capExec, faceDetector, shareTrack, sink))
                            }
                            // The heartbeat loop is launched last, after every hook and loop above
                            // is in place.
                            mon.tasks.add(cs.launch(block = HeartbeatLoop(mon, null)))
                        }
                    }
                }
                // Returned whether or not setup ran.
                return ActionRunner(18, mvm)
            }
        }
    }
}
