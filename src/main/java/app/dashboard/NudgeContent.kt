/*
 * Provides fixed content lambdas as three shared instances, each showing text chosen by its kind.
 * The invoke arguments are ignored: kinds 0 and 1 give the two button labels, and any other kind
 * gives the styled hint.
 */
package app.dashboard

import androidx.compose.foundation.layout.a_2
import app.ui.base.AppText
import app.ui.base.DimensionsKey
import app.ui.base.LocalTypography
import app.ui.modifier.ModifierCompanion

/** Content of the two follow-up buttons and of the swipe hint item, chosen by [kind]. */
class NudgeContent(val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Any kind above 1 falls through to the hint branch; here only SWIPE_HINT has such a kind.
        when (kind) {
            0 -> AppText("Send a polite nudge")
            1 -> AppText("They never replied")
            else -> AppText(
                "Swipe right after you send it, left if they replied. The message opens in your own email or " +
                        "WhatsApp — we never send it for you.",
                modifier = a_2.m(ModifierCompanion, 4f, 0f, 2),
                color = DimensionsKey.current.buttonSpacing,
                style = LocalTypography.current.bodyStyle,
            )
        }
    }

    companion object {
        @JvmField
        val SEND_NUDGE = NudgeContent(0)

        @JvmField
        val NEVER_REPLIED = NudgeContent(1)

        @JvmField
        val SWIPE_HINT = NudgeContent(2)
    }
}
