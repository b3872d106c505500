/*
 * Turns one integer code and a receiver into a no-argument callback, so a single class can stand
 * in for many click handlers. On invoke, the receiver is cast to the type that the code expects:
 * Navigator, InterviewViewModel, MeetViewModel, ViewModelRefresh or OfferDecisionHandler. The
 * matching action is then called. A receiver of the wrong type makes that cast throw
 * ClassCastException at click time, not at construction. Several codes share the same action, and
 * any code outside 0–27 falls through to OfferDecisionHandler.cancel.
 */
package app.account.status

import androidx.lifecycle.viewModelScope
import app.meet.CameraSwitchListener
import app.meet.InterviewViewModel
import app.meet.MeetAction
import app.meet.MeetStage
import app.meet.MeetViewModel
import app.offers.OfferDecisionHandler
import app.feature.Navigator
import app.feature.viewmodel.ViewModelRefresh
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A no-argument callback bound to [receiver]; [kind] selects which of the receiver's actions it runs. */
class MeActionDispatcher(private val kind: Int, private val receiver: Any) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> (receiver as Navigator).goHome()
      1 -> (receiver as Navigator).goHome()
      2 -> (receiver as InterviewViewModel).restart()
      3 -> (receiver as InterviewViewModel).restart()
      4 -> (receiver as MeetViewModel).clearError()
      5 -> (receiver as Navigator).goHome()
      6 -> (receiver as MeetViewModel).let { meet ->
        // Only a meeting that was left goes back to the pre-join stage.
        if (meet.state.value.stage == MeetStage.LEFT) {
          // Resets started, the state fields and lastMessageId together, so the pre-join stage
          // shows none of the left meeting's error, notice or transcript.
          meet.started = false
          meet.state.update { it.copy(stage = MeetStage.PREJOIN, error = null, notice = null, transcript = emptyList(), cuePauseTick = 0) }
          meet.lastMessageId = 0L
        }
      }
      7 -> (receiver as Navigator).goHome()
      8 -> (receiver as Navigator).goHome()
      9 -> (receiver as MeetViewModel).toggleAudio()
      10 -> (receiver as MeetViewModel).toggleCamera()
      11 -> (receiver as MeetViewModel).let { meet ->
        val media = meet.media
        if (media != null) {
          // The MeetAction with code 8 is handed to CameraSwitchListener along with media. With no
          // media or no capturer, no switch is attempted.
          val onSwitched = MeetAction(meet, 8)
          media.capturer?.switchCamera(CameraSwitchListener(media, onSwitched))
        }
      }
      12 -> (receiver as MeetViewModel).endCall()
      13 -> (receiver as MeetViewModel).toggleAudio()
      14 -> (receiver as MeetViewModel).toggleCamera()
      15 -> (receiver as Navigator).goHome()
      16 -> (receiver as Navigator).goHome()
      17 -> (receiver as Navigator).goHome()
      18 -> (receiver as MeetViewModel).let { meet ->
        // Clears the warning and, when it named a meeting, rejoins that meeting.
        val rejoinId = meet.state.value.warning?.serverId
        meet.state.update { it.copy(warning = null) }
        // Rejoining runs as a coroutine on viewModelScope. withToken supplies a value to
        // joinMeeting, whose callback passes its result to startRoom.
        if (rejoinId != null) meet.viewModelScope.launch { meet.withToken(preId = rejoinId) { meet.joinMeeting(it, rejoinId) { t -> meet.startRoom(t) } } }
      }
      19 -> (receiver as MeetViewModel).dismissInterruption()
      20 -> (receiver as MeetViewModel).dismissInterruption()
      21 -> (receiver as MeetViewModel).clearError()
      22 -> (receiver as Navigator).goHome()
      23 -> (receiver as Navigator).goHome()
      24 -> (receiver as ViewModelRefresh).refresh()
      25 -> (receiver as ViewModelRefresh).refresh()
      26 -> (receiver as Navigator).goHome()
      27 -> (receiver as OfferDecisionHandler).confirm()
      else -> (receiver as OfferDecisionHandler).cancel()
    }
  }
}
