package app.action

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.ai.ui.HapticHelper

/**
 * Click action of a bottom-bar item: opens its tab, popping back to the graph's start and keeping
 * each tab's stack. [kind] tells the items before the centre action (0) from those after it (1).
 */
class MeetingIcon(
    private val item: NavItem,
    private val haptics: HapticHelper,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptics.performHaptic(4)
        navController.navigate(item.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            // Popping to the start saves the stack just left under the start too, so Today (the
            // start) restores none: it would bring back the other tab's screens.
            restoreState = !item.isTab(navController.graph.findStartDestination())
        }
    }
}
