/*
 * Drives the negotiation practice screen. Its state holds the current NegotiateUi and is exposed
 * read-only as uiState; each action updates that state and then launches a coroutine in
 * viewModelScope. Construction launches NegotiateStartCoroutine. startSession resets the
 * conversation and launches CoachReplyCoroutine. reply appends the user's message and calls
 * sendMessage, which either appends the answer or removes that message again. The busy flag keeps
 * a start or a reply from beginning while another is in flight.
 */
package coach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coach.CoachBridge
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import com.fenlelix.onecareer.feature.coach.OfferLite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NegotiationViewModel(c: AppContainer, start: NegotiateRoute) : ViewModel() {
  internal val client = CoachBridge(c)
  /**
   * The arguments are positional, so their order must follow NegotiateUi's constructor.
   */
  internal val state =
    MutableStateFlow(NegotiateUi(start.kind, emptyList(), start.offer, emptyList(), null, null, emptyList(), false, null, null))

  val uiState: StateFlow<NegotiateUi> = state.asStateFlow()

  init {
    viewModelScope.launch { NegotiateStartCoroutine(this@NegotiationViewModel)() }
  }

  fun startSession() {
    // A second call while a request is busy does nothing, so the reset below cannot clear a
    // conversation that is still in flight.
    if (state.value.busy) return
    while (true) {
      val value = state.value
      // The retry loop reapplies the copy to the latest value, so a concurrent change is never
      // overwritten by a stale snapshot.
      if (state.compareAndSet(value, value.copy(threadId = null, messages = emptyList(), busy = true, error = null, result = null))) break
    }
    viewModelScope.launch { CoachReplyCoroutine(this@NegotiationViewModel)() }
  }

  fun setKind(kind: String) {
    while (true) {
      val value = state.value
      if (state.compareAndSet(value, value.copy(kind = kind))) break
    }
  }

  fun pickOfferReply() = setKind("offer")

  fun pickRaiseReply() = setKind("raise")

  fun pickOffer(offer: OfferLite) = state.update { it.copy(offerId = offer.id) }

  /** Starts a new practice conversation with the recruiter's opening line. */
  fun begin() = startSession()

  /** Sends the user's [text] to the recruiter once the practice has started; blank text is ignored. */
  fun reply(text: String) {
    val t = text.trim()
    // startSession sets threadId to null, so replies are ignored until a thread id has been
    // stored.
    if (t.isEmpty() || state.value.busy || state.value.threadId == null) return
    // The message is appended before the send; if the send fails, sendMessage drops the last
    // message to undo this.
    state.update { it.copy(messages = it.messages + CoachMessage("user", t), busy = true, error = null) }
    viewModelScope.launch { sendMessage(this@NegotiationViewModel, t) }
  }

  /** Scores the user's replies, shows the debrief and saves it with the practice's kind, offer and thread. */
  fun endAndDebrief() {
    // s is captured before result is set, so OfferSubmitCoroutine receives the snapshot taken
    // without this debrief.
    val s = state.value
    // Only the user's own lines are scored, and the assistant's messages are ignored.
    val debrief = scoreNegotiation(s.messages.filter { it.role == "user" }.map { it.content })
    state.update { it.copy(result = debrief) }
    viewModelScope.launch { OfferSubmitCoroutine(this@NegotiationViewModel, s, debrief)() }
  }
}
