/*
 * Composes a NavHost with one text page per tab route above the NavigationContent bar, and checks
 * the two together. The bar takes the current destination from the nav controller's back stack and
 * uses each item's matcher to decide the selected tab. It navigates through the same controller,
 * and sets the shared addOpen state when the centre action is tapped.
 */
package com.fenlelix.onecareer.nav

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.action.NavItem
import app.action.NavigationContent
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.MeTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar: five tabs around the centre action, badges, tab switching, the add flag. */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun fiveTabsWithBadgesSwitchTabsAndCentreActionOpensAdd() {
        val addOpen = mutableStateOf(false)
        rule.setContent {
            val nav = rememberNavController()
            // Read as state, so the bar recomposes each time navigation changes the top entry. The
            // value is null until the graph has a destination.
            val destination = nav.currentBackStackEntryAsState().value?.destination
            val haptics = HapticHelper(LocalView.current, false)
            // Remembered so the list is built once. Each item's lambda tells whether a destination
            // belongs to its route, and the last argument is the badge count: 3 for Jobs and 2 for
            // Me.
            val items = remember {
                listOf(
                    NavItem("Today", Icons.Filled.Home, null, HomeRoute, { d: NavDestination -> d.hasRoute<HomeRoute>() }, 0),
                    NavItem("Journey", Icons.Filled.Home, null, JourneyTab, { d: NavDestination -> d.hasRoute<JourneyTab>() }, 0),
                    NavItem("Jobs", Icons.Filled.Home, null, JobsTab, { d: NavDestination -> d.hasRoute<JobsTab>() }, 3),
                    NavItem("Grow", Icons.Filled.Home, null, GrowTab, { d: NavDestination -> d.hasRoute<GrowTab>() }, 0),
                    NavItem("Me", Icons.Filled.Home, null, MeTab, { d: NavDestination -> d.hasRoute<MeTab>() }, 2),
                )
            }
            Column {
                NavHost(nav, startDestination = HomeRoute) {
                    composable<HomeRoute> { Text("page today") }
                    composable<JourneyTab> { Text("page journey") }
                    composable<JobsTab> { Text("page jobs") }
                    composable<GrowTab> { Text("page grow") }
                    composable<MeTab> { Text("page me") }
                }
                // AnimatedContent draws the bar, in the same Column below the pages.
                NavigationContent(items, destination, haptics, nav, addOpen).AnimatedContent()
            }
        }
        listOf("Today", "Journey", "Jobs", "Grow", "Me").forEach { rule.onNodeWithText(it).assertExists() }
        // The Jobs tab's description combines its label with its badge count of 3.
        rule.onNodeWithContentDescription("Jobs, 3 need attention").assertExists()
        // The unmerged tree keeps the badge's own Text node, which the merged tree folds into its
        // tab.
        rule.onNodeWithText("3", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("2", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("Grow").performClick()
        // Tapping Grow navigates the shared controller, so the Grow page replaces Today.
        rule.onNodeWithText("page grow").assertExists()
        rule.onNodeWithContentDescription("Quick add").performClick()
        // The centre action opens nothing by itself here. It only sets the state passed in.
        assertEquals(true, addOpen.value)
    }
}
