/*
 * Runs one of three jobs chosen by kind. Kind 0 writes a task's fields into a JsonObjectBuilder,
 * kind 1 attaches a meeting signal monitor to the current activity, and any other kind adds
 * invitation list items to a q0.f_2 scope. The fields are untyped slots whose meaning follows
 * kind, and each branch casts them, so a slot holding the wrong type fails with a
 * ClassCastException inside invoke. fromVoice gates something in every branch: the source type in
 * kind 0, monitor setup in kind 1, and the action chips otherwise.
 */
package app.screens

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import app.assessment.SetupCallback
import app.calls.CallLambda
import app.certify.VideoSinkCleanup
import app.common.AssessOverviewEmpty
import app.common.AssessOverviewProgress
import app.common.AssessOverviewReady
import app.effects.EffectDisposal
import app.frames.FrameSinkLambda
import app.hiring.ButtonScope
import app.hiring.CampaignProgress
import app.hiring.CampaignViewModel
import app.hiring.ChipFlowLambda
import app.hiring.ComposableContent
import app.hiring.FeatureFlags
import app.hiring.InvitationStatusContent
import app.hiring.InvitationsPanelContent
import app.hiring.InvitationsState
import app.hiring.StatusLabels
import app.idcard.JourneyCallback
import app.journey.DisposeAction
import app.journey.ui2.LambdaDispatcher
import app.jobs.ui.JsonBuilderUtils
import app.learn.ui.AppContainerDefaults
import app.meet.ConnectionChecker
import app.meet.DisplayMonitor
import app.meet.EventSink
import app.meet.HeartbeatLoop
import app.meet.MeetActionHandler
import app.meet.MeetSignalMonitor
import app.meet.MeetViewModel2
import app.meet.MeetingMedia
import app.meet.ResetAction
import app.meet.SetParticipantsJob
import app.meet.SignalEvent
import app.meet.WindowFocusListener
import app.tracking.TrackConfig
import app.util.findActivity
import app.vision.FrameAnalyzers
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObjectBuilder

class TaskSyncLambda : (Any?) -> Any? {
    /**
     * 0 selects task JSON, 1 meeting setup, and any other value the invitation list.
     */
    val kind: Int
    val payload: Any?
    val fromVoice: Boolean
    val secondary: Any?
    val dueDate: Any?
    val state: MutableState<*>

    /**
     * Takes kind explicitly and keeps the view model in secondary.
     */
    constructor(
        payload: Any?,
        fromVoice: Boolean,
        viewModel: ViewModel,
        dueDate: Any?,
        state: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.fromVoice = fromVoice
        this.secondary = viewModel
        this.dueDate = dueDate
        this.state = state
    }

    /**
     * Always kind 0: the dedupe id goes to payload, title to state, description to secondary and
     * the due-date state to dueDate, where branch 0 reads them.
     */
    constructor(
        fromVoice: Boolean,
        dedupeId: String,
        title: MutableState<*>,
        description: MutableState<*>,
        dueDate: MutableState<*>,
    ) {
        this.kind = 0
        this.fromVoice = fromVoice
        this.payload = dedupeId
        this.state = title
        this.secondary = description
        this.dueDate = dueDate
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Writes the row's fields except id, status and created_at, plus dedupe_key;
                // description and due_date are skipped when blank or null.
                val builder = o as JsonObjectBuilder
                JsonBuilderUtils.putJsonString("kind", "task", builder)
                JsonBuilderUtils.putJsonString(
                    "title",
                    (state.value as String).trim(),
                    builder
                )
                val stateVar = secondary as MutableState<*>
                if (!(stateVar.value as String).isBlank()) {
                    JsonBuilderUtils.putJsonString(
                        "description",
                        (stateVar.value as String).trim(),
                        builder
                    )
                }
                val dueDateString = (dueDate as MutableState<*>).value as LocalDate?
                if (dueDateString != null) {
                    JsonBuilderUtils.putJsonString(
                        "due_date",
                        dueDateString.toString(),
                        builder
                    )
                }
                JsonBuilderUtils.putJsonString(
                    "source_type",
                    if (fromVoice) "voice_note" else "phone_quick_add",
                    builder
                )
                // In the create-activity flow payload holds the new row's id, so the key is
                // "phone:" followed by that id.
                JsonBuilderUtils.putJsonString("dedupe_key", "phone:" + payload as String, builder)
                return Unit
            }

