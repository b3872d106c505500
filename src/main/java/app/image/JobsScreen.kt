/*
 * Builds the jobs dashboard screen and a few small surfaces it and other screens can reuse.
 * JobsScreen gets a DashboardViewModel wired to the container's applications, offers and
 * interviews sources. It copies tier and visibility flags from the shell state into the view
 * model, starts one dashboard load, and collects the UI state, message and refresh state. It then
 * hands all of these to JobsPullToRefreshContent inside a swipe-action card. The card, list and
 * chip composables only wrap match, overview and label content in styled surfaces or a lazy
 * column.
 */
package app.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.action.LocalShellState
import app.ai.ui.FeedComposables
import app.career.DashboardViewModel
import app.career.JobMatch
import app.career.JobsOverview
import app.career.JobsPullToRefreshContent
import app.career.loadDashboard
import app.data.remote.LocalAppContainer
import app.display.AccountTier
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.Navigator
import app.ui3.ShapedSurface
import alumni.ui2.hostEffect

@Composable
fun JobsScreen(nav: Navigator) {
    val shell = LocalShellState.current
    val container = LocalAppContainer.current
    // The initializer runs only when this owner has no view model yet, so the container's sources
    // are read once and later recompositions reuse the same instance.
    val vm: DashboardViewModel = viewModel(factory = viewModelFactory {
        initializer { DashboardViewModel(container.applications(), container.offers(), container.interviews()) }
    })
    // These flags are assigned on every recomposition, so they follow changes in the shell's tier
    // and visibility; resume is enabled only for the STUDENT tier.
    vm.resumeEnabled = shell.stage == AccountTier.STUDENT
    // A feature is shown unless it is hidden by its key or by itself.
    val visibility = shell.visibility
    vm.offersEnabled = !visibility.hiddenKeys.contains(FeatureId.OFFERS.key) &&
        !visibility.hiddenFeatures.contains(FeatureId.OFFERS)
    vm.transitionsEnabled = !visibility.hiddenKeys.contains(FeatureId.TRANSITIONS.key) &&
        !visibility.hiddenFeatures.contains(FeatureId.TRANSITIONS)
    // Keyed on Unit, the load starts once when the screen enters composition, after the flags
    // above were set in that first pass, and not again on recomposition.
    LaunchedEffect(Unit) { vm.loadDashboard() }
    val state by vm.uiState.collectAsState()
    val message by vm.message.collectAsState()
    // Remembered so the same snackbar host survives recomposition; it is shared by the message
    // effect and the card's snackbar slot.
    val snackbar = remember { SnackbarHostState() }
    message.hostEffect(snackbar, vm::consumeMessage)
    val refreshState by vm.refresher.state.collectAsState()
    FeedComposables.SwipeActionCard(
        shell.hubLabel(FeatureArea.JOBS),
        onBack = nav::back,
        subtitle = "Applications, interviews and offers in one place",
        actions = { JobsTopBarActions(nav) },
        snackbarHost = snackbar,
    ) {
        // The content gets the view model along with its collected states, so pull-to-refresh and
        // the lists read from one source.
        JobsPullToRefreshContent(vm = vm, state = state, refreshState = refreshState, nav = nav, shell = shell)
    }
}

@Composable
fun JobMatchCard(match: JobMatch, onClick: () -> Unit) {
    ShapedSurface(onClick = onClick) {
        JobMatchSummary(match)
    }
}

@Composable
fun JobsOverviewCard(overview: JobsOverview, nav: Navigator, expanded: Boolean) {
    // With a transparent color the surface adds only full width and the large shape, and whatever
    // lies behind it stays visible.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = Color.Transparent,
    ) {
        JobsOverviewContent(overview, nav, expanded)
    }
}

@Composable
fun JobMatchList(matches: List<JobMatch>, nav: Navigator) {
    // Items are 6dp apart and centred horizontally; the lazy column composes only the items that
    // are on screen.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        jobMatchItems(matches, nav)
    }
}

@Composable
fun JobsChip(label: String, modifier: Modifier, onClick: () -> Unit) {
    // The modifier has no default, so each caller sets size and placement; the chip itself fixes
    // the circular shape and secondary container color.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Text(label)
    }
}
