/*
 * Registers the explore hub in three parts: six menu entries, a table of deep-link paths that turn
 * web URLs and their parameters into typed route objects, and a nav-graph hook that binds each
 * route type to its screen. Deep links and RouteMapper both build slug routes through
 * routeForSlug, so slugs are handled the same way in both. Each screen receives the navigator's
 * navigate and goBack as callbacks rather than the navigator itself.
 */
package app.review

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.features.FeatureId
import app.menu.AppNavigator
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.icons.AppIcons
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.GradesRoute
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute
import com.fenlelix.onecareer.feature.explore.MyReviewsRoute
import com.fenlelix.onecareer.feature.explore.ReviewsRoute
import com.fenlelix.onecareer.feature.explore.TermRoute

/** Explore hub registration. */
object ExploreFeature : FeatureModule {
  override val key = "explore"

  /**
   * The order values rise from 10 to 60 in steps of ten. Three entries share FeatureId.REVIEWS,
   * and only Companies and Skills & roles set an ask prompt. My reviews has a null webPath and is
   * reached through the /dashboard/reviews deep link instead.
   */
  override val routes =
    listOf(
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "Companies",
        icon = AppIcons.Companies,
        module = FeatureId.COMPANIES,
        route = CompaniesRoute(),
        description = "Employers, pay, interviews and reviews",
        tone = AppPalette.Companies,
        webPath = "/companies",
        order = 10,
        ask = "Which companies suit someone like me?",
      ),
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "Company reviews",
        icon = AppIcons.Reviews,
        module = FeatureId.REVIEWS,
        route = ReviewsRoute(),
        description = "Read reviews by stars, topic and role",
        tone = AppPalette.Reviews,
        webPath = "/companies/reviews",
        order = 20,
      ),
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "Company grades",
        icon = AppIcons.Grades,
        module = FeatureId.REVIEWS,
        route = GradesRoute(),
        description = "OC-Grade leaderboards by industry",
        tone = AppPalette.Grades,
        webPath = "/companies/grades",
        order = 30,
      ),
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "Institutions",
        icon = AppIcons.Institutions,
        module = FeatureId.INSTITUTIONS,
        route = InstitutionsRoute(),
        description = "Colleges and course providers",
        tone = AppPalette.Institutions,
        webPath = "/institutions",
        order = 40,
      ),
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "Skills & roles",
        icon = AppIcons.Skills,
        module = FeatureId.ROLES,
        route = CatalogueRoute(),
        description = "What each skill, role and certificate is worth",
        tone = AppPalette.Grades,
        webPath = "/catalogue",
        order = 50,
        ask = "Which skills should I learn next for my role?",
      ),
      MenuEntry(
        hub = NavSection.EXPLORE,
        label = "My reviews",
        icon = AppIcons.Reviews,
        module = FeatureId.REVIEWS,
        route = MyReviewsRoute,
        description = "Reviews you wrote and their status",
        tone = AppPalette.MyReviews,
        webPath = null,
        order = 60,
      ),
    )

  /**
   * Each fixed path is listed before the {slug} pattern under the same prefix. If
   * /companies/reviews matched /companies/{slug}, routeForSlug would still turn slug reviews into
   * ReviewsRoute, so both lead to the same screen. The catalogue slug falls back to an id
   * parameter when slug is absent, and /catalogue passes kind and q through, which are null when
   * missing.
   */
  override val deepLinks =
    listOf(
      NavRoute("/companies/reviews", null) { ReviewsRoute() },
      NavRoute("/companies/grades", null) { GradesRoute() },
      NavRoute("/companies/{slug}", "company") { routeForSlug(it["slug"]) { CompaniesRoute() } },
      NavRoute("/companies", null) { CompaniesRoute() },
      NavRoute("/institutions/{slug}", "institution") { routeForSlug(it["slug"]) { InstitutionsRoute() } },
      NavRoute("/institutions", null) { InstitutionsRoute() },
      NavRoute("/catalogue/{slug}", "taxonomy_term") { routeForSlug(it["slug"] ?: it["id"], FallbackLookup(it, 0)) },
      NavRoute("/catalogue", null) { CatalogueRoute(kind = it["kind"], q = it["q"]) },
      NavRoute("/dashboard/reviews", "term_review") { MyReviewsRoute },
    )

  /**
   * Each composable decodes its route type from the back stack entry. Only the catalogue and term
   * screens read an argument from it, kind and slug respectively; the other screens get just the
   * two navigator callbacks.
   */
  override fun NavGraphBuilder.registerNavGraph(nav: AppNavigator) {
    composable<CompaniesRoute> { CompaniesScreen(nav::navigate, nav::goBack) }
    composable<InstitutionsRoute> { InstitutionsScreen(nav::navigate, nav::goBack) }
    composable<CatalogueRoute> { entry ->
      CatalogueScreen(entry.toRoute<CatalogueRoute>().kind, nav::navigate, nav::goBack)
    }
    composable<TermRoute> { entry ->
      TermScreen(entry.toRoute<TermRoute>().slug, nav::navigate, nav::goBack)
    }
    composable<ReviewsRoute> { ReviewsScreen(nav::navigate, nav::goBack) }
    composable<GradesRoute> { GradesScreen(nav::navigate, nav::goBack) }
    composable<MyReviewsRoute> { MyReviewsScreen(nav::navigate, nav::goBack) }
  }

  /** Maps a slug to its route; a missing or empty slug uses [fallback]. */
  fun routeForSlug(slug: String?, fallback: () -> Any): Any =
    when (slug) {
      // The fallback is called lazily, only on this branch. For example, null or "" runs fallback,
      // "grades" gives GradesRoute, and "data-analyst" gives TermRoute(slug = "data-analyst").
      // Because grades and reviews are checked first, a term whose slug is one of those words
      // cannot be reached through this method.
      null, "" -> fallback()
      "grades" -> GradesRoute()
      "reviews" -> ReviewsRoute()
      else -> TermRoute(slug = slug)
    }
}
