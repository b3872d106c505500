/*
 * Draws a profile panel from a TalentProfile. Mode 0 emits the texts and any other mode wraps a
 * fresh mode-0 instance in a full-width OcPanel. The name is always shown. Headline, place, a
 * strength bar and an access-expiry note appear only when their values are present, and the expiry
 * date is formatted with the date format resolved from the ShellState.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.panel.OcPanel
import app.progress.ProgressBar
import app.action.ShellState
import app.ui.theme.Accent

/**
 * Composable lambda bodies of the profile panel; [dispatchMode] 0 is the panel content,
 * any other value is the list item that wraps it in an [OcPanel].
 */
class ProfileStrengthPanel(val data: TalentProfile, val clock: ShellState, val dispatchMode: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (dispatchMode) {
            0 -> {
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                // When the changed flags masked with 0x11 equal 16 and the composer allows
                // skipping, the body is skipped and the earlier output stays.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val profile = this.data
                    val name = profile.name
                    Text(
                        name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        `$composer`.consume(LocalTypography).headlineSmall, `$composer`, 0, 0, 65534,
                    )
                    // Each optional part sits in its own replace group, so showing or hiding one
                    // does not shift the rest.
                    `$composer`.startReplaceGroup(-1137210371)
                    val headline = profile.headline
                    if (headline != null) {
                        Text(
                            headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            `$composer`.consume(LocalTypography).bodyLarge, `$composer`, 0, 0, 65534,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(-1137207407)
                    val place = profile.place
                    if (place != null) {
                        HeadingText(place, null, `$composer`, 0, 2)
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(-1137205657)
                    val strengthInt = profile.strength
                    if (strengthInt != null) {
                        // The strength is read as a whole percent. For example, 73 fills the bar
                        // to 0.73 and labels it "73%". The value is not clamped here.
                        val int = strengthInt.toInt()
                        ProgressBar(
                            "Profile strength",
                            int / 100.0f,
                            "$int%",
                            Accent.Primary.color,
                            `$composer`,
                            3078,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    val expi = profile.expiresAt
                    // Shown only when an expiry is set, and states that every view is recorded in
                    // the candidate's access log.
                    if (expi != null) {
                        HeadingText(
                            "Access until " +
                                formatDate(expi, clock.resolveDateFormat()) +
                                ". Every view is in the candidate's access log.",
                            null,
                            `$composer`,
                            0,
                            2,
                        )
                    }
                }
                return Unit
            }

            else -> {
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                // Same skip rule as mode 0.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Remembers a new mode-0 instance with the same profile and clock as the
                    // panel's content.
                    OcPanel(
                        Modifier.fillMaxWidth(1.0f),
                        null,
                        0L,
                        0.0f,
                        rememberComposableLambda(1058291588, true, ProfileStrengthPanel(data, clock, 0), `$composer`),
                        `$composer`,
                        24582,
                        14,
                    )
                }
                return Unit
            }
        }
    }
}
