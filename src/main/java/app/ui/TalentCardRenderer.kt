/*
 * Supplies the composable content for one lazy-list item and picks the layout from variant. It
 * skips recomposition through the composer when the change flags allow it. Both branches run the
 * same flag checks and differ only in group key and card composable.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.feature.Navigator
import java.time.Instant

/** Lazy-list item content for one talent card; [variant] 0 draws [TalentCardRow], any other value [TalentCardListItem]. */
class TalentCardRenderer(
    private val cards: List<*>,
    private val navigator: Navigator,
    private val now: Instant?,
    private val variant: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                var dirty = changed
                // Bits 6 hold the scope's change state; if the caller left them unset, the
                // composer is asked and 4 (changed) or 2 (unchanged) is recorded.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                // Bits 0x30 hold the index state the same way: 32 changed, 16 unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The card is skipped only when the bits under 0x93 equal 146 and the composer is
                // in skipping mode; otherwise it is drawn.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast throws if the element isn't a TalentCard, and now!! throws if now
                    // is null.
                    val card = cards[index] as TalentCard
                    composer.startReplaceGroup(-718571634)
                    TalentCardRow(navigator, card, now!!, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val card = cards[index] as TalentCard
                    composer.startReplaceGroup(-99237269)
                    TalentCardListItem(navigator, card, now!!, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
