/*
 * Registers the Practice feature with the app's navigation: one menu entry, three literal web
 * paths that each build a typed route, and one composable destination per route type. The paths
 * and destinations pair up by route class, so a path added to the literals needs a matching
 * composable in attach for its route to be shown. The attach extension runs on a NavGraphBuilder
 * and hands the same Navigator to every screen.
 */
package app.interview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.practice.PracticeRoute

/**
 * Compose navigation for the Practice feature — its menu entry, deep links and
 * destinations under `/dashboard/practice`.
 */
object PracticeNavigation : Feature {
    override val key = "practice"

    override val links: List<MenuEntry> =
        listOf(
            MenuEntry(
                hub = FeatureArea.GROW,
                label = "Interview practice",
                icon = Icons.Practice,
                module = FeatureId.PRACTICE,
                route = PracticeRoute(),
                description = "Daily questions and a spoken mock interview",
                tone = Accent.Primary,
                webPath = "/dashboard/practice",
                order = 20,
                ask = "Which interview questions should I practise for my next round?",
            ),
        )

    /**
     * Each path builds its route with no arguments, so the note link carries no round and the note
     * screen falls back to its own default pick.
     */
    override val literals: List<DeepLink> =
        listOf(
            DeepLink("/dashboard/practice", null) { PracticeRoute() },
            DeepLink("/dashboard/practice/interview", null) { InterviewModeRoute() },
            // Write a post-interview note.
            DeepLink("/dashboard/practice/note", null) { InterviewNoteRoute() },
        )

    /** Register every public route. */
    @Suppress("LongMethod")
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<PracticeRoute> {
            PracticeScreen(nav = nav)
        }
        composable<InterviewModeRoute> {
            InterviewModeScreen(nav = nav)
        }
        // The back-stack entry is decoded into the typed route so its fields, such as roundId,
        // reach the screen as a preselection.
        composable<InterviewNoteRoute> { back ->
            val route: InterviewNoteRoute = back.toRoute()
            InterviewNoteScreen(route = route, nav = nav)
        }
    }
}
