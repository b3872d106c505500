/*
 * Shows an error state's message as text in a lazy-list item, always in the same theme color;
 * variant decides whether a theme text style is also applied.
 */
package app.activities.flow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.state.ErrorState
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography

class MessageItem(
    val errorState: ErrorState,
    val variant: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Only variant 0 sets a style; every other value takes the else branch and keeps AppText's
        // default style.
        if (variant == 0) {
            AppText(
                text = errorState.message,
                color = LocalAppColors.current.w,
                style = LocalAppTypography.current.k
            )
        } else {
            AppText(
                text = errorState.message,
                color = LocalAppColors.current.w
            )
        }
    }
}
