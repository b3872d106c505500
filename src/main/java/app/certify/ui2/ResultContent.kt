/*
 * Builds two parts of a certification result screen: a header for the per-question breakdown and a
 * row of answer counts. The header's hint text depends on the result's disclosure value. Neither
 * part keeps state; each reads straight from the CertResult it is given.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ui.showUppercaseLabel
import app.jobs.ui.SectionHeader
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import com.fenlelix.onecareer.feature.certify.CertResult

/** Header of the per-question breakdown; the hint follows the result's disclosure level. */
@Composable
fun LazyItemScope.QuestionsHeader(result: CertResult) {
    Column {
        SectionHeader("Question by question")
        // Only a disclosure of exactly "full" chooses the detailed hint; any other value gets the
        // summary text.
        AppText(
            if (result.disclosure == "full") "Your answer, the key for objective items, and the explanation."
            else "Outcome and marks per question (summary disclosure).",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = LocalAppColors.current.s,
            style = LocalAppTypography.current.l,
        )
    }
}

/** The answer counts, one equal-width column each; a missing count shows a dash. */
@Composable
fun ColumnScope.ResultContent(result: CertResult) {
    showUppercaseLabel("Counts")
    Row(Modifier.fillMaxWidth().padding(top = 6.dp)) {
        // The order of these pairs sets the left-to-right order of the five columns.
        for ((label, value) in listOf(
            "Answered" to result.answered,
            "Correct" to result.correct,
            "Incorrect" to result.incorrect,
            "Partial" to result.partial,
            "Unanswered" to result.unanswered,
        )) {
            // Giving each column weight 1f splits the row's width equally, so each of the five
            // columns gets a fifth.
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // A missing count shows a dash, not zero; for example partial = null shows "—"
                // while 0 shows "0".
                AppText(value?.toString() ?: "—", style = LocalAppTypography.current.g)
                AppText(label, color = LocalAppColors.current.s, style = LocalAppTypography.current.o)
            }
        }
    }
}
