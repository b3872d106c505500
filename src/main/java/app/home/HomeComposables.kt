/*
 * Defines reusable composable slot lambdas for the home screen: the RowScope ones render a fixed
 * Text label for use as button content, and the LazyItemScope ones render an EditableSection
 * header for use as a lazy list item.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.EditableSection

// Button labels and list section headers of the home screen.
val addTaskButton: @Composable RowScope.() -> Unit = { Text("Add a task") }
val planWithAiButton: @Composable RowScope.() -> Unit = { Text("Plan with AI") }
val quickActionsHeader: @Composable LazyItemScope.() -> Unit = { EditableSection("Quick actions") }
val exploreHubsHeader: @Composable LazyItemScope.() -> Unit = { EditableSection("Explore your hubs") }
val joinNowButton: @Composable RowScope.() -> Unit = { Text("Join now") }
val prepareWithAiButton: @Composable RowScope.() -> Unit = { Text("Prepare with AI") }
