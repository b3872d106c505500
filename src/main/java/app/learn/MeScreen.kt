package app.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.account.status.MeSummaryDecoder
import app.action.LocalShellState
import app.data.remote.LocalAppContainer
import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.feature.Navigator
import app.feature.filterHubEntries
import app.ui.hub.HubHeader
import com.fenlelix.onecareer.feature.me.MeRoute

/**
 * ME hub: a cached summary of the user's data plus the feature entries of
 * the ME area, without the ME route itself.
 */
@Composable
fun MeScreen(nav: Navigator) {
	val container = LocalAppContainer.current
	val shell = LocalShellState.current

	// Changing this key makes the cached summary load again.
	val refreshKey = remember { mutableIntStateOf(0) }
	// Changing either key or refreshKey restarts the loader, so onRetry below only needs to bump
	// refreshKey to force a new load under the same key.
	val state = rememberCachedState(
		key = "me_summary",
		refreshKey = refreshKey.intValue,
		decode = MeSummaryDecoder::decode,
		fetch = { container.profileRepository.fetch() },
	)
	val summary = state.value

	// The shell's state (pack, stage, visibility, counts) drives the filters
	// directly. The ME route is left out of its own hub.
	val entries = remember(shell) {
		// This is recomputed only when the shell state changes, and the registry list is read
		// again each time.
		val raw = FeatureRegistry.getFeatureList()
		val matched = filterHubEntries(
			area = FeatureArea.ME,
			entries = raw,
			pack = shell.pack,
			stage = shell.stage,
			visibility = shell.visibility,
			communityCounts = shell.communityCounts,
		)
		matched.filterNot { it.entry.route == MeRoute }
	}
	val title = shell.hubLabel(FeatureArea.ME)
	// Remembered per navigator, so the header gets the same back callback across recompositions.
	val atRoot = remember(nav) { nav::back }

	HubHeader(
		title = title,
		onBack = atRoot,
		bottomBar = {
			HubActionBar(nav = nav)
		},
	) {
		MeHubContent(
			state = state,
			summary = summary,
			onRetry = { refreshKey.intValue++ },
			nav = nav,
			entries = entries,
		)
	}
}
