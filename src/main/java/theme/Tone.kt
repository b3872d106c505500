/*
 * Gives each tone name one of six theme colors. Many constants are different spellings or cases of
 * the same idea and share a color: for example, DANGER, Danger, Error, BAD and negative are all
 * ThemeColors.Danger. containerColor keeps the tone's hue at 12% opacity for backgrounds.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/** The tone of a status chip, badge or row. */
enum class Tone(val color: Color) {
    ACCENT(ThemeColors.primary),
    ALERT(ThemeColors.Danger),
    /**
     * Names that differ only in case are separate constants, so lookup by exact name finds both
     * "ACCENT" and "Accent", each with its own ordinal.
     */
    Accent(ThemeColors.primary),
    BAD(ThemeColors.Danger),
    Bad(ThemeColors.Danger),
    Brand(ThemeColors.primary),
    CAUTION(ThemeColors.Warning),
    Caption(ThemeColors.hint),
    DANGER(ThemeColors.Danger),
    Danger(ThemeColors.Danger),
    EVENTS(ThemeColors.tertiary),
    Error(ThemeColors.Danger),
    GOOD(ThemeColors.Success),
    Good(ThemeColors.Success),
    /**
     * HIGHLIGHT and Highlight take the danger color, not primary.
     */
    HIGHLIGHT(ThemeColors.Danger),
    Highlight(ThemeColors.Danger),
    INFO(ThemeColors.tertiary),
    Info(ThemeColors.tertiary),
    LEARN(ThemeColors.secondary),
    MENTORS(ThemeColors.secondary),
    Muted(ThemeColors.hint),
    NEGATIVE(ThemeColors.Danger),
    NEUTRAL(ThemeColors.hint),
    Negative(ThemeColors.Danger),
    Neutral(ThemeColors.hint),
    PATH(ThemeColors.tertiary),
    POSITIVE(ThemeColors.Success),
    PRACTICE(ThemeColors.tertiary),
    PRIMARY(ThemeColors.primary),
    PROOF(ThemeColors.tertiary),
    Plain(ThemeColors.hint),
    Positive(ThemeColors.Success),
    SECONDARY(ThemeColors.secondary),
    SUBTLE(ThemeColors.hint),
    SUCCESS(ThemeColors.Success),
    Subtitle(ThemeColors.hint),
    Success(ThemeColors.Success),
    Verified(ThemeColors.Success),
    WARN(ThemeColors.Warning),
    WARNING(ThemeColors.Warning),
    Warn(ThemeColors.Warning),
    Warning(ThemeColors.Warning),
    negative(ThemeColors.Danger),
    neutral(ThemeColors.hint),
    positive(ThemeColors.Success),
    success(ThemeColors.Success);

    /** The tint behind a chip or card of this tone. */
    fun containerColor(): Color = color.copy(alpha = 0.12f)
}
