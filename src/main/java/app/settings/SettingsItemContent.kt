/*
 * Holds the fixed pieces of the settings screen inside one composable function class. The kind
 * chosen at construction selects what invoke draws: a section header, a text label, a divider, the
 * version caption or a gap. The companion prebuilds one instance per kind from 0 to 14, so callers
 * pass those objects as content lambdas. p1 is never read, p2 is the composer that everything
 * draws into, and p3 carries the change flags used for skipping.
 */
package app.settings

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.jobs.ui.ActionBar
import app.ui.layout.Gap
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.modifier.ModifierCompanion
import app.ui.runtime.UiComposer

/**
 * Composable pieces of the settings screen: section headers, button labels and spacing.
 */
class SettingsItemContent(val kind: Int) : Function3<Any, UiComposer, Int, Unit> {
    /**
     * Worked example for the skip check: p3 = 16 masks to 16, so the group is skipped if the
     * composer is skipping. p3 = 17 masks to 17, so it always renders.
     */
    override fun invoke(p1: Any, p2: UiComposer, p3: Int) {
        // Nothing changed since the last composition: skip the group.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        // Kinds map one to one to the companion constants. Any value not listed falls through to
        // the gap.
        when (kind) {
            0 -> {
                ActionBar.sectionHeader("Region", null, null, p2, 6, 6)
            }
            1 -> {
                // The typography and colors are read from composition locals on each call, so the
                // caption follows the current theme.
                val typography = p2.consume(LocalAppTypography.local) as AppTypography
                val appColors = p2.consume(LocalAppColors.local) as AppColors
                // The version text is a fixed literal in this code.
                AppText.render(
                    "One-Career 1.2.0",
                    a_2.p(c_2.d(ModifierCompanion.instance, 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13),
                    appColors.secondaryTextColor,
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
                    typography.captionStyle,
                    p2,
                    48,
                    0,
                    65528
                )
            }
            2 -> {
                // All plain labels pass the same trailing arguments, so only the text differs
                // between kinds 2, 3, 4, 5, 6 and 10.
                AppText.render("Sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
            }
            3 -> {
                AppText.render("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
            }
            // Kinds 4 and 5 draw identical output, so CLOSE_BUTTON and CLOSE_BUTTON_COPY render
            // the same.
            4, 5 -> {
                AppText.render("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
            }
            6 -> {
                AppText.render("Keep my account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
            }
            7 -> {
                ActionBar.sectionHeader("Appearance", null, null, p2, 6, 6)
            }
            8 -> {
                ActionBar.sectionHeader("Notifications", null, null, p2, 6, 6)
            }
            9 -> {
                ActionBar.divider(3, null, p2, 6, 2)
            }
            10 -> {
                AppText.render("Phone notification settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
            }
            11 -> {
                ActionBar.sectionHeader("Security", null, null, p2, 6, 6)
            }
            12 -> {
                ActionBar.sectionHeader("Help", null, null, p2, 6, 6)
            }
            13 -> {
                ActionBar.sectionHeader("Spread the word", null, null, p2, 6, 6)
            }
            else -> {
                // This branch covers every kind outside 0 to 13, including 14 (SPACER), and draws
                // a gap of 8f.
                Gap.render(p2, a_2.l(ModifierCompanion.instance, 8f))
            }
        }
    }

    /**
     * Shared instances keep the same object for each kind every time they are referenced.
     */
    companion object {
        val REGION_HEADER = SettingsItemContent(0)
        val APP_TITLE = SettingsItemContent(1)
        val SIGN_OUT_BUTTON = SettingsItemContent(2)
        val CANCEL_BUTTON = SettingsItemContent(3)
        val CLOSE_BUTTON = SettingsItemContent(4)
        val CLOSE_BUTTON_COPY = SettingsItemContent(5)
        val KEEP_ACCOUNT_BUTTON = SettingsItemContent(6)
        val APPEARANCE_HEADER = SettingsItemContent(7)
        val NOTIFICATIONS_HEADER = SettingsItemContent(8)
        val DIVIDER = SettingsItemContent(9)
        val PHONE_NOTIFICATIONS_BUTTON = SettingsItemContent(10)
        val SECURITY_HEADER = SettingsItemContent(11)
        val HELP_HEADER = SettingsItemContent(12)
        val SPREAD_WORD_HEADER = SettingsItemContent(13)
        val SPACER = SettingsItemContent(14)
    }
}