            1 -> {
                // payload, secondary, dueDate and state are read as the context, the meeting view
                // model, an ea.c_2 scope and a Boolean state.
                val context = payload as Context
                val fromVoiceFlag = fromVoice
                val viewModel = secondary as MeetViewModel2
                val scope = dueDate as ea.c_2
                val state = state as MutableState<Boolean>
                val activity = findActivity(context)
                var videoTrack: org.webrtc.VideoTrack? = null
                // Setup needs both the flag and an activity found from the context; without
                // either, nothing is attached but the EffectDisposal is still returned.
                if (fromVoiceFlag && activity != null) {
                    val monitor = MeetSignalMonitor(
                        activity,
                        scope,
                        SetParticipantsJob(viewModel, null),
                        ResetAction(viewModel, 3),
                        ResetAction(viewModel, 4),
                        JourneyCallback(state, 23),
                        MeetActionHandler(viewModel, 1),
                        EventSink(viewModel, 0)
                    )
                    // Only a monitor that finds sessionWatcher empty is installed; otherwise the
                    // new monitor is dropped. The started check keeps one monitor from being set
                    // up twice.
                    if (viewModel.sessionWatcher == null) {
                        viewModel.sessionWatcher = monitor
                        val media = viewModel.media
                        videoTrack = if (media != null) media.videoTrack else null
                        if (!monitor.started) {
                            monitor.started = true
                            // FLAG_SECURE makes Android block screenshots of this window and its
                            // display on non-secure outputs.
                            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                            // Objects created during setup are added to monitor.jobs, and each
                            // Z9.D_2.B result to monitor.tasks.
                            monitor.jobs.add(LambdaDispatcher(3, monitor))
                            val now = System.currentTimeMillis()
                            val unsupported = listOf(
                                "fullscreen",
                                "copy_paste",
                                "whisper",
                                "second_voice"
                            )
                            // Without a video track "face" joins the unsupported list, giving five
                            // entries instead of four.
                            val faceAdd = if (videoTrack == null) listOf("face") else emptyList()
                            val capabilities = mapOf(
                                Pair("unsupported", unsupported + faceAdd),
                                Pair("ua", V9.q_2.b0(120, "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}); ${Build.MANUFACTURER} ${Build.MODEL}")),
                                Pair("platform", "android")
                            )
                            // The event carries the current time in milliseconds, 0L, and a map
                            // holding the unsupported list, the device string passed with 120
                            // through V9.q_2.b0, and "android".
                            monitor.enqueue(SignalEvent("capability", now, 0L, capabilities))
                            val screenObserver = CallLambda(1, monitor)
                            // The observer is registered on the process-wide lifecycle from
                            // ProcessLifecycleOwner, not the activity's, and a LambdaDispatcher
                            // holding it joins monitor.jobs.
                            ProcessLifecycleOwner.get().lifecycle.addObserver(screenObserver)
                            monitor.jobs.add(LambdaDispatcher(4, screenObserver))
                            val focusListener = WindowFocusListener(monitor)
                            // DisposeAction holds the same listener object that is added to the
                            // decor view's tree observer.
                            activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
                            monitor.jobs.add(DisposeAction(monitor, 9, focusListener))
                            monitor.tasks.add(Z9.D_2.B(scope, null, null, HeartbeatLoop(monitor, null), 3))
                            monitor.tasks.add(Z9.D_2.B(scope, null, null, DisplayMonitor(monitor, null), 3))
                            // The one-element array starting at 0.01 is passed by reference into
                            // SetupCallback, which is stored in MeetingMedia.session.
                            val prevBright = doubleArrayOf(0.01)
                            MeetingMedia.session = SetupCallback(prevBright, 1, monitor)
                            monitor.jobs.add(AppContainerDefaults(4))
                            if (videoTrack != null) {
                                // FrameSinkLambda receives the shader, a single-thread executor,
                                // an AtomicBoolean starting false and an empty Ref.
                                // VideoSinkCleanup is given that same executor, shader, track and
                                // sink.
                                val shader = FrameAnalyzers.create(TrackConfig(0.12f))
                                val executor = Executors.newSingleThreadExecutor()
                                val busy = AtomicBoolean(false)
                                val sinkRef = Ref.ObjectRef<Any?>()
                                val sink = FrameSinkLambda(sinkRef, busy, executor, monitor, shader, 1)
                                videoTrack.addSink(sink)
                                monitor.jobs.add(
                                    VideoSinkCleanup(monitor, executor, shader, videoTrack, sink)
                                )
                            }
                            monitor.tasks.add(Z9.D_2.B(scope, null, null, ConnectionChecker(monitor, null), 3))
                        }
                    }
                }
                // Returned whether or not setup ran.
                return EffectDisposal(11, viewModel)
            }

