/*
 * Renders one of the follow-up screen's fixed texts, chosen by the kind code given at
 * construction. The companion holds one shared instance for each text. Kind 0 and kind 1 give the
 * two plain button labels, and any other kind gives the padded, muted caption hint.
 */
package app.feature.flows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography

/**
 * The texts of the follow-up screen's two buttons and of its list hint.
 */
class FollowupTextComposable(private val kind: Int) {

    @Composable fun Content() {
        when (kind) {
            0 -> AppText("Send a polite nudge")
            1 -> AppText("They never replied")
            else -> AppText(
                text = "Swipe right after you send it, left if they replied. The message opens in your own email or WhatsApp — we never send it for you.",
                modifier = Modifier.padding(horizontal = 4.dp),
                color = LocalAppColors.current.mutedText,
                style = LocalAppTypography.current.caption,
            )
        }
    }

    companion object {
        /**
         * Kinds 0, 1 and 2 match the three branches of Content.
         */
        val sendNudge = FollowupTextComposable(0)
        val neverReplied = FollowupTextComposable(1)
        val swipeHint = FollowupTextComposable(2)
    }
}
