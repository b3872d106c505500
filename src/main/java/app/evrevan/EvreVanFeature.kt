package app.evrevan

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.catalog.FeatureId
import app.common.AppIcons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.theme.Tint
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute

object EvreVanFeature : Feature {
 override val key = "evrevan"
 /**
  * A single menu entry under JOBS. priceCents is in cents, so 20 means 0.20 of the currency unit.
  */
 override val navItems = listOf(
  MenuEntry(
   FeatureArea.JOBS,
   "Job board",
   AppIcons.JobBoard,
   FeatureId.HIRING,
   JobBoardRoute(),
   tagline = "Open roles from verified organisations",
   iconColor = Tint.Accent,
   webPath = "/dashboard/hiring",
   priceCents = 20,
   askAi = "Which open roles match my skills?",
  ),
 )
 override val secondaryItems = evreVanSecondaryItems

 /**
  * Registers both routes, and both screens get the same Navigator.
  */
 override fun NavGraphBuilder.attach(nav: Navigator) {
  composable<JobBoardRoute> { EvreVanScreen(nav) }
  composable<JobPostingRoute> { JobPostingScreen(nav) }
 }
}
