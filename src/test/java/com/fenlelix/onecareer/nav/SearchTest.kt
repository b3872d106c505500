/*
 * Builds the navigation graph at the More route inside a Robolectric activity and drives its
 * search field with Compose test actions. A Navigator is handed to appGraph with a router that has
 * no routes and two no-op callbacks. The app's container is supplied through StoreHolder.store so
 * the pages can reach their data. The test checks that one page's description stays listed for a
 * query it matches, then waits for it to leave the list when the query matches nothing.
 */
package com.fenlelix.onecareer.nav

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.data.remote.StoreHolder
import app.feature.DeepLinkRouter
import app.feature.Navigator
import app.nav.graph.appGraph
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.nav.MoreRoute
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The More route lists every reachable page; search finds a registered feature by name, and a term nothing holds says so. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun moreListsPagesAndSearchFindsFeatureByName() {
        rule.setContent {
            val context = LocalContext.current
            val nav = rememberNavController()
            val navigator = Navigator(nav, context, DeepLinkRouter("https://onecareer.example", emptyList()), "https://onecareer.example", {}, {})
            // The cast to OneCareerApp throws a ClassCastException if the test application is any
            // other class.
            CompositionLocalProvider(StoreHolder.store provides (context.applicationContext as OneCareerApp).requireContainer()) {
                NavHost(nav, startDestination = MoreRoute) { appGraph(navigator) }
            }
        }
        rule.onNodeWithText("Everything that happened, newest first").assertExists()
        // performTextReplacement swaps the whole field text, so each query stands alone rather
        // than being appended to the one before.
        rule.onNodeWithText("Search pages and your records").performTextReplacement("notif")
        rule.onNodeWithText("Everything that happened, newest first").assertExists()
        rule.onNodeWithText("Search pages and your records").performTextReplacement("payroll")
        // The list filters as the query settles.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Everything that happened, newest first").fetchSemanticsNodes().isEmpty() }
        // The empty state quotes the query in curly quotation marks, written here as Unicode
        // escapes.
        rule.onNodeWithText("Nothing matches \u201cpayroll\u201d").assertExists()
    }
}
