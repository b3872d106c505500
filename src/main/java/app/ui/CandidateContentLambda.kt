/*
 * Draws one of a fixed set of small Compose blocks chosen by an integer kind: button labels,
 * section headers, an empty state, a loading card and caution captions. Each instance is a
 * composable function with an Any receiver, so it fits wherever a content lambda with some scope
 * receiver is expected. Only kind decides the output. The companion prebuilds one instance per
 * kind from 0 to 29 for reuse.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.learn.LearnIcons
import app.ui3.AppCard
import app.ui3.EmptyState

/** Shared content blocks (button labels, list items, panel text); [kind] selects which one is drawn. */
internal class CandidateContentLambda(val kind: Int) : @Composable Any.() -> Unit {
  @Composable
  override operator fun invoke(scope: Any) {
    // Several kinds draw the same thing: 3, 5, 7, 12, 21 and 23 draw "Cancel", and 4, 20 and 22
    // draw "Reject" in the error color. Editing one kind's text leaves the others unchanged.
    when (kind) {
      0 -> SectionHeader("Scorecards (OC-Compare)")
      1 -> Text("Open the full candidate page on the web")
      2 -> Text("Move")
      3 -> Text("Cancel")
      4 -> Text("Reject", color = MaterialTheme.colorScheme.error)
      5 -> Text("Cancel")
      6 -> Text("Send")
      7 -> Text("Cancel")
      8 -> Text("Show")
      9 -> Text("Hide")
      10 -> Text("Request")
      11 -> Text("Send request")
      12 -> Text("Cancel")
      13 -> Text("OK")
      14 -> Text("Cancel call")
      15 -> Text("Phone (shared by the candidate)")
      16 -> Text("Move stage")
      17 -> LoadingCard()
      18 -> EmptyState(LearnIcons.Candidates,
                      "No candidates here",
                      "Candidates move between stages as you review them.",
                    )
      19 -> Text("Move to\u2026")
      20 -> Text("Reject", color = MaterialTheme.colorScheme.error)
      21 -> Text("Cancel")
      22 -> Text("Reject", color = MaterialTheme.colorScheme.error)
      23 -> Text("Cancel")
      // Kind 24 shows this caution through SectionCaption, while kind 25 shows the same sentence
      // as plain Text in bodyMedium style.
      24 -> SectionCaption("Signals are not proof. Uphold only what the evidence clearly shows; the candidate can dispute an upheld finding through Trust & Safety.")
      25 -> Text("Signals are not proof. Uphold only what the evidence clearly shows; the candidate can dispute an upheld finding through Trust & Safety.",
                    style = MaterialTheme.typography.bodyMedium)
      // Kind 26 puts the no-signals caption in a full-width card with the secondaryContainer
      // color, and kind 27 shows it bare.
      26 ->       AppCard(modifier = Modifier.fillMaxWidth(1f),
        background = MaterialTheme.colorScheme.secondaryContainer) {
        SectionCaption("No signals were recorded in this session.")
      }
      27 -> SectionCaption("No signals were recorded in this session.")
      // Kind 29 and any value outside 0 to 28, negative ones included, fall through to the else
      // branch.
      28 -> Text("Decide")
      else -> Text("Decide for the whole session")
    }
  }

  companion object {
    val BLOCK_0 = CandidateContentLambda(kind = 0)
    val BLOCK_1 = CandidateContentLambda(kind = 1)
    val BLOCK_2 = CandidateContentLambda(kind = 2)
    val BLOCK_3 = CandidateContentLambda(kind = 3)
    val BLOCK_4 = CandidateContentLambda(kind = 4)
    val BLOCK_5 = CandidateContentLambda(kind = 5)
    val BLOCK_6 = CandidateContentLambda(kind = 6)
    val BLOCK_7 = CandidateContentLambda(kind = 7)
    val BLOCK_8 = CandidateContentLambda(kind = 8)
    val BLOCK_9 = CandidateContentLambda(kind = 9)
    val BLOCK_10 = CandidateContentLambda(kind = 10)
    val BLOCK_11 = CandidateContentLambda(kind = 11)
    val BLOCK_12 = CandidateContentLambda(kind = 12)
    val BLOCK_13 = CandidateContentLambda(kind = 13)
    val BLOCK_14 = CandidateContentLambda(kind = 14)
    val BLOCK_15 = CandidateContentLambda(kind = 15)
    val BLOCK_16 = CandidateContentLambda(kind = 16)
    val BLOCK_17 = CandidateContentLambda(kind = 17)
    val BLOCK_18 = CandidateContentLambda(kind = 18)
    val BLOCK_19 = CandidateContentLambda(kind = 19)
    val BLOCK_20 = CandidateContentLambda(kind = 20)
    val BLOCK_21 = CandidateContentLambda(kind = 21)
    val BLOCK_22 = CandidateContentLambda(kind = 22)
    val BLOCK_23 = CandidateContentLambda(kind = 23)
    val BLOCK_24 = CandidateContentLambda(kind = 24)
    val BLOCK_25 = CandidateContentLambda(kind = 25)
    val BLOCK_26 = CandidateContentLambda(kind = 26)
    val BLOCK_27 = CandidateContentLambda(kind = 27)
    val BLOCK_28 = CandidateContentLambda(kind = 28)
    val BLOCK_29 = CandidateContentLambda(kind = 29)
  }
}
