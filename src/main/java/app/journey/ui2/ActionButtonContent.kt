/*
 * Draws the label for one of three guide-step action buttons, picked by variant: 0 adds to plan, 1
 * marks done, and any other value dismisses. The busy text shows while stateKey names this step's
 * action.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.jobs.ui.LoadingButton
import com.fenlelix.onecareer.feature.journey.GuideStep

/** Label of a guide step's action button; shows the busy text while [stateKey] is this action's key. */
class ActionButtonContent(
    val stateKey: String?,
    val step: GuideStep,
    val variant: Int,
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        when (variant) {
            0 -> {
                // Mask 17 keeps two change bits. If they equal 16 and the composer is skipping,
                // the group is skipped. With changed 16 the label may skip; with changed 17 it is
                // always drawn.
                if ((changed and 17) != 16 || !composer!!.skipping) {
                    // The busy state is per step: for step key s1 only stateKey plan:s1 matches,
                    // not done:s1.
                    val planKey = "plan:" + step.key
                    LoadingButton(390, 0, composer, "Add to plan", "Adding…", stateKey == planKey)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 17) != 16 || !composer!!.skipping) {
                    val doneKey = "done:" + step.key
                    LoadingButton(390, 0, composer, "Done", "Saving…", stateKey == doneKey)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 17) != 16 || !composer!!.skipping) {
                    val dismissedKey = "dismissed:" + step.key
                    LoadingButton(390, 0, composer, "Not now", "Hiding…", stateKey == dismissedKey)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
