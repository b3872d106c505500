/*
 * Helpers for Compose geometry and theming: an inclusive hit test for a Rect, and a ColorScheme
 * extension that rebuilds the primary, secondary and tertiary roles from a CareerPalette. It picks
 * the palette's primary or secondary color list depending on whether the theme is dark.
 */
package app.jobs.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.actions2.CareerPalette

/**
 * Edges count as inside, so a point lying exactly on the right or bottom edge returns true.
 */
internal fun Rect.containsPoint(x: Float, y: Float): Boolean =
    x >= left && x <= right && y >= top && y <= bottom

internal fun ColorScheme.applyCareerPalette(
    p: CareerPalette,
    themeDark: Boolean,
): ColorScheme {
    // The ONE_CAREER palette returns the receiving scheme unchanged, and none of the color work
    // below runs.
    if (p == CareerPalette.ONE_CAREER) {
        return this
    }

    val g0 = p.primary
    val g1 = p.secondary

    // Dark themes take base colors from the secondary list and light themes from the primary list,
    // but the dark on-base and container shades still come from g0.
    val dominantColors = if (themeDark) g1 else g0

    // Base, on-base, container and on-container colors for one palette slot.
    fun colors(index: Int): Array<Color> {
        // A lerp fraction is how far to move toward the target: 0.72 moves 72% of the way from
        // g0[index] to black.
        return if (themeDark) {
            arrayOf(
                dominantColors[index],
                lerp(g0[index], Color.Black, 0.72f),
                lerp(g0[index], Color.Black, 0.55f),
                lerp(dominantColors[index], Color.White, 0.65f),
            )
        } else {
            arrayOf(
                dominantColors[index],
                Color.White,
                lerp(dominantColors[index], Color.White, 0.82f),
                lerp(dominantColors[index], Color.Black, 0.62f),
            )
        }
    }

    // Index 0, 1 and 2 of the lists feed the primary, secondary and tertiary roles, so each list
    // needs at least three entries.
    val (g0c0, g0c1, g0c2, g0c3) = colors(0)
    val (g1c0, g1c1, g1c2, g1c3) = colors(1)
    val (g2c0, g2c1, g2c2, g2c3) = colors(2)
    // The inverse primary is taken from the other theme's colors.
    val mirrorDstOff = if (themeDark) g0[0] else g1[0]

    return copy(
        primary = g0c0,
        onPrimary = g0c1,
        primaryContainer = g0c2,
        onPrimaryContainer = g0c3,

        inversePrimary = mirrorDstOff,

        secondary = g1c0,
        onSecondary = g1c1,
        secondaryContainer = g1c2,
        onSecondaryContainer = g1c3,

        tertiary = g2c0,
        onTertiary = g2c1,
        tertiaryContainer = g2c2,
        onTertiaryContainer = g2c3,

        surfaceTint = g0c0,
    )
}
