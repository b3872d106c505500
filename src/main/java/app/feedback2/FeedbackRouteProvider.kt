package app.feedback2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.module.FeatureId
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.feedback.AppReviewRoute
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute

/**
 * Declares the two account menu entries for feedback and app review, their deep links and their
 * screens.
 */
object FeedbackRouteProvider : Feature {

    override val key = "feedback"

    private val area = FeatureArea.ACCOUNT
    private val module = FeatureId.SETTINGS

    /**
     * Both entries share area and module; order 70 before 75 lists feedback above review.
     */
    override val links = listOf(
        MenuEntry(
            area = area,
            title = "Feedback & report",
            subtitle = "Ideas, bugs and safety reports — with a screenshot",
            icon = Icons.Feedback,
            module = module,
            order = 70,
            route = FeedbackRoute(),
            accent = Accent.Feedback,
            deepLink = "/dashboard/feedback",
        ),
        MenuEntry(
            area = area,
            title = "Review Brightpath",
            subtitle = "Tell others how Brightpath helped you",
            icon = Icons.Review,
            module = module,
            order = 75,
            route = AppReviewRoute,
            accent = Accent.Review,
            deepLink = "/dashboard/review",
        ),
    )

    /**
     * Patterns repeat the menu entries' deepLink strings; change them together.
     */
    override val literals = listOf(
        DeepLink(pattern = "/dashboard/feedback", kind = "feedback") { FeedbackRoute() },
        DeepLink(pattern = "/dashboard/review", kind = "testimonial") { AppReviewRoute },
    )

    override fun attach(builder: NavGraphBuilder, nav: Navigator) {
        // Each route type used in links and literals needs a destination here.
        builder.composable<FeedbackRoute> { FeedbackScreen(nav) }
        builder.composable<AppReviewRoute> { AppReviewScreen(nav) }
    }
}
