/*
 * Registers the Explore area with the app's feature system: menu entries for companies, reviews,
 * grades, institutions, the skills catalogue and the user's own reviews; deep-link templates that
 * turn a path's parameters into typed routes; and the screens bound to each route class. The
 * company, institution and catalogue page links all pass their slug, or the id parameter when slug
 * is absent, through routeForSlug. routeForSlug then picks a fixed screen, a term page or a
 * listing fallback. attach binds a screen to each of the seven route classes used in this file.
 */
package app.reviews

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import alumni.ui2.CompanyReviewsScreen
import alumni.ui2.GradesScreen
import alumni.ui2.KindScreen
import alumni.ui2.MyReviewsScreen
import alumni.ui2.TermScreen
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.GradesRoute
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute
import com.fenlelix.onecareer.feature.explore.MyReviewsRoute
import com.fenlelix.onecareer.feature.explore.ReviewsRoute
import com.fenlelix.onecareer.feature.explore.TermRoute

/**
 * Feature module for Explore: companies, their reviews and grades, institutions and the
 * skills catalogue.
 */
public object ExploreFeature : Feature {

  /**
   * Feature key. The menu entries below use order values 10 to 60 in steps of ten, and only My
   * reviews has no webPath.
   */
  override val key: String = "explore"

  /** Menu entries of the Explore area. */
  override val links: List<MenuEntry> = listOf(
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "Companies",
      icon = Icons.Companies,
      module = FeatureId.COMPANIES,
      route = CompaniesRoute(),
      description = "Employers, pay, interviews and reviews",
      tone = Accent.Companies,
      webPath = "/companies",
      order = 10,
      ask = "Which companies suit someone like me?",
    ),
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "Company reviews",
      icon = Icons.Reviews,
      module = FeatureId.REVIEWS,
      route = ReviewsRoute(),
      description = "Read reviews by stars, topic and role",
      tone = Accent.Reviews,
      webPath = "/companies/reviews",
      order = 20,
    ),
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "Company grades",
      icon = Icons.Grades,
      module = FeatureId.REVIEWS,
      route = GradesRoute(),
      description = "OC-Grade leaderboards by industry",
      tone = Accent.Grades,
      webPath = "/companies/grades",
      order = 30,
    ),
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "Institutions",
      icon = Icons.Institutions,
      module = FeatureId.INSTITUTIONS,
      route = InstitutionsRoute(),
      description = "Colleges and course providers",
      tone = Accent.Institutions,
      webPath = "/institutions",
      order = 40,
    ),
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "Skills & roles",
      icon = Icons.Catalogue,
      module = FeatureId.ROLES,
      route = CatalogueRoute(),
      description = "What each skill, role and certificate is worth",
      tone = Accent.Grades,
      webPath = "/catalogue",
      order = 50,
      ask = "Which skills should I learn next for my role?",
    ),
    MenuEntry(
      hub = FeatureArea.EXPLORE,
      label = "My reviews",
      icon = Icons.Reviews,
      module = FeatureId.REVIEWS,
      route = MyReviewsRoute,
      description = "Reviews you wrote and their status",
      tone = Accent.MyReviews,
      order = 60,
    ),
  )

  /** Deep-link paths, their kind and the route each one opens. */
  override val literals: List<DeepLink> = listOf(
    DeepLink("/companies/reviews", null) { ReviewsRoute() },
    DeepLink("/companies/grades", null) { GradesRoute() },
    DeepLink("/companies/{slug}", "company") {
      // Slug absent and id "acme" gives TermRoute("acme"); with neither, or an empty value, the
      // result is an unfiltered CompaniesRoute. Because routeForSlug maps "reviews" and "grades"
      // itself, /companies/reviews still gives ReviewsRoute if it ever reaches this template.
      routeForSlug(it["slug"] ?: it["id"]) { CompaniesRoute() }
    },
    DeepLink("/companies", null) { CompaniesRoute(it["q"]) },
    DeepLink("/institutions/{slug}", "institution") {
      // Same slug-or-id rule as for companies, but the fallback is a RouteFactory built from the
      // parameter map with selector 2 rather than a fixed listing route.
      routeForSlug(it["slug"] ?: it["id"], RouteFactory(it, 2))
    },
    DeepLink("/institutions", null) { InstitutionsRoute(it["q"]) },
    DeepLink("/catalogue/{slug}", "taxonomy_term") {
      // Catalogue slugs resolve the same way, with RouteFactory over the map and selector 0 as
      // fallback; a slug of "grades" here opens GradesRoute too.
      routeForSlug(it["slug"] ?: it["id"], RouteFactory(it, 0))
    },
    DeepLink("/catalogue", null) {
      // Both kind and q pass through unchecked; an unrecognised kind is resolved later by the
      // CatalogueRoute destination in attach.
      CatalogueRoute(it["kind"], it["q"])
    },
    DeepLink("/dashboard/reviews", "term_review") { MyReviewsRoute },
  )

  /**
   * Resolves a slug to its destination: "reviews" and "grades" open those screens, any other
   * slug its term page; a missing or empty slug falls back to [directory].
   */
  public fun routeForSlug(slug: String?, directory: () -> Any): Any =
    when (slug) {
      // Null and empty are treated alike, and directory is only invoked on these two branches.
      // Every other string becomes a term page, so "python" gives TermRoute("python").
      null -> directory()
      "" -> directory()
      "reviews" -> ReviewsRoute()
      "grades" -> GradesRoute()
      else -> TermRoute(slug)
    }

  /**
   * Each destination reads its typed route from the back-stack entry with toRoute, so every route
   * class registered here must be serializable for type-safe navigation.
   */
  override fun NavGraphBuilder.attach(nav: Navigator) {
    // Companies and institutions reuse KindScreen with a one-element kind list equal to the
    // selected kind, plus the optional search text q.
    composable<CompaniesRoute> { KindScreen(nav, listOf(PartyType.COMPANY), PartyType.COMPANY, it.toRoute<CompaniesRoute>().q) }
    composable<InstitutionsRoute> { KindScreen(nav, listOf(PartyType.INSTITUTION), PartyType.INSTITUTION, it.toRoute<InstitutionsRoute>().q) }
    composable<CatalogueRoute> {
      // The catalogue lists every catalogue kind; a kind it doesn't know opens on skills.
      val route = it.toRoute<CatalogueRoute>()
      // The full VALUES list is offered, and the selected kind is the first one whose value equals
      // route.kind, so list order decides any tie.
      KindScreen(nav, PartyType.VALUES, PartyType.VALUES.firstOrNull { k -> k.value == route.kind } ?: PartyType.SKILL, route.q)
    }
    composable<TermRoute> { TermScreen(nav, it.toRoute<TermRoute>().slug) }
    composable<ReviewsRoute> { CompanyReviewsScreen(nav, it.toRoute<ReviewsRoute>().c) }
    composable<GradesRoute> { GradesScreen(nav, it.toRoute<GradesRoute>().industry) }
    // MyReviewsRoute is an object, so this destination reads no arguments from the entry.
    composable<MyReviewsRoute> { MyReviewsScreen(nav) }
  }
}
