/*
 * Holds fixed composable content for the activities screens. It has a hint line for a lazy list
 * item, styled from the app's current colour and typography locals, and the labels for a yes and
 * not-yet button pair. As object vals they are single lambda instances that callers can reuse on
 * every composition.
 */
package app.activities.flow

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import layout.ButtonScope

object ActivityContentLambdas {
    val ITEM_CONTENT: @Composable LazyItemScope.() -> Unit =
        {
            AppText(
                text = "Swipe right or tap \u2713 when it's done. Everything saves on your phone first and syncs when you're online.",
                modifier = Modifier.padding(horizontal = 4.dp),
                color = LocalAppColors.current.secondary,
                style = LocalAppTypography.current.body,
            )
        }

    val YES_BUTTON_CONTENT: @Composable ButtonScope.() -> Unit =
        {
            AppText("Yes, it's done")
        }

    val NOT_YET_BUTTON_CONTENT: @Composable ButtonScope.() -> Unit =
        {
            AppText("Not yet")
        }
}
