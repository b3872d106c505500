/*
 * Holds fixed composable content lambdas: text labels for buttons built in a RowScope and section
 * headers for LazyItemScope list items.
 */
package app.dashboard2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SectionHeader

internal object ActionButtonContent {
	/**
	 * Each val is created once inside the object, so every caller passes the same lambda instance.
	 */
	val prepareWithAiButton: @Composable RowScope.() -> Unit = { Text("Prepare with AI") }
	val planWithAiButton: @Composable RowScope.() -> Unit = { Text("Plan with AI") }
	val addTaskButton: @Composable RowScope.() -> Unit = { Text("Add a task") }
	val joinNowButton: @Composable RowScope.() -> Unit = { Text("Join now") }

	val quickActionsItem: @Composable LazyItemScope.() -> Unit = { SectionHeader("Quick actions") }
	val exploreHubsItem: @Composable LazyItemScope.() -> Unit = { SectionHeader("Explore your hubs") }
}