            else -> {
                val listScope = o as q0.f_2
                val invitations = payload as InvitationsState
                val loadState = invitations.loadState
                // Empty and ready states each add one item, progress adds several, and any other
                // state type throws NoWhenBranchMatchedException.
                if (loadState == AssessOverviewEmpty) {
                    q0.f_2.n(listScope, null, FeatureFlags.emptyContent, 3)
                } else if (loadState is AssessOverviewReady) {
                    val viewModel = secondary as CampaignViewModel
                    val readyContent = ComposableContent(loadState, 4, viewModel)
                    q0.f_2.n(listScope, null, T0.a_2(readyContent, true, -405803874), 3)
                } else {
                    if (loadState !is AssessOverviewProgress) {
                        throw NoWhenBranchMatchedException()
                    }
                    val viewModel = secondary as CampaignViewModel
                    val campaign = (loadState as AssessOverviewProgress).data as CampaignProgress
                    val statusLabels = StatusLabels.labels
                    // Integer division, clamped to 0..100, and 0 when total is 0 or less; e.g. 3
                    // done of 8 gives 300/8 = 37, while 12 of 10 gives 120, clamped to 100.
                    val progress = if (campaign.total > 0L) (campaign.done * 100 / campaign.total).toInt().coerceIn(0, 100) else 0
                    val callbacks = dueDate as InvitationCallbacks
                    val statusContent = InvitationStatusContent(invitations, progress, campaign, callbacks, 1)
                    q0.f_2.n(listScope, null, T0.a_2(statusContent, true, 546027965), 3)
                    // Chips appear only when fromVoice is true and at least one action applies.
                    if (fromVoice) {
                        val status = campaign.status
                        val actions = buildList {
                            // Actions follow status, enabled and partialOpen. "syncing" with
                            // partialOpen true and enabled false gives HOLD_PARTIAL, ENABLE,
                            // CANCEL in that order, and "open" with enabled gives DISABLE, CLOSE.
                            // A status outside draft, syncing, ready and open gives none.
                            if (status == "draft") {
                                add(ButtonScope.START_SYNC)
                            }
                            val drawable = status == "syncing"
                            val ready = campaign.partialOpen
                            if (drawable) {
                                add(if (ready) ButtonScope.HOLD_PARTIAL else ButtonScope.OPEN_PARTIAL)
                            }
                            val enabled = campaign.enabled
                            if (!enabled && (status == "ready" || (status == "syncing" && ready))) {
                                add(ButtonScope.ENABLE)
                            }
                            if (enabled && setOf("open", "ready", "syncing").contains(status)) {
                                add(ButtonScope.DISABLE)
                            }
                            if (setOf("open", "ready").contains(status)) {
                                add(ButtonScope.CLOSE)
                            }
                            if (setOf("draft", "syncing", "ready").contains(status) && !enabled) {
                                add(ButtonScope.CANCEL)
                            }
                        }
                        if (!actions.isEmpty()) {
                            val chipFlow = ChipFlowLambda(actions, viewModel, invitations, state as MutableState<Boolean>, 1)
                            q0.f_2.n(listScope, null, T0.a_2(chipFlow, true, 702944563), 3)
                        }
                    }
                    // Separator and summary panel are added for every progress state.
                    q0.f_2.n(listScope, null, FeatureFlags.separatorContent, 3)
                    val summaryPanel = InvitationsPanelContent(campaign, 1)
                    q0.f_2.n(listScope, null, T0.a_2(summaryPanel, true, 571266805), 3)
                    // The variant-3 panel is added only when failed, skipped and blocked counts
                    // sum above zero.
                    if (campaign.failedCount + campaign.skippedCount + campaign.blockedCount > 0L) {
                        val detailsPanel = InvitationsPanelContent(campaign, 3)
                        q0.f_2.n(listScope, null, T0.a_2(detailsPanel, true, -735664369), 3)
                    }
                }
                return Unit
            }
        }
    }
}
