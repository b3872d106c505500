/*
 * Registers the interview practice feature with the app menu and with navigation. A single menu
 * entry in the GROW section opens PracticeRoute. routes maps three dashboard paths to route
 * objects, and build binds each route type to its screen. Routes built from a path use default
 * arguments, while the note screen reads its arguments back from the back stack entry through
 * toRoute.
 */
package app.interview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.home.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.binding.AppIcons
import app.ui.theme.FeatureAccent
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.practice.PracticeRoute

object PracticeFeature : FeatureModule {

    /**
     * Built once with the object; order = 20 and assistantPrompt are passed by name, and the other
     * arguments by position.
     */
    private val features: List<MenuEntry> = listOf(
        MenuEntry(
            NavSection.GROW,
            "Interview practice",
            AppIcons.Practice,
            FeatureId.PRACTICE,
            PracticeRoute(),
            "Daily questions and a spoken mock interview",
            FeatureAccent.PRACTICE,
            "/dashboard/practice",
            order = 20,
            assistantPrompt = "Which interview questions should I practise for my next round?"
        )
    )

    override fun getFeatures(): List<MenuEntry> = features

    override val routes: List<NavRoute> = listOf(
        NavRoute("/dashboard/practice", null) { PracticeRoute() },
        NavRoute("/dashboard/practice/interview", null) { InterviewModeRoute() },
        NavRoute("/dashboard/practice/note", null) { InterviewNoteRoute() }
    )

    override fun NavGraphBuilder.build(nav: NavController) {
        composable<PracticeRoute> {
            PracticeScreen(
                nav = nav
            )
        }
        composable<InterviewModeRoute> {
            InterviewModeScreen(
                nav = nav
            )
        }
        composable<InterviewNoteRoute> {
            InterviewNoteScreen(
                route = it.toRoute(),
                nav = nav
            )
        }
    }

    override val key: String = "practice"
}
