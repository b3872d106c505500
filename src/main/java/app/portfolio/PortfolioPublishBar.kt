/*
 * Draws the publish area of the portfolio page from flags fixed at construction. When isOnline is
 * true, it stacks a View button that navigates by slug and a Share button that shares by slug.
 * Otherwise it shows a single action button bound to profileState.
 */
package app.portfolio

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.actions.NavActions
import app.hiring.StateAction
import app.jobs.ui.ActionButton
import app.menu.NavController
import app.share.ShareActions
import app.ui.lists.AppButton

/** The Publish button, or the View and Share buttons. */
class PortfolioPublishBar(
    private val profileState: MutableState<Any?>,
    private val context: Context,
    private val slug: String,
    private val nav: NavController,
    private val isOnline: Boolean,
    private val isPublished: Boolean
) {
    @Composable
    operator fun invoke() {
        if (isOnline) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Because remember is keyed on nav and slug, the click handler is rebuilt only
                // when one of them changes, and recompositions reuse it.
                val onClick = remember(nav, slug) { NavActions(nav, slug, 25) }
                AppButton(onClick, content = PortfolioLambdas.viewButtonContent)
                val onClick2 = remember(context, slug) { ShareActions(7, context, slug) }
                AppButton(onClick2, content = PortfolioLambdas.shareButtonContent)
            }
        } else {
            // Both the label and the enabled state follow isPublished, so the offline wording
            // always appears on a disabled button.
            val label = if (isPublished) "Publish my page" else "Needs internet — we'll do it when you're back online"
            val onClick3 = remember { StateAction(profileState, 21) }
            ActionButton(onClick = onClick3, text = label, enabled = isPublished)
        }
    }
}
