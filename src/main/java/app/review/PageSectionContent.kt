/*
 * Renders parts of a term page, chosen by kind: a top-bar action button, the term header, a row of
 * related chips, or a Related section that wraps those chips. The term is nullable and each part
 * handles that differently. The scaffold action draws nothing for a null term, the header passes
 * it through as is, and the related chips require it to be non-null. The Related section composes
 * a second instance with kind 2 inside a FlowRow so the chips wrap.
 */
package app.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.AssistChip
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import assessments.RelatedChipAction
import chips.ChipLabel
import components.SectionHeader
import navigation.AppNavigator
import shared.TermActionIcon
import terms.TermHeader

class PageSectionContent(
    private val kind: Int, // 0 = ScaffoldAction, 1 = DetailSection, 2 = RelatedChips, 3 = RelatedSection
    private val term: TermPageData?,
    private val navigator: AppNavigator,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0, 1 or 2 renders the Related section.
        when (kind) {
            0 -> ScaffoldAction()
            1 -> DetailSection()
            2 -> RelatedChips()
            else -> RelatedSection()
        }
    }

    @Composable
    private fun ScaffoldAction() {
        val data = term
        if (data != null) {
            // The click action is remembered per navigator and term, so it is kept across
            // recompositions.
            IconButton(onClick = remember(navigator, data) { TermClickAction(0, data, navigator) }) {
                TermActionIcon(data)
            }
        }
    }

    @Composable
    private fun DetailSection() {
        val data = term
        // Unlike ScaffoldAction, this passes the term on even when it is null.
        TermHeader(data, remember(navigator, data) { TermClickAction(1, data, navigator) })
    }

    @Composable
    private fun RelatedChips() {
        // The !! throws when term is null. Each related entry is destructured into name, id and
        // target and gets one assist chip, so an empty list renders no chips.
        for ((name, id, target) in term!!.related) {
            AssistChip(
                onClick = remember(navigator, target, id, name) { RelatedChipAction(navigator, target, id, name, 20) },
                label = { ChipLabel(name) },
                modifier = c_2.f(Modifier, 48),
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun RelatedSection() {
        Column {
            SectionHeader("Related")
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The FlowRow scope is passed as scope; only kind decides what renders.
                PageSectionContent(2, term, navigator).invoke(this)
            }
        }
    }
}
