package com.fenlelix.onecareer.nav

import app.feature.DeepLink
import app.feature.DeepLinkRouter
import app.feature.NativeRoute
import app.feature.UrlRoute
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.HubRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Link resolution the shell's pending link and the web handoff rest on. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    private val router = DeepLinkRouter(
        "https://onecareer.example",
        listOf(
            DeepLink("/dashboard") { HomeRoute },
            DeepLink("/hub/{hub}", "hub") { HubRoute(it["hub"] ?: it["id"]!!) },
            DeepLink("/hub/jobs") { HubRoute("JOBS") },
        ),
    )

    @Test
    fun resolvesWebBaseLinksEntitiesAndOtherHosts() {
        assertEquals(NativeRoute(HomeRoute), router.resolve("https://www.onecareer.example/app/dashboard?x=1"))
        // The static segment wins over the placeholder.
        assertEquals(NativeRoute(HubRoute("JOBS")), router.resolve("/hub/jobs"))
        assertEquals(NativeRoute(HubRoute("GROW")), router.resolve("onecareer://open?entity_type=HUB&entity_id=GROW"))
        // An unknown path on the web base goes to the web (handoff); another host stays as it is.
        assertEquals(UrlRoute("https://onecareer.example/no/such/page"), router.resolve("https://onecareer.example/no/such/page"))
        assertEquals(UrlRoute("https://other.example/x"), router.resolve("https://other.example/x"))
        assertEquals(UrlRoute("https://other.example/x"), router.resolve("onecareer://open?link=https://other.example/x"))
        assertEquals(UrlRoute("https://onecareer.example/dashboard/notifications"), router.resolve("onecareer://open?entity_type=nope&entity_id=1"))
    }
}
