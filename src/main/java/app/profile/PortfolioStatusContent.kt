/*
 * Chooses the card's title, status, description and accent from isLive alone and passes them to
 * PlanCard. The card's content slot holds PublishButtonContent, which gets the same flags, slug
 * and publishState.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.load.AppIcons
import app.feature.Navigator
import app.ui.components.PlanCard
import app.ui.theme.Accent

// The page's state card, with its publish or view/share buttons.
@Composable
fun PortfolioStatusContent(
    isLive: Boolean,
    pageSlug: String,
    isOnline: Boolean,
    navigator: Navigator,
    context: Context,
    publishState: MutableState<Boolean>,
) {
    // For a live page with pageSlug "abc", the title is "portfolio.example/p/abc". A draft shows a
    // fixed message and does not use the slug.
    val title = if (isLive) "portfolio.example/p/" + pageSlug else "Your page isn't public yet"
    val status = if (isLive) "Live" else "Draft"
    val description = if (isLive) {
        "Anyone with the link sees your public projects, verified badges and the theme you pick."
    } else {
        "Pick a theme, choose what shows, then publish."
    }
    val icon = AppIcons.portfolio
    // Only the accent changes with the state; the icon is the portfolio icon either way.
    val accent = if (isLive) Accent.Live else Accent.Portfolio
    PlanCard(title = title, status = status, description = description, icon = icon, accent = accent) {
        PublishButtonContent(isLive, navigator, context, pageSlug, isOnline, publishState)
    }
}
