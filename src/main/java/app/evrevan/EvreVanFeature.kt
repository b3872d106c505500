/*
 * Registers the hiring job board as an app feature: one menu entry under the jobs area, two
 * web-path deep links and two navigation destinations. The board link rebuilds its route from
 * query parameters, with responsive true only for the exact string "true". The posting link reads
 * the id path segment. attach ties each route type to its screen.
 */
package app.evrevan

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.catalog.FeatureId
import app.common.AppIcons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute

object EvreVanFeature : Feature {
 /**
  * Also serves as the key the board deep link is registered under.
  */
 override val key = "evrevan"
 /**
  * A single menu entry under JOBS.
  */
 override val links = listOf(
  MenuEntry(
   FeatureArea.JOBS,
   "Job board",
   AppIcons.JobBoard,
   FeatureId.HIRING,
   JobBoardRoute(),
   "Open roles from verified organisations",
   Accent.Hiring,
   webPath = "/dashboard/hiring",
   order = 20,
   ask = "Which open roles match my skills?",
  ),
 )
 /** The board and a posting open from their web paths. */
 override val literals = listOf(
  DeepLink("/dashboard/hiring", key) { JobBoardRoute(it["q"], it["kind"], it["mode"], it["grade"], it["responsive"] == "true", it["tab"]) },
  DeepLink("/dashboard/hiring/{id}", "job_opening") { JobPostingRoute(it.getValue("id")) },
 )

 /**
  * One destination per route type, matching the route types the deep links construct.
  */
 override fun NavGraphBuilder.attach(nav: Navigator) {
  composable<JobBoardRoute> { EvreVanScreen(nav) }
  composable<JobPostingRoute> { JobPostingScreen(nav) }
 }
}
