/*
 * Renders one lazy-list row chosen by mode from a mixed items list: mode 0 shows an introduction
 * header, mode 1 shows an alumni-eligible card, and any other mode shows a contact row. Each row's
 * tap writes that row object into the shared state, so whoever reads state sees the last tapped
 * row.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.data.LocalRecord
import app.ui3.AppCard
import app.ui3.SectionHeader
import alumni.ui2.ContactScreens
import app.ui.icons.AppIcons
import com.fenlelix.onecareer.feature.campus.AlumniEligible

/** One row of a lazy list, by [mode]: an introduction (0), an alumni-eligible card (1), or a
 *  contact row. A tap puts the row into [state]. */
class ListItemContent(
    private val mode: Int,
    private val items: List<Any>,
    private val state: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                // Every item must match its mode's type, because the cast throws
                // ClassCastException on a mismatch.
                val row = items[index] as IntroductionRecord
                // The subtitle joins only the non-null org, role and match; for example, org "A",
                // a null role and match 80 give "A · match 80".
                SectionHeader.showIntro(
                    row.title,
                    meta = SourceLabels.sourceLabel(row.source),
                    subtitle = listOfNotNull(row.org, row.role, row.match?.let { "match $it" }).joinToString(" · "),
                    icon = AppIcons.Introduction,
                    tone = AppText.toneForStatus(row.status),
                    trailing = { IntroductionTrailing(row) },
                    onClick = remember(row) { { state.value = row } },
                )
            }

            1 -> {
                val row = items[index] as AlumniEligible
                // Taken only when a member exists with status exactly "active"; a null member
                // counts as not taken.
                val taken = row.member?.status == "active"
                AppCard.showCard(
                    onClick = remember(row) { { state.value = row } },
                    content = { AlumniEligibleContent(taken, row) },
                )
            }

            else -> {
                val p = items[index] as LocalRecord
                ContactScreens.ContactRowItem(p, remember(p) { { state.value = p } })
            }
        }
    }
}
