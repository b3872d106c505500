/*
 * Packs up to four untyped arguments and an integer selector into a no-argument function object;
 * invoking it casts the arguments back and runs one of eight actions: downloading vault documents,
 * marking a lesson done, tearing down a video frame pipeline, switching meet video or audio,
 * leaving or cancelling a call, saving captured items, or composing an offer acceptance email. The
 * secondary constructors fix the slot order and selector for three actions, so callers of the
 * primary constructor must put each argument in the slot its branch casts. Longer work is launched
 * as coroutines, not run inline.
 */
package app.journey.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ai.ui.HapticHelper
import app.capture.CaptureNoticeJob
import app.capture.CaptureViewModel
import app.capture.SaveCaptureJob
import app.display.DateStyle
import app.display.formatDate
import app.display.parseLocalDate
import app.learn.markLessonDone
import app.meet.EndCallJob
import app.meet.MeetCallController
import app.meet.MeetMode
import app.meet.MeetStage
import app.meet.MeetUiState
import app.meet.MeetViewModel
import app.offers.OfferPage
import app.video.VideoFrameSink
import app.vision.FrameDetector
import com.fenlelix.onecareer.feature.journey.VaultDoc
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.Instant
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.webrtc.VideoTrack
import w0.e5_2

/** One of several small UI actions; [kind] selects which one runs. */
class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Unit {
    /**
     * Reorders the arguments into the slots branch 1 reads: scope first, doc second, view model
     * third, context fourth.
     */
    constructor(scope: CoroutineScope, vm: JourneyViewModel, doc: VaultDoc, context: Context) :
        this(scope, doc, vm, context, 1)

    /**
     * The controller is accepted but not stored; the executor, detector, track and sink fill slots
     * one to four for branch 3.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        controller: MeetCallController,
        executor: ExecutorService,
        detector: FrameDetector,
        track: VideoTrack,
        sink: VideoFrameSink,
    ) : this(executor, detector, track, sink, 3)

    /**
     * Puts the scope first and the view model second, matching the casts in branch 6.
     */
    constructor(vm: CaptureViewModel, items: ArrayList<*>, scope: CoroutineScope, hostState: e5_2) :
        this(scope, vm, items, hostState, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind outside 0 through 6 falls to the else branch, which builds the acceptance
        // email.
        when (kind) {
            0 -> {
                val vm = third as JourneyViewModel
                val context = fourth as Context
                val docs = second as List<VaultDoc>
                (first as CoroutineScope).launch { DownloadAllDocsJob(docs, vm, context).run() }
            }
            1 -> {
                val vm = third as JourneyViewModel
                val doc = second as VaultDoc
                val context = fourth as Context
                (first as CoroutineScope).launch { DownloadDocJob(vm, doc, context).run() }
            }
            2 -> markLessonDone(
                first as LearnRepository,
                second as Lesson,
                third as HapticHelper,
                fourth as MutableState<Boolean>,
                true,
            )
            3 -> {
                val track = third as VideoTrack
                val sink = fourth as VideoFrameSink
                // A failure in removeSink is swallowed so the executor shutdown and detector close
                // below still run.
                runCatching { track.removeSink(sink) }
                (first as ExecutorService).shutdown()
                (second as FrameDetector).close()
            }
            4 -> {
                (first as HapticHelper).perform(1)
                val size = (second as MeetUiState).participants.size
                val vm = third as MeetViewModel
                // With more than two participants, for example three, the call switches to audio
                // mode and the video flag is left alone; with two or fewer, the video flag is
                // flipped.
                if (size > 2) {
                    vm.syncMedia()
                    (fourth as MutableState<MeetMode>).value = MeetMode.AUDIO
                } else {
                    val enabled = !vm.uiState.value.videoEnabled
                    vm.uiState.update { it.copy(videoEnabled = enabled) }
                    // The state is reread after the update, and the media layer is told about the
                    // new flag only once the call is in the room stage.
                    if (vm.uiState.value.stage == MeetStage.ROOM) {
                        vm.media.setVideoEnabled(enabled)
                        vm.syncMedia()
                    }
                }
            }
            5 -> {
                (first as (Any?) -> Unit).invoke(null)
                // A joined call is ended through EndCallJob only when a room exists; joined with a
                // null room does nothing more, and not joined runs the fourth callback instead.
                if ((second as MeetUiState).joined) {
                    val vm = third as MeetViewModel
                    val room = vm.room
                    if (room != null) {
                        vm.viewModelScope.launch { EndCallJob(vm, room).run() }
                    }
                } else {
                    (fourth as () -> Unit).invoke()
                }
            }
            6 -> {
                val vm = second as CaptureViewModel
                val items = third as ArrayList<*>
                val userId = vm.client.auth.currentUserId()
                // Without a signed-in user the save is skipped, but the notice job below is still
                // launched.
                if (userId != null) {
                    // ISO-8601 UTC timestamp from Instant.toString, handed to the save job.
                    val now = Instant.now().toString()
                    vm.viewModelScope.launch { SaveCaptureJob(items, vm, userId, now).run() }
                }
                val hostState = fourth as e5_2
                (first as CoroutineScope).launch { CaptureNoticeJob(hostState, items).run() }
            }
            else -> {
                val offer = second as OfferDto
                val company = offer.company
                var role = offer.role
                val date = parseLocalDate(offer.joiningDate)
                val joiningDate = if (date != null) formatDate(date, fourth as DateStyle) else null
                val name = (third as OfferPage).userName
                // A missing role gives the subject "offer" and the body "role", e.g. "Acceptance —
                // offer" and "accept the offer for the role position".
                val subjectRole = role ?: "offer"
                if (role == null) {
                    role = "role"
                }
                // A missing or unparseable date drops the whole clause, so the sentence runs from
                // the company straight to the period.
                val joiningPart = joiningDate?.let { ", with a joining date of $it" } ?: ""
                // trimIndent removes the blank first and last lines and the eight-space indent the
                // text lines share; trim then strips what is left at the ends.
                val body = (
                    "\n        Subject: Acceptance — " + subjectRole +
                        "\n\n        Hi,\n\n        I'm happy to accept the offer for the " + role + " position at " +
                        company + joiningPart +
                        ". Please share the formal offer/appointment letter and the joining formalities.\n\n        Thank you, and I look forward to starting.\n\n        Best regards,\n        " +
                        name + "\n    "
                    ).trimIndent().trim()
                (first as (Triple<String, String?, String>) -> Unit).invoke(Triple("Acceptance email", null, body))
            }
        }
    }
}
