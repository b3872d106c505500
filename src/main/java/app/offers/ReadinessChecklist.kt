/*
 * Draws a row of numbered step chips from OfferScreens.statusSteps. Steps before accentIndex are
 * marked done, the step at accentIndex is accented, and later ones are neutral. It then lists
 * readiness blockers when there are any and the card is not active. The when branches are checked
 * in order, so the closed case overrides every index rule.
 */
package app.offers

import H0.M7_2
import H0.b7_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.ChipGroup
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipTone

class ReadinessChecklist(
    val readiness: Readiness2,
    val isActive: Boolean,
    val accentIndex: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        `$this$OcCard`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Steps before the current one are marked done, the current one is highlighted.
        val chips = OfferScreens.statusSteps.mapIndexed { index, step ->
            val label = step.first as String
            when {
                // When the card is active and nextStep is "closed", every chip is neutral and
                // shows its bare label, with no number or check. step.first must hold a String, or
                // the cast above throws.
                isActive && readiness.nextStep == "closed" -> Chip(label, ChipTone.NEUTRAL, null)
                // Numbers are one-based. With four steps and accentIndex 2, the chips read "✓ A",
                // "✓ B", "3 C" (accented) and "4 D". An accentIndex past the end marks every step
                // done; a negative one marks none.
                index < accentIndex -> Chip("✓ $label", ChipTone.GOOD, null)
                index == accentIndex -> Chip(
                    "${index + 1} $label",
                    ChipTone.ACCENT,
                    null,
                )

                else -> Chip("${index + 1} $label", ChipTone.NEUTRAL, null)
            }
        }
        ChipGroup.ChipRow(chips, null, `$composer`, 0)
        // Blockers are explained only when the list is non-empty and the card is not active;
        // otherwise nothing follows the chip row.
        if (!readiness.blockers.isEmpty() && !isActive) {
            Spacer(Modifier.height(8.dp))
            b7_2.b(
                "Why is this blocked?",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                `$composer`.consume(M7_2.a).i,
                `$composer`,
                6,
                0,
                65534,
            )
            // Each blocker gets its own bulleted line, in list order.
            for (blocker in readiness.blockers) {
                b7_2.b(
                    "\u2022 $blocker",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    `$composer`.consume(M7_2.a).l,
                    `$composer`,
                    0,
                    0,
                    65534,
                )
            }
            ChipGroup.SectionHint(
                "Readiness is separate from how attractive the offer looks. Optional actions never block you.",
                null,
                `$composer`,
                6,
                2,
            )
        }
    }
}
