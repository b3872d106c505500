/*
 * Adapts a captured set of haptics, callbacks, navigator, context and tab state into a
 * single-argument function that forwards each CaptureAction to runCapture.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions2.Haptics
import app.jobs.ui.runCapture
import app.menu.AppNavigator

class CaptureActionReference(
    val haptics: Haptics,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val navController: AppNavigator,
    val context: Context,
    val selectedTab: MutableState<String>,
) : (CaptureAction) -> Unit {
    override fun invoke(action: CaptureAction) {
        // Every stored value is passed through unchanged on each call, together with the action.
        runCapture(
            haptics = haptics,
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            navController = navController,
            context = context,
            selectedTab = selectedTab,
            action = action,
        )
    }
}
