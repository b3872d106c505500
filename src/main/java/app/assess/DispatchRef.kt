/*
 * Runs one UI action chosen by the integer kind: it casts the stored receiver to the class that
 * kind expects and calls into it. The actions advance an assessment, go home, clear a notice, move
 * or reload the agenda, cancel a call, acknowledge a notice, and start or score a negotiation.
 * Several kinds run the same action, and any kind not listed falls through to going home. A
 * receiver of the wrong class for its kind makes the cast throw ClassCastException.
 */
package app.assess

import app.calendar.AgendaViewModel
import app.calls.IncomingCallViewModel
import app.common.NoticeHost
import app.feature.Navigator
import coach.CoachPrompts
import coach.Debrief
import coach.NegotiationViewModel
import com.fenlelix.onecareer.feature.coach.CoachMessage
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound callback handed to the UI; [kind] selects which action runs on the receiver.
 */
internal class DispatchRef(private val kind: Int, private val `object`: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (`object` as AssessViewModel).advance()
            1 -> (`object` as Navigator).goHome()
            // Clearing notice to null is how both assessment view models dismiss the shown
            // message.
            2 -> (`object` as AssessViewModel).state.update { it.copy(notice = null) }
            3 -> (`object` as AssessViewModel3).state.update { it.copy(notice = null) }
            4 -> (`object` as Navigator).goHome()
            5 -> (`object` as AgendaViewModel).reload()
            6 -> (`object` as AgendaViewModel).reload()
            7 -> (`object` as AgendaViewModel).state.update { it.copy(notice = null) }
            8 -> (`object` as AgendaViewModel).showPrevious()
            9 -> (`object` as AgendaViewModel).showPrevious()
            10 -> (`object` as AgendaViewModel).showNext()
            11 -> (`object` as AgendaViewModel).showNext()
            12 -> {
                // Jump the range to today in the agenda's zone and reload.
                val vm = `object` as AgendaViewModel
                val state = vm.state
                // The date is taken in the agenda's own zone and kept as an ISO yyyy-MM-dd string.
                // Start and end are set to the same day, and the state is updated before reload so
                // the reload reads the new one-day range.
                val today = LocalDate.now(state.value.zone).toString()
                state.update { it.copy(startDate = today, endDate = today) }
                vm.reload()
            }
            13 -> (`object` as Navigator).goHome()
            14 -> (`object` as IncomingCallViewModel).cancelOutgoingIfActive()
            15 -> (`object` as IncomingCallViewModel).cancelOutgoingIfActive()
            16 -> {
                val vm = `object` as IncomingCallViewModel
                val call = vm.state.value.call
                // Does nothing when no call is held; otherwise any pending cancel job is stopped
                // before a fresh cancelCall is launched.
                if (call != null) {
                    vm.cancelJob?.cancel()
                    vm.viewModelScope.launch { vm.cancelCall(call) }
                }
            }
            17 -> (`object` as NoticeHost).ack()
            18 -> (`object` as NoticeHost).ack()
            19 -> (`object` as Navigator).goHome()
            20 -> (`object` as Navigator).goHome()
            21 -> (`object` as Navigator).goHome()
            22 -> (`object` as Navigator).goHome()
            23 -> (`object` as Navigator).goHome()
            24 -> (`object` as Navigator).goHome()
            25 -> (`object` as NegotiationViewModel).begin()
            26 -> {
                // Score the user's side of the negotiation and store the debrief.
                val vm = `object` as NegotiationViewModel
                val state = vm.state
                val current = state.value
                val userLines = current.messages.filter { it.role == "user" }.map(CoachMessage::content)
                // With no user messages, nothing is scored and no debrief is stored.
                if (userLines.isNotEmpty()) {
                    // Blank user lines are dropped, so lines.size counts only non-empty turns.
                    val lines = userLines.map { it.trim() }.filter { it.length > 0 }
                    val all = lines.joinToString("\n").lowercase(Locale.ROOT)
                    val opening = lines.take(2).joinToString(" ").lowercase(Locale.ROOT)

                    var anchorRaw = 0.0
                    // A number in the first two lines earns 60; a number found only later earns
                    // 35, never both. For example, a number in the opening plus a range and a
                    // basis gives 60 + 25 + 15 = 100, and a deferral takes that down to 60.
                    if (CoachPrompts.NUMBER.containsMatchIn(opening)) {
                        anchorRaw += 60
                    } else if (CoachPrompts.NUMBER.containsMatchIn(all)) {
                        anchorRaw += 35
                    }
                    if (CoachPrompts.RANGE.containsMatchIn(all)) anchorRaw += 25
                    if (CoachPrompts.DEFER.containsMatchIn(all)) anchorRaw -= 40
                    if (CoachPrompts.BASIS.containsMatchIn(all)) anchorRaw += 15

                    // Each evidence match adds 14, capped at 70 before the competing-offer bonus.
                    // Three matches give 42, and 72 with a competing offer.
                    var evidenceRaw = minOf(70.0, CoachPrompts.EVIDENCE.findAll(all).count() * 14.0)
                    if (CoachPrompts.COMPETING_OFFER.containsMatchIn(all)) evidenceRaw += 30

                    var tradeRaw = 60.0
                    if (CoachPrompts.TRADE.containsMatchIn(all)) tradeRaw += 30
                    // An acceptance only costs 50 when the user spoke two or fewer lines, treating
                    // it as giving in quickly.
                    if (CoachPrompts.ACCEPT.containsMatchIn(all) && lines.size <= 2) tradeRaw -= 50
                    if (CoachPrompts.CONCESSION.findAll(all).count() >= 3) tradeRaw -= 20

                    var toneRaw = 70.0
                    if (CoachPrompts.THANKS.containsMatchIn(all)) toneRaw += 20
                    if (CoachPrompts.APOLOGY.findAll(all).count() >= 1) toneRaw -= 15
                    if (CoachPrompts.ULTIMATUM.containsMatchIn(all)) toneRaw -= 35

                    val anchor = CoachPrompts.score(anchorRaw)
                    val evidence = CoachPrompts.score(evidenceRaw)
                    val trade = CoachPrompts.score(tradeRaw)
                    val tone = CoachPrompts.score(toneRaw)
                    // The weights 0.3, 0.3, 0.2 and 0.2 sum to 1. Part scores of 60, 42, 60 and 70
                    // give 18 + 12.6 + 12 + 14 = 56.6 before score is applied.
                    val overall = CoachPrompts.score(anchor * 0.3 + evidence * 0.3 + trade * 0.2 + tone * 0.2)

                    // Each part has its own threshold (50, 50, 60, 70), and the closing praise tip
                    // is added only when no other tip was.
                    val tips = buildList {
                        if (anchor < 50) {
                            add("Name a specific number or range early, slightly above your target, and say what it's based on.")
                        }
                        if (evidence < 50) {
                            add("Back the ask with evidence: results with numbers, market data, or a competing offer.")
                        }
                        if (trade < 60) {
                            add("Trade instead of conceding: \"If the fixed pay can't move, could we look at a joining bonus or notice buyout?\"")
                        }
                        if (tone < 70) {
                            add("Stay warm and confident: thank them, skip apologies, and avoid ultimatums.")
                        }
                        if (isEmpty()) {
                            add("Strong negotiation. Next time, practise the case where HR says \"this is our final number\".")
                        }
                    }
                    val debrief = Debrief(anchor, evidence, trade, tone, overall, tips, lines.size)
                    state.update { it.copy(debrief = debrief) }
                    // The debrief is shown first, then submitted along with current, the snapshot
                    // read before the debrief was set.
                    vm.viewModelScope.launch { vm.submitDebrief(current, debrief) }
                }
            }
            27 -> (`object` as Navigator).goHome()
            28 -> (`object` as Navigator).goHome()
            else -> (`object` as Navigator).goHome()
        }
        return
    }
}
