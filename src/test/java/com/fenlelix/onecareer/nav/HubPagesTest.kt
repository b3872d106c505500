/*
 * Checks hub pages two ways: filterHubEntries on a hand-made menu, and the app's navigation graph
 * driven through a Navigator. The second test provides the app container through StoreHolder.store
 * around the graph. It also captures the Navigator out of setContent so the test can open routes
 * itself.
 */
package com.fenlelix.onecareer.nav

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.analytics.filterHubEntries
import app.display.AccountTier
import app.display.DueCount
import app.display.Visibility
import app.feature.DeepLinkRouter
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.nav.graph.appGraph
import app.data.remote.StoreHolder
import com.fenlelix.onecareer.OneCareerApp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.theme.Accent
import com.fenlelix.onecareer.core.model.CountryPack
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.MeTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hub pages: a hub lists its own visible entries with their counts; hub routes open the hub by name. */
@RunWith(RobolectricTestRunner::class)
class HubPagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Every entry routes to its own hub's HubRoute, so only the hub, label, module and order vary.
     */
    private fun entry(hub: FeatureArea, label: String, module: FeatureId, order: Int) =
        MenuEntry(hub, label, Icons.Filled.Home, module, HubRoute(hub.name), "", Accent.Brand, order = order)

    @Test
    fun hubListsItsVisibleEntriesWithCounts() {
        val menu = listOf(
            entry(FeatureArea.JOBS, "Resumes", FeatureId.RESUMES, 1),
            entry(FeatureArea.GROW, "Skills", FeatureId.SKILLS, 2),
            entry(FeatureArea.JOBS, "Payslips", FeatureId.PAYSLIPS, 3),
        )
        // Of three entries only Resumes is kept. Skills belongs to GROW, not the JOBS hub asked
        // for. Payslips is named in the Visibility's first set, and the result leaves it out.
        val shown = filterHubEntries(
            FeatureArea.JOBS, menu, CountryPack.GLOBAL, AccountTier.PRO,
            Visibility(setOf("payslips"), emptySet()), mapOf("resumes" to DueCount(4, 1)),
        )
        assertEquals(listOf("Resumes"), shown.map { it.label })
        // DueCount(4, 1) under the resumes key reads as a total of 4 with 1 due.
        assertEquals("4 · 1 due", shown.single().badgeText())
    }

    @Test
    fun meHubListsRegisteredEntriesAndHubRoutesOpenByName() {
        // lateinit, because the Navigator exists only once setContent has composed.
        lateinit var navigator: Navigator
        rule.setContent {
            val nav = rememberNavController()
            val context = LocalContext.current
            navigator = Navigator(nav, context, DeepLinkRouter("https://onecareer.example", emptyList()), "https://onecareer.example", {}, {})
            // The container comes from requireContainer on the application, which the cast
            // requires to be a OneCareerApp.
            CompositionLocalProvider(StoreHolder.store provides (context.applicationContext as OneCareerApp).requireContainer()) {
                NavHost(nav, startDestination = MeTab) { appGraph(navigator) }
            }
        }
        // The Me hub's Account section lists the registered Notifications entry; opening it navigates.
        rule.onNodeWithText("Account").assertExists()
        rule.onNodeWithText("Everything that happened, newest first").performScrollTo().performClick()
        rule.onNodeWithText("Mark all read").assertExists()
        // NavController calls have to run on the main thread, hence runOnUiThread.
        rule.runOnUiThread { navigator.navigate(HubRoute("GROW")) }
        rule.onNodeWithText("Grow").assertExists()
        // A hub opened by route shows a Back button.
        rule.onNodeWithContentDescription("Back").assertExists()
        // An unknown hub name falls back to Jobs.
        rule.runOnUiThread { navigator.navigate(HubRoute("nowhere")) }
        rule.onNodeWithText("Jobs").assertExists()
    }
}
