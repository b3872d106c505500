/*
 * Registers the learn feature: one hub menu entry, two web paths that map to typed routes, and
 * navigation destinations that hand each decoded route to its screen. The menu entry and the deep
 * links both use the "/dashboard/learn" path and LearnRoute, so a menu tap and an opened link
 * reach the same destination. attach must run on a NavGraphBuilder for those routes to resolve to
 * screens.
 */
package app.learn.rpc

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.learn.learnScreen
import app.learn.lessonScreen
import app.feature.FeatureId
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.LessonRoute

object LearnFeature : Feature {

    override val key = "learn"

    /**
     * Built once with the object, so the links getter returns the same one-entry list each time;
     * order 10 and hub GROW are passed to MenuEntry as they stand.
     */
    private val featureList = listOf(
            MenuEntry(
                hub = FeatureArea.GROW,
                label = "Learn",
                icon = Icons.Learn,
                module = FeatureId.LEARN,
                route = LearnRoute(),
                description = "5-minute lessons for your gaps · works offline",
                tone = Accent.Learn,
                webPath = "/dashboard/learn",
                order = 10,
                ask = "What should I learn next?"
            )
        )
    override val links: List<MenuEntry>
        get() = featureList

    /**
     * The "{lessonId}" placeholder must match the key read in the lambda, which turns that segment
     * into the LessonRoute id.
     */
    private val routeList = listOf(
            DeepLink("/dashboard/learn", null) { LearnRoute() },
            DeepLink("/dashboard/learn/{lessonId}", null) { LessonRoute(it.getValue("lessonId")) }
        )
    override val literals: List<DeepLink>
        get() = routeList

    /**
     * The learn hub and a lesson each open their screen with the typed route.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {

        // toRoute rebuilds the typed LearnRoute from the back-stack entry before learnScreen
        // receives it.
        composable<LearnRoute> {
            learnScreen(it.toRoute(), nav)
        }
        composable<LessonRoute> {
            lessonScreen(it.toRoute(), nav)
        }
    }
}
