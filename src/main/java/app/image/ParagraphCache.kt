/*
 * Returns a reusable text paragraph object for a layout direction, style, density and font
 * resolver. It checks a caller-held instance first, then one shared slot holding the last instance
 * created. It builds a new instance only when neither matches, and stores that one in the slot.
 */
package app.image

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import G1.c_2
import p0.b_2
import app.learn.K6_2

object ParagraphCache {
    // Reuses the given or the last created instance when all inputs match, else creates and remembers a new one.
    fun getOrCreateParagraph(
        cachedParagraph: b_2?,
        layoutDirection: LayoutDirection,
        style: TextStyle,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver
    ): b_2 {
        // Style and direction are compared by equality, but the resolver must be the very same
        // object.
        cachedParagraph?.let {
            if (layoutDirection == it.a &&
                style == it.b &&
                density.density == it.c.s &&
                fontFamilyResolver === it.d
            ) return it
        }

        // The shared slot lets separate callers without their own cached instance reuse the latest
        // match.
        b_2.h?.let {
            if (layoutDirection == it.a &&
                style == it.b &&
                density.density == it.c.s &&
                fontFamilyResolver === it.d
            ) return it
        }

        // The style stored in a new instance is first passed through K6_2.a with the direction.
        val resolvedStyle = K6_2.a(style, layoutDirection)
        val densityKey = c_2(density.density, density.fontScale)
        val newCachedParagraph = b_2(layoutDirection, resolvedStyle, densityKey, fontFamilyResolver)
        // Overwrites the shared slot, so it only ever holds the most recently created instance.
        return newCachedParagraph.also { b_2.h = it }
    }
}
