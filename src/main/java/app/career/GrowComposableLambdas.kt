/*
 * Holds the fixed composable content blocks of the grow screens (notes, headers, button labels,
 * loading indicators and empty states) in one class that picks its block by an index. Each
 * instance is used where a composable lambda of three arguments is expected, receiving the
 * composer as the second argument and the change flags as the third. The companion keeps one
 * shared instance for each index, so callers reuse them instead of creating a new lambda per
 * composition.
 */
package app.career

import H0.b7_2
import L0.p_2
import X0.n_2
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.journey.ui.DateLabels
import app.ui.icons.AppIcons
import e1.v_2

/**
 * A single function object for every block, so one class serves all 24 entries in the companion
 * and index alone decides what is drawn.
 */
class GrowComposableLambdas(val index: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as p_2
        // The third argument must be a Number and the second must be a p_2, otherwise these casts
        // throw before anything is drawn.
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
            return
        }
        // Indices 0 to 22 have their own branch, and any other value, including 23 from Content23
        // and any negative number, falls through to the "Ways to grow" header.
        when (index) {
            0 -> {
                DateLabels.note(
                    "An evidence coverage band, not a hiring probability. It only reflects evidence saved on One-Career.",
                    null,
                    composer, 6, 2,
                )
            }
            // Cases 1 and 6 pass 0 and 7 as the trailing ints, while cases 4, 12 and 15 pass 384
            // and 3; keep these pairs matched to their case when copying a branch.
            1 -> LoadingButton.indicator(
                null, 0, false,
                composer, 0, 7,
            )
            // Most label branches repeat this exact call and change only the text, so a new label
            // can copy it with 6, 0 and 131070 unchanged.
            2 -> b7_2.b(
                "Make one plan for all these roles",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            3 -> b7_2.b(
                "Learn",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            4 -> LoadingButton.indicator(
                null, 0, false,
                composer, 384, 3,
            )
            // Cases 5 and 13 share this shape, differing only in title, body text and icon.
            5 -> LoadingButton.emptyState(
                432, 56, null, composer, null,
                "Nothing to close",
                "Within this time and budget there is nothing that raises your readiness. Try more weeks or allow paid steps.",
                null,
                AppIcons.emptyPlan,
            )
            6 -> LoadingButton.indicator(
                null, 0, false,
                composer, 0, 7,
            )
            7 -> b7_2.b(
                "Reopen",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            8 -> {
                // This is the only note passing a modifier, built from n_2.b with 8.0F in the
                // second float slot, and its change flags are 54 instead of 6.
                DateLabels.note(
                    "Career Guard explains common problems. It is not legal, tax or financial advice.",
                    androidx.compose.foundation.layout.a_2.p(n_2.b, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                    composer, 54, 0,
                )
            }
            9 -> b7_2.b(
                "Choose a role",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            10 -> b7_2.b(
                "Done",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            11 -> b7_2.b(
                "Got it",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            12 -> LoadingButton.indicator(
                null, 0, false,
                composer, 384, 3,
            )
            13 -> LoadingButton.emptyState(
                432, 56, null, composer, null,
                "A quiet week",
                "Offers, interviews, certificates and events that need you will show here.",
                null,
                AppIcons.quietWeek,
            )
            14 -> {
                DateLabels.note(
                    "Follow topics to see more of them in your feed. Saved on your phone, synced when online.",
                    null,
                    composer, 6, 2,
                )
            }
            15 -> LoadingButton.indicator(
                null, 0, false,
                composer, 384, 3,
            )
            16 -> b7_2.b(
                "See event",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            17 -> b7_2.b(
                "Read source",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            18 -> b7_2.b(
                "Share",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            19 -> b7_2.b(
                "Start",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            // Unlike the other labels, this passes v_2.e as the third argument; its last mask
            // 131066 is 131070 minus 4, the bit matching that argument, and 390 is 6 plus 384.
            20 -> b7_2.b(
                "Whole plan",
                null, v_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 390, 0, 131066,
            )
            21 -> b7_2.b(
                "Practise",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070,
            )
            // Both headers pass only the text, with 6 and 14 as the trailing ints.
            22 -> EditableSection.header(
                "Coming up",
                null, null, null,
                composer, 6, 14,
            )
            else -> EditableSection.header(
                "Ways to grow",
                null, null, null,
                composer, 6, 14,
            )
        }
    }

    /**
     * Content0 to Content23 map one-to-one to indices 0 to 23, and only Content23 reaches the else
     * branch.
     */
    companion object {
        val Content0 = GrowComposableLambdas(0)
        val Content1 = GrowComposableLambdas(1)
        val Content2 = GrowComposableLambdas(2)
        val Content3 = GrowComposableLambdas(3)
        val Content4 = GrowComposableLambdas(4)
        val Content5 = GrowComposableLambdas(5)
        val Content6 = GrowComposableLambdas(6)
        val Content7 = GrowComposableLambdas(7)
        val Content8 = GrowComposableLambdas(8)
        val Content9 = GrowComposableLambdas(9)
        val Content10 = GrowComposableLambdas(10)
        val Content11 = GrowComposableLambdas(11)
        val Content12 = GrowComposableLambdas(12)
        val Content13 = GrowComposableLambdas(13)
        val Content14 = GrowComposableLambdas(14)
        val Content15 = GrowComposableLambdas(15)
        val Content16 = GrowComposableLambdas(16)
        val Content17 = GrowComposableLambdas(17)
        val Content18 = GrowComposableLambdas(18)
        val Content19 = GrowComposableLambdas(19)
        val Content20 = GrowComposableLambdas(20)
        val Content21 = GrowComposableLambdas(21)
        val Content22 = GrowComposableLambdas(22)
        val Content23 = GrowComposableLambdas(23)
    }
}
