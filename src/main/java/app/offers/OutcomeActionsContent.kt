/*
 * Supplies the body of one of two outcome cards, chosen by kind: a terms-confirmation card for 0
 * and an other-outcomes card otherwise. Every callback is a JobStatusNotifier over the same
 * decision, told apart by codes 3, 4 and 5. Each one is cached and rebuilt only when decision is a
 * different instance.
 */
package app.offers

import H0.u3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import app.journey.ui.ChipGroup

class OutcomeActionsContent(
    val note: String?,
    val decision: OfferDecision,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        `$this$OcCard`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Any kind other than 0, not just 1, selects the second layout.
        when (kind) {
            0 -> {
                ChipGroup.SectionTitle("Check the terms", null, `$composer`, 6, 2)
                ChipGroup.SectionHint(
                    "Offer Intelligence read the letter. Check the Overview, then confirm.",
                    null,
                    `$composer`,
                    6,
                    2,
                )

                // Like both calls below, this passes note == null as the third argument, so that
                // argument is true only while no note is set.
                u3_2.o(
                    `$composer`.cache(`$composer`.changedInstance(decision)) { JobStatusNotifier(decision, 3) },
                    null,
                    note == null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CardContent.confirmTermsLabel,
                    `$composer`,
                    805306368,
                    506,
                )
            }

            else -> {
                ChipGroup.SectionTitle("Other outcomes", null, `$composer`, 6, 2)

                // Codes 4 and 5 give the two outcome calls distinct callbacks even though they
                // share one decision object.
                u3_2.o(
                    `$composer`.cache(`$composer`.changedInstance(decision)) { JobStatusNotifier(decision, 4) },
                    null,
                    note == null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CardContent.firstOutcomeLabel,
                    `$composer`,
                    805306368,
                    506,
                )

                u3_2.o(
                    `$composer`.cache(`$composer`.changedInstance(decision)) { JobStatusNotifier(decision, 5) },
                    null,
                    note == null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CardContent.secondOutcomeLabel,
                    `$composer`,
                    805306368,
                    506,
                )
            }
        }
    }
}
