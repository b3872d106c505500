/*
 * Lists the exam facts as bullet lines, using the program card for title, tier and level and the
 * server rules for duration and shuffling. The caller supplies the question count, total marks,
 * formats and blueprint slots, together with the formatMarks function that renders every mark
 * value here.
 */
package app.certify.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.assess.ui.Bullet
import com.fenlelix.onecareer.feature.certify.BlueprintSlot
import com.fenlelix.onecareer.feature.certify.CertRules
import com.fenlelix.onecareer.feature.certify.ProgramCard
import java.util.Locale

/**
 * Exam / duration / question / blueprint / shuffle summary built from the loaded program card
 * and the server certRules.
 */
@Composable
internal fun ExamSummaryPanel(
    card: ProgramCard,
    rules: CertRules,
    questionCount: Int,
    formatMarks: (Double) -> String,
    totalMarks: Double,
    questionFormats: List<String>,
    blueprintSlots: List<BlueprintSlot>,
) {
    val title = card.title
    // The long tier name is preferred, falling back to the short certification label when the map
    // has no entry for this tier.
    val tierLabel = CertifyLabels.certLongNames[card.tier] ?: CertifyLabels.certLabel(card.tier)
    // card.level is used directly as a list index, so level 2 reads the third entry. A level
    // outside the list yields an empty label, and the parenthetical suffix is omitted.
    val levelLabel = CertifyLabels.levelNames.getOrNull(card.level).orEmpty()
    val levelFull = if (levelLabel.isNotBlank()) " ($levelLabel)" else ""
    val durationLabel = CertifyLabels.formatDuration(rules.durationMin)
    val markingNote = CertifyLabels.markingNotes[card.tier]
    // Underscores become spaces, so a format written as "multi_choice" is shown as "multi choice".
    val formatLabel = questionFormats.joinToString(", ") { it.replace('_', ' ') }
    val total = formatMarks(totalMarks)
    Bullet(
        label = "Exam:",
        text = "$title — $tierLabel, Level ${card.level}$levelFull.",
    )
    // The marking bullet is omitted entirely for tiers that have no entry in markingNotes.
    markingNote?.let { Bullet(label = "Marking type:", text = it) }
    Bullet(
        label = "Total time:",
        text = "${durationLabel}. One timer for the whole paper; " +
            "there is no per-question time limit.",
    )
    Bullet(
        label = "Total questions and marks:",
        text = "$questionCount questions, $total marks.",
    )
    // When no formats are given, the joined label is empty and this fallback phrase is shown
    // instead.
    Bullet(
        label = "Question formats:",
        text = (formatLabel.ifEmpty { "as drawn from the blueprint" }) + ".",
    )
    // Blueprint breakdown: a "questions × marks" line per slot with its question formats.
    Bullet(label = "Marks per question group:", text = "")
    blueprintSlots.forEach { slot ->
        val key = slot.key.replaceFirstChar { it.uppercase(Locale.ROOT) }
        // The singular "mark" is used only when slot.marks equals exactly 1.0. For example, a slot
        // with count 3 and marks 1.0 gives "3 × <formatted 1.0> mark".
        val marks = "${slot.count} × ${formatMarks(slot.marks)} ${if (slot.marks == 1.0) "mark" else "marks"}"
        val types = slot.types.joinToString(", ") { it.replace('_', ' ') }
        Text(
            text = "      ◦ $key: " +
                "$marks ($types)",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    // A null shuffle flag counts as shuffled, because only an explicit false produces the
    // fixed-order wording or drops the options clause. The two flags are read independently.
    val orderText = (if (rules.shuffleQuestions != false) "questions are shuffled per candidate" else "questions appear in a fixed order") +
        (if (rules.shuffleOptions != false) "; answer options are shuffled too" else "") + "." +
        " Multi-part questions keep their parts together."
    Bullet(
        label = "Order:",
        text = orderText,
    )
}
