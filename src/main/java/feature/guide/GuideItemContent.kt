/*
 * Renders one fixed piece of the guide screen, chosen by kind: a button label, one of two section
 * titles, or one of two info cards. Each shared instance in the companion object fixes one kind,
 * so callers pass a ready renderer instead of building a lambda. Every branch uses the same guard
 * before it emits anything.
 */
package feature.guide

import app.jobs.ui.EditableSection
import app.ui.lists.AppText
import L0.Composer
import z6.AppIcons
import B6.AppPalette

class GuideItemContent(
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // Kinds 0 to 3 select their branches by number. Any other value falls to the last branch,
        // including the 4 used by HOW_TO_UNLOCK.
        when (kind) {
            0 -> { // TURN_TIPS_BUTTON
                // Content is emitted unless p3 masked with 0x11 equals 16 and p2.C() returns true,
                // and in that case p2.P() runs instead. For example, p3 = 6 masks to 0 and always
                // emits, while p3 = 16 masks to 16 and leaves the choice to p2.C().
                if ((p3 and 0x11) != 16 || !p2.C()) {
                    AppText.text("Turn tips back on", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                } else {
                    p2.P()
                }
            }
            1 -> { // CHAPTERS_HEADER
                if ((p3 and 0x11) != 16 || !p2.C()) {
                    EditableSection.sectionTitle("Chapters", null, null, null, p2, 6, 14)
                } else {
                    p2.P()
                }
            }
            2 -> { // QUICK_ANSWERS
                if ((p3 and 0x11) != 16 || !p2.C()) {
                    EditableSection.sectionTitle("Quick answers", null, null, null, p2, 6, 14)
                } else {
                    p2.P()
                }
            }
            3 -> { // WHERE_TO_PAY
                if ((p3 and 0x11) != 16 || !p2.C()) {
                    EditableSection.infoCard("\uD83D\uDCB3 Where to pay", null, "Credits \u2192 Buy credits or Plans. Checkout opens on checkout.example (Paddle), which emails your tax invoice. Organisation plans and unlock packs: Plan & billing on the web.", null, AppIcons.CreditCard, AppPalette.BillingAccent, null, null, false, null, null, null, p2, 196998, 0, 4042)
                } else {
                    p2.P()
                }
            }
            else -> { // HOW_TO_UNLOCK
                if ((p3 and 0x11) != 16 || !p2.C()) {
                    EditableSection.infoCard("\uD83D\uDD13 How to unlock a feature", null, "A locked feature always says why: needs a plan (see plans), not enough credits (buy credits), verify your identity (Nimbus ID) or request access (My requests).", null, AppIcons.LockOpen, AppPalette.GuideAccent, null, null, false, null, null, null, p2, 196998, 0, 4042)
                } else {
                    p2.P()
                }
            }
        }
    }
    companion object {
        val TURN_TIPS_BUTTON = GuideItemContent(0)
        val CHAPTERS_HEADER = GuideItemContent(1)
        val QUICK_ANSWERS = GuideItemContent(2)
        val WHERE_TO_PAY = GuideItemContent(3)
        val HOW_TO_UNLOCK = GuideItemContent(4)
    }
}
