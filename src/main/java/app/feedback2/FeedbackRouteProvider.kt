/*
 * Registers the feedback feature with the app's navigation: two menu entries in the account area,
 * two deep links and the composable destinations they lead to. Each menu entry's webPath matches
 * one deep-link pattern, so the menu and a web link both resolve to the same route, FeedbackRoute
 * or AppReviewRoute. attach adds both destinations to a NavGraphBuilder, and either route can only
 * be opened once they are in the graph.
 */
package app.feedback2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.feedback.AppReviewRoute
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute

object FeedbackRouteProvider : Feature {

    override val key = "feedback"

    private val area = FeatureArea.ACCOUNT
    private val module = FeatureId.SETTINGS

    override val links = listOf(
        MenuEntry(
            hub = area,
            label = "Feedback & report",
            description = "Ideas, bugs and safety reports — with a screenshot",
            icon = Icons.Feedback,
            module = module,
            order = 70,
            route = FeedbackRoute(),
            tone = Accent.Feedback,
            webPath = "/dashboard/feedback",
        ),
        MenuEntry(
            hub = area,
            label = "Review Brightpath",
            description = "Tell others how Brightpath helped you",
            icon = Icons.Review,
            module = module,
            order = 75,
            route = AppReviewRoute,
            tone = Accent.Review,
            webPath = "/dashboard/review",
        ),
    )

    /**
     * The feedback link builds a new FeedbackRoute with default arguments on each match, while the
     * review link returns the single AppReviewRoute object.
     */
    override val literals = listOf(
        DeepLink(pattern = "/dashboard/feedback", entityType = "feedback") { FeedbackRoute() },
        DeepLink(pattern = "/dashboard/review", entityType = "testimonial") { AppReviewRoute },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        // toRoute decodes the back-stack entry's arguments into a FeedbackRoute for
        // FeedbackScreen, while AppReviewScreen takes only the navigator.
        composable<FeedbackRoute> { FeedbackScreen(nav, it.toRoute()) }
        composable<AppReviewRoute> { AppReviewScreen(nav) }
    }
}
