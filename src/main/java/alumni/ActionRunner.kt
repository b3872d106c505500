/*
 * Turns an integer kind into a no-argument action on a receiver typed as Any, so one callable
 * class can serve many UI callbacks. invoke casts the receiver to the type that kind expects. Most
 * kinds make a Navigator go back; the rest call a view model's reload, refresh, retry, resume,
 * finish or reset. Any kind outside 0 to 28 also goes back. Kinds 8, 9 and 20 run private helpers
 * that edit a view model's state flow directly and then persist the change. Each kind must be
 * paired with a receiver of the matching type, or the cast throws ClassCastException.
 */
package alumni

import androidx.lifecycle.viewModelScope
import app.certify.ui2.CertViewModel
import app.certify.ui2.CertifyViewModel
import app.certify.ui2.CertifyViewModel2
import app.certify.ui2.ExamStage
import app.certify.ui2.PendingAnswer
import app.certify.ui2.QuizViewModel
import app.coach.ChatViewModel
import app.coach.Debrief
import app.coach.NegotiationPrompts
import app.dashboard.DashboardViewModel
import app.docrequest.VaultViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import kotlin.math.min

/**
 * The receiver is stored untyped; its real type is fixed by kind and is only checked when invoke
 * casts it.
 */
class ActionRunner(private val receiver: Any, public val kind: Int) : () -> Unit {
  public override fun invoke() {
    when (kind) {
      0 -> (receiver as Navigator).goBack()
      1 -> (receiver as Navigator).goBack()
      2 -> (receiver as Navigator).goBack()
      3 -> (receiver as Navigator).goBack()
      4 -> (receiver as CertViewModel).reload()
      5 -> (receiver as Navigator).goBack()
      6 -> (receiver as Navigator).goBack()
      7 -> (receiver as Navigator).goBack()
      8 -> toggleFlag(receiver as CertifyViewModel2)
      9 -> clearAnswer(receiver as CertifyViewModel2)
      10 -> (receiver as CertifyViewModel).retry()
      11 -> (receiver as CertifyViewModel).resume()
      12 -> (receiver as Navigator).goBack()
      13 -> (receiver as CertifyViewModel).finish(false)
      14 -> (receiver as Navigator).goBack()
      15 -> (receiver as QuizViewModel).refresh()
      16 -> (receiver as QuizViewModel).refresh()
      17 -> (receiver as Navigator).goBack()
      18 -> (receiver as Navigator).goBack()
      19 -> (receiver as ChatViewModel).reset()
      20 -> scoreNegotiation(receiver as ChatViewModel)
      21 -> (receiver as Navigator).goBack()
      22 -> (receiver as Navigator).goBack()
      23 -> (receiver as Navigator).goBack()
      24 -> (receiver as Navigator).goBack()
      25 -> (receiver as VaultViewModel).refresh()
      26 -> (receiver as VaultViewModel).refresh()
      27 -> (receiver as VaultViewModel).refresh()
      28 -> (receiver as DashboardViewModel).reload()
      else -> (receiver as Navigator).goBack()
    }
  }

  // Flips the review flag of the current exam question and saves it.
  private fun toggleFlag(viewModel: CertifyViewModel2) {
    val stateFlow = viewModel.stateFlow
    val currentQ = stateFlow.value.currentQuestion()
    // Acts only on a non-combined question during the EXAM phase; with no current question or in
    // any other phase the tap does nothing.
    if (currentQ != null && stateFlow.value.phase == ExamStage.EXAM && !currentQ.combined) {
      // A question with no entry in flags counts as unflagged, so the first tap sets it to true.
      val flagged: Boolean = stateFlow.value.flags[currentQ.id] ?: false
      val next: Boolean = !flagged
      // Local state changes first so the UI shows the flag before saveAnswer persists it; adding
      // the pair replaces any earlier value for this id.
      stateFlow.update { it.copy(flags = it.flags + (currentQ.id to next)) }
      viewModel.saveAnswer(currentQ.id, PendingAnswer(flagged = next), true)
    }
  }

  // Removes the answer of the current exam question and saves the cleared state.
  private fun clearAnswer(viewModel: CertifyViewModel2) {
    val stateFlow = viewModel.stateFlow
    val currentQ = stateFlow.value.currentQuestion()
    if (currentQ != null && stateFlow.value.phase == ExamStage.EXAM && !currentQ.combined) {
      // The id is mapped to null rather than removed, so the answers map keeps an entry for the
      // question with no value.
      stateFlow.update { it.copy(answers = it.answers + (currentQ.id to null)) }
      viewModel.saveAnswer(currentQ.id, PendingAnswer(true, null, true), true)
    }
  }

