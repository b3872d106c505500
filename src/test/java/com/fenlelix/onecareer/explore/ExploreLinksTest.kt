package com.fenlelix.onecareer.explore

import app.feature.DeepLinkRouter
import app.feature.NativeRoute
import app.reviews.ExploreFeature
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.GradesRoute
import com.fenlelix.onecareer.feature.explore.MyReviewsRoute
import com.fenlelix.onecareer.feature.explore.ReviewsRoute
import com.fenlelix.onecareer.feature.explore.TermRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Explore's links: a term's slug opens its page, the reserved slugs their screens, a list link keeps its search and kind. */
@RunWith(RobolectricTestRunner::class)
class ExploreLinksTest {
    private val router = DeepLinkRouter("https://onecareer.example", ExploreFeature.literals)

    private fun open(link: String) = (router.resolve(link) as NativeRoute).route

    @Test
    fun slugsAndListsOpenTheirScreens() {
        assertEquals(TermRoute("acme-widgets"), open("/companies/acme-widgets"))
        assertEquals(GradesRoute(), open("/companies/grades"))
        assertEquals(TermRoute("iit-delhi"), open("/institutions/iit-delhi"))
        // A catalogue term named like a reserved slug opens that screen, never a term page.
        assertEquals(ReviewsRoute(), open("/catalogue/reviews"))
        assertEquals(CompaniesRoute("acme"), open("/companies?q=acme"))
        assertEquals(CatalogueRoute("job_title", "java"), open("/catalogue?kind=job_title&q=java"))
        assertEquals(MyReviewsRoute, open("/dashboard/reviews"))
    }
}
