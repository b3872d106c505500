/*
 * Holds fixed composable lambdas for the activities list hint and the two answers to a completion
 * prompt, so each caller reuses one instance instead of building new content.
 */
package app.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layout.ButtonScope
import theme.AppText
import theme.DimensionsKey
import theme.LocalAppTypography

object ActivityComposables {
    /**
     * Reads the typography and the DimensionsKey text color from composition locals each time it
     * composes, so a theme change restyles the hint.
     */
    val HINT_CONTENT: @Composable (LazyItemScope.() -> Unit) = {
        val style = LocalAppTypography.current.bodyText
        val color = DimensionsKey.current.textColor
        AppText(
            "Swipe right or tap ✓ when it's done. Everything saves on your phone first and syncs when you're online.",
            Modifier.padding(horizontal = 4.dp),
            color,
            style = style
        )
    }

    /**
     * The two button labels pass only text, so their look comes from AppText's defaults.
     */
    val YES_BUTTON_CONTENT: @Composable (ButtonScope.() -> Unit) = {
        AppText(
            "Yes, it's done"
        )
    }

    val NOT_YET_BUTTON_CONTENT: @Composable (ButtonScope.() -> Unit) = {
        AppText(
            "Not yet"
        )
    }
}