  // Scores the user's negotiation messages and stores the resulting debrief.
  private fun scoreNegotiation(viewModel: ChatViewModel) {
    val state = viewModel.uiState
    val current = state.value
    // Only user-role messages are scored; with none, no debrief is produced and the previous one
    // stays.
    val userTexts = current.messages.filter { it.role == "user" }.map { it.content }
    if (userTexts.isNotEmpty()) {
      // Blank messages are dropped after trimming, so if every user message is blank the patterns
      // run on empty text and the line count stored in the debrief is zero.
      val lines = userTexts.map { it.trim() }.filter { it.isNotEmpty() }
      val text = lines.joinToString("\n").lowercase()
      // The first two non-blank lines form the opening, which earns the larger anchor bonus.
      val opening = lines.take(2).joinToString(" ").lowercase()

      var anchor = 0.0
      // An anchor in the opening scores 60, one found only later scores 35; an opening anchor plus
      // a range (+25) and justification (+15) totals 100, and an undercut takes 40 off.
      if (NegotiationPrompts.anchorPattern.containsMatchIn(opening)) {
        anchor += 60
      } else if (NegotiationPrompts.anchorPattern.containsMatchIn(text)) {
        anchor += 35
      }
      if (NegotiationPrompts.rangePattern.containsMatchIn(text)) {
        anchor += 25
      }
      if (NegotiationPrompts.undercutPattern.containsMatchIn(text)) {
        anchor -= 40
      }
      if (NegotiationPrompts.justificationPattern.containsMatchIn(text)) {
        anchor += 15
      }

      // Each evidence match adds 14, capped at 70: three matches give 42, six give 70 not 84; a
      // leverage match then adds 30, so 42 becomes 72.
      var evidence = min(70.0, NegotiationPrompts.evidencePattern.findAll(text).count() * 14.0)
      if (NegotiationPrompts.leveragePattern.containsMatchIn(text)) {
        evidence += 30
      }

      // Trading starts at 60; a trade offer lifts it to 90, a concession in a conversation of at
      // most two lines drops 50, and three or more demand matches drop 20.
      var trading = 60.0
      if (NegotiationPrompts.tradePattern.containsMatchIn(text)) {
        trading += 30
      }
      if (NegotiationPrompts.concessionPattern.containsMatchIn(text) && lines.size <= 2) {
        trading -= 50
      }
      if (NegotiationPrompts.demandPattern.findAll(text).count() >= 3) {
        trading -= 20
      }

      // Tone starts at 70, or 90 with gratitude; any apology takes 15 and an ultimatum 35, so
      // gratitude plus an ultimatum gives 55.
      var tone = if (NegotiationPrompts.gratitudePattern.containsMatchIn(text)) 20 + 70.0 else 70.0
      if (NegotiationPrompts.apologyPattern.findAll(text).count() >= 1) {
        tone -= 15
      }
      val finalTone = if (NegotiationPrompts.ultimatumPattern.containsMatchIn(text)) tone - 35 else tone

      // Each component goes through clampScore before weighting, and the weighted sum goes through
      // it again.
      val anchorScore = NegotiationPrompts.clampScore(anchor)
      val evidenceScore = NegotiationPrompts.clampScore(evidence)
      val tradingScore = NegotiationPrompts.clampScore(trading)
      val toneScore = NegotiationPrompts.clampScore(finalTone)
      // Weights are 0.3, 0.3, 0.2 and 0.2: scores of 80, 70, 90 and 90 give 24 + 21 + 18 + 18 = 81
      // before the final clampScore.
      val overall = NegotiationPrompts.clampScore(
        anchorScore * 0.3 + evidenceScore * 0.3 + tradingScore * 0.2 + toneScore * 0.2
      )

      // Each tip answers one component below its own threshold: 50 for anchor and evidence, 60 for
      // trading, 70 for tone.
      val tips = buildList {
        if (anchorScore < 50) {
          add("Name a specific number or range early, slightly above your target, and say what it's based on.")
        }
        if (evidenceScore < 50) {
          add("Back the ask with evidence: results with numbers, market data, or a competing offer.")
        }
        if (tradingScore < 60) {
          add("Trade instead of conceding: \"If the fixed pay can't move, could we look at a joining bonus or notice buyout?\"")
        }
        if (toneScore < 70) {
          add("Stay warm and confident: thank them, skip apologies, and avoid ultimatums.")
        }
        // Praise is added only when no threshold fired, so tips is never empty.
        if (isEmpty()) {
          add("Strong negotiation. Next time, practise the case where HR says \"this is our final number\".")
        }
      }

      val debrief = Debrief(anchorScore, evidenceScore, tradingScore, toneScore, overall, tips, lines.size)
      // current still holds the snapshot read before this update, so saveDebrief receives state
      // without the new debrief attached.
      state.update { it.copy(debrief = debrief) }
      // Saving runs in a coroutine on the view model's scope, so this function returns before the
      // debrief is stored.
      viewModel.viewModelScope.launch { viewModel.saveDebrief(current, debrief) }
    }
  }
}
