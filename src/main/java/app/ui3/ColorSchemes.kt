/*
 * Recolors a Material 3 scheme from a SchemeOption, returning the receiver unchanged for
 * ONE_CAREER. Four tones are derived for each of indices 0, 1 and 2 of the option's light or dark
 * list and copied into the primary, secondary and tertiary roles, and surfaceTint follows primary.
 */
package app.ui3

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.ai.ui.SchemeOption

fun ColorScheme.withColorScheme(p: SchemeOption, dark: Boolean): ColorScheme {
    if (p == SchemeOption.ONE_CAREER) return this
    val light = p.light
    val darkScheme = p.dark
    val base = if (dark) darkScheme else light
    val primary = buildTonalColors(0, base, light, dark)
    val secondary = buildTonalColors(1, base, light, dark)
    val tertiary = buildTonalColors(2, base, light, dark)
    // The inverse primary comes from the opposite scheme.
    val source = if (dark) light[0] else darkScheme[0]
    return copy(
        primary = primary[0], onPrimary = primary[1], primaryContainer = primary[2], onPrimaryContainer = primary[3],
        inversePrimary = source,
        secondary = secondary[0], onSecondary = secondary[1], secondaryContainer = secondary[2], onSecondaryContainer = secondary[3],
        tertiary = tertiary[0], onTertiary = tertiary[1], tertiaryContainer = tertiary[2], onTertiaryContainer = tertiary[3],
        surfaceTint = primary[0],
    )
}

/** Returns the color, its "on" color, its container and its "on container" color. */
private fun buildTonalColors(
    index: Int,
    base: List<Color>,
    light: List<Color>,
    dark: Boolean,
): Array<Color> = if (!dark) {
    // A lerp fraction of 0.82f lands 82% of the way to white, giving a pale container, while 0.62f
    // toward black gives a dark on-container.
    arrayOf(
        base[index],
        Color.White,
        lerp(base[index], Color.White, 0.82f),
        lerp(base[index], Color.Black, 0.62f),
    )
} else {
    // The on and container tones are built by darkening the light list's color, so both stay tied
    // to the light palette.
    arrayOf(
        base[index],
        lerp(light[index], Color.Black, 0.72f),
        lerp(light[index], Color.Black, 0.55f),
        lerp(base[index], Color.White, 0.65f),
    )
}
