/*
 * Draws one lazy-list item, chosen by an index fixed at construction: a Career Guard section
 * showing a problem count, an empty search result, a padded list, an empty hiring-postings state,
 * or an interview-mode intro. The same countState is read as a Number in branch 0 and as a String
 * in branch 3, and is passed on to callbacks in the other branches, so what it holds must match
 * the index in use. Each click handler is wrapped in remember, keyed on onAction and, where it is
 * passed, countState, so the same handler object is reused across recompositions until those
 * inputs change.
 */
package app.career

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.certify.ui2.DashboardNavAction
import app.components.AppShell
import app.components.CareerComponents
import app.components.NoResultsState
import app.garvenex.RouteHandler
import app.hiring.statusFilters
import app.icons.AppIcons
import app.learn.ui.DashboardNavActions
import app.lists.TryItemList
import app.menu.AppNavigator
import app.privacy.DefaultOptions
import app.share2.DashboardActions
import app.theme.AppPalette
import java.util.Locale

/**
 * Implements the composable function type so an instance can be passed wherever item content
 * taking a LazyItemScope is expected; the scope argument itself is never read.
 */
internal class CareerItemsLambda(private val onAction: AppNavigator, private val countState: MutableState<*>, private val index: Int) : @Composable (LazyItemScope) -> Unit {

	/**
	 * This shorter constructor always selects index 2, the spaced list branch.
	 */
	constructor(countState: MutableState<*>, onAction: AppNavigator) : this(onAction, countState, 2)

	@Composable
	override fun invoke(scope: LazyItemScope) {
		when (index) {
		0 -> {
			// countState.value must be a Number here or the cast throws; a value of 3 gives the
			// pluralize result for 3 with " to check" appended.
			CareerComponents.Section(
				title = ErrorMessages.pluralize((countState.value as Number).toInt(), "thing") + " to check",
				sub = "Career Guard found possible problems with pay, PF or documents.",
				icon = AppIcons.Guard,
				tint = AppPalette.Accent,
				critical = true,
				onClick = remember(onAction) { DashboardNavAction(onAction, 25) },
			)
		}
		1 -> {
			NoResultsState(
				title = "No article matches",
				detail = "Try other words, or ask AI — it knows the whole app.",
				actionLabel = "Ask AI",
				onAction = remember(onAction, countState) { DashboardActions(onAction, countState, 7) },
				icon = AppIcons.NoResults,
			)
		}
		2 -> {
			TryItemList(
				arrangement = Arrangement.spacedBy(10.dp),
				contentPadding = PaddingValues(horizontal = 2.dp),
				content = remember(countState, onAction) { RouteHandler(countState, onAction) },
			)
		}
		3 -> {
			// The Outlined.WorkOff icon is built once and cached.
			val icon: ImageVector = run {
				// DefaultOptions.workOff is shared across every instance, so the vector is built
				// on the first composition of branch 3 and the stored object is reused afterwards.
				val current = DefaultOptions.workOff
				if (current != null) {
					return@run current
				}
				val newIcon = ImageVector.Builder(
					name = "Outlined.WorkOff",
					defaultWidth = 24.0f.dp,
					defaultHeight = 24.0f.dp,
					viewportWidth = 24.0f,
					viewportHeight = 24.0f,
					autoMirror = false,
				).apply {
					addPath(
						pathData = PathBuilder().apply {
							// Coordinates use the 24 by 24 viewport declared above, which matches
							// the 24 dp default size, so one unit is one dp when drawn at that
							// size.
							moveTo(10.0f, 4.0f)
							horizontalLineToRelative(4.0f)
							verticalLineToRelative(2.0f)
							horizontalLineToRelative(-3.6f)
							lineToRelative(2.0f, 2.0f)
							horizontalLineTo(20.0f)
							verticalLineToRelative(7.6f)
							lineToRelative(2.0f, 2.0f)
							verticalLineTo(8.0f)
							curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
							horizontalLineToRelative(-4.0f)
							verticalLineTo(4.0f)
							curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
							horizontalLineToRelative(-4.0f)
							curveToRelative(-0.99f, 0.0f, -1.8f, 0.7f, -1.96f, 1.64f)
							lineTo(10.0f, 5.6f)
							verticalLineTo(4.0f)
							close()
							moveTo(3.4f, 1.84f)
							lineTo(1.99f, 3.25f)
							lineTo(4.74f, 6.0f)
							horizontalLineTo(4.0f)
							curveToRelative(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
							lineTo(2.0f, 19.0f)
							curveToRelative(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
							horizontalLineToRelative(15.74f)
							lineToRelative(2.0f, 2.0f)
							lineToRelative(1.41f, -1.41f)
							lineTo(3.4f, 1.84f)
							close()
							moveTo(4.0f, 19.0f)
							verticalLineTo(8.0f)
							horizontalLineToRelative(2.74f)
							lineToRelative(11.0f, 11.0f)
							horizontalLineTo(4.0f)
							close()
						}.nodes,
						fill = SolidColor(Color.Black),
					)
				}.build()
				DefaultOptions.workOff = newIcon
				newIcon
			}
			// first throws NoSuchElementException unless some statusFilters pair has a first
			// element equal to the String in countState; the pair's second element becomes the
			// label.
			val selected = statusFilters.first { filter -> filter.first == countState.value as String }.second
			// Lowercasing with Locale.ROOT keeps the title the same on every device locale, so a
			// label "Open" yields "No open postings".
			NoResultsState(
				title = "No ${selected.lowercase(Locale.ROOT)} postings",
				detail = "Create and edit postings in the web portal; they appear here to manage candidates on the go.",
				actionLabel = "Open hiring on the web",
				onAction = remember(onAction) { DashboardNavActions(onAction, 23) },
				icon = icon,
			)
		}
		else -> {
			// Covers index 4 and every other value outside 0 to 3, including negative ones.
			AppShell.Intro(
				icon = AppIcons.Interview,
				title = "Practise out loud",
				subtitle = "Interview mode",
				detail = "The phone asks, you answer by voice, AI tells you what to fix.",
				tint = AppPalette.Accent,
				onClick = remember(onAction, countState) { DashboardActions(onAction, countState, 9) },
			)
		}
		}
	}
}
