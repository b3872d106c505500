/*
 * Draws one lazy list row from a kind fixed at construction. invoke reads the element at the given
 * index from the items list, casts it to the type that kind expects, and passes it to a row,
 * header, card or chat bubble composable. One kind serves the whole list, so an element of another
 * type throws at its cast.
 */
package app.ui

import app.credits.FeatureCost
import app.credits.WalletJson
import app.data.LocalRecord
import app.ui3.AppCard
import app.ui3.SectionHeader
import app.data.load.AppIcons
import app.summary.SummaryCard
import alumni.ui2.CreditLedgerRow
import alumni.ui2.LocalRecordRow
import app.analytics.FillScreenContainer
import coach.ChatMessageBubble
import com.fenlelix.onecareer.feature.coach.CoachMessage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item content; [kind] selects how the element of [items] at the given index is drawn. */
class ListItemRenderer2(private val kind: Int, private val items: List<Any?>) :
    @Composable (LazyItemScope.(Int) -> Unit) {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // Kinds 0 through 10 each map to one element type, and any other kind falls back to a plain
    // LocalRecordRow. Kind 10 and unknown kinds therefore both expect LocalRecord elements.
    when (kind) {
      10 -> {
        val item = items[index] as LocalRecord
        // The record's value is cast before parsing, and the parsed entry and the raw record both
        // go to the row.
        val parseLedgerEntry = WalletJson.parseLedgerEntry(item.value as kotlinx.serialization.json.c_2)
        CreditLedgerRow(parseLedgerEntry, item)
      }
      9 -> {
        val item = items[index] as FeatureCost
        SectionHeader(
            title = item.name,
            trailing = {
              Text(
                  text = "${item.creditsCost} C",
                  color = MaterialTheme.colorScheme.primary,
                  style = MaterialTheme.typography.labelLarge)
            })
      }
      8 -> {
        val card = items[index] as SummaryCard
        AppCard { SummaryCardContent(card) }
      }
      7 -> {
        val coachMessage = items[index] as CoachMessage
        // Kinds 7 and 6 differ only in this label: assistant messages are tagged Recruiter here
        // and Coach below, while any other role gets a null label.
        ChatMessageBubble(
            coachMessage,
            if (coachMessage.role == "assistant") {
              "Recruiter"
            } else {
              null
            })
      }
      6 -> {
        val coachMessage = items[index] as CoachMessage
        ChatMessageBubble(
            coachMessage,
            if (coachMessage.role == "assistant") {
              "Coach"
            } else {
              null
            })
      }
      5 -> {
        val item = items[index] as ExperienceEntry
        SectionHeader(
            title = item.title,
            subtitle = listOfNotNull(item.subtitle, item.period).joinToString(" · "))
      }
      4 -> {
        val item = items[index] as AnalyticsItem
        FillScreenContainer(item)
      }
      3 -> {
        val de = items[index] as RosterRow
        val name = de.name
        val year = de.year
        // The same joining rule applies here: branch CSE, year 2020 and a null masked email give
        // CSE · 2020. The status is shown as a badge through statusLabel.
        SectionHeader(
            title = name,
            subtitle = listOfNotNull(de.branch, year?.toString(), de.emailMasked).joinToString(" · "),
            icon = AppIcons.Person,
            badge = statusLabel(de.status),
            trailing = { RosterRowTrailing(de) })
      }
      2 -> {
        val kitQuestion = items[index] as KitQuestion
        Column(modifier = Modifier.padding(vertical = 2.dp)) {
          Text(kitQuestion.competency + ": " + kitQuestion.question, style = MaterialTheme.typography.bodyMedium)
          if (kitQuestion.probes.isNotEmpty()) {
            Text(
                "Probe: " + kitQuestion.probes.joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
          }
          // Only the rubric entry under key 5 is shown, and only when it is present.
          val get = kitQuestion.rubric["5"]
          if (get != null) {
            Text(
                "5 = $get",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall)
          }
        }
      }
      1 -> {
        // Elements of this kind are pairs of a String and a CandidateScore, and a component of
        // another type throws at its cast.
        val pair = items[index] as Pair<*, *>
        val first = pair.first as String
        val second = pair.second as CandidateScore
        AppCard(modifier = Modifier.fillMaxWidth()) { CandidateScoreContent(first, second) }
      }
      0 -> {
        val stat = items[index] as JdStat
        AppCard(modifier = Modifier.fillMaxWidth()) { JdStatContent(stat) }
      }
      else -> {
        val item = items[index] as LocalRecord
        LocalRecordRow(item)
      }
    }
  }
}
