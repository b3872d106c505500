/*
 * Shows the Jobs overview screen. A DashboardViewModel is created through viewModel and started
 * when the screen first composes. Its UI state then picks one of three views: a spinner, an error
 * with a retry button, or the overview list. Messages from the view model appear as snackbars and
 * are cleared once shown. Every tap in the list hands a link string to onNavigate instead of
 * navigating itself, and the jump extension lets a Navigator be passed as that callback.
 */
package app.career

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.load.FailedState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.components.ScreenScaffold

/** Opens [link] the way the overview's callbacks name it (JobsFeature hands `nav::jump` on). */
fun Navigator.jump(link: String) = openLink(link)

/**
 * The Jobs overview: the next step, the pipeline by stage, the counts of interviews and offers,
 * and the top job matches, built by [DashboardViewModel]; each opens its link through [onNavigate].
 */
@Composable
fun JobsOverviewScreen(onBack: () -> Unit, onNavigate: (String) -> Unit, isTopLevel: Boolean) {
    val container = LocalAppContainer.current
    // The factory lambda runs only when no DashboardViewModel is stored for this owner yet, so the
    // container captured on that first call is the one the view model keeps.
    val vm: DashboardViewModel = viewModel { DashboardViewModel(container) }
    // Keyed on the view model, so start runs once for each instance and not on every
    // recomposition.
    LaunchedEffect(vm) { vm.start() }
    val state by vm.uiStateFlow.collectAsState()
    val message by vm.messageFlow.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the message. showSnackbar suspends until the snackbar is dismissed, and
    // clearMessage then resets the message so a later identical text changes the key again. A new
    // message arriving while one is showing restarts the effect and cancels the old snackbar.
    LaunchedEffect(message) { message?.let { snackbar.showSnackbar(it); vm.clearMessage() } }
    ScreenScaffold(
        "Jobs overview",
        onBack = if (isTopLevel) null else onBack,
        subtitle = "Your next step, pipeline and matches",
        snackbarHostState = snackbar,
    ) { pad ->
        val current = state
        // state is a delegated property, so it is read once into current above, and the smart
        // casts in these branches rest on that local. Any state that is neither ready nor failed
        // shows the spinner.
        when {
            // ReadyState is matched with a star projection, so its value is cast to JobsOverview
            // before it is laid out.
            current is ReadyState<*> -> JobsOverviewList(current.value as JobsOverview, onNavigate, Modifier.padding(pad))
            current is FailedState -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Couldn't load your jobs overview: ${current.error.message}")
                // Retry calls reload on the same view model, and the new result arrives through
                // uiStateFlow.
                OutlinedButton(onClick = vm::reload) { Text("Retry") }
            }
            else -> CircularProgressIndicator(Modifier.padding(24.dp))
        }
    }
}

/**
 * Lays out one scrolling column in a fixed order: the next-step card, the pipeline rows, a single
 * line of counts, and then the match cards.
 */
@Composable
private fun JobsOverviewList(overview: JobsOverview, onNavigate: (String) -> Unit, modifier: Modifier) {
    // A short list (at most six matches), so it scrolls as one column.
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("NEXT STEP", style = MaterialTheme.typography.labelMedium)
                Text(overview.next.title, style = MaterialTheme.typography.titleMedium)
                Text(overview.next.detail, style = MaterialTheme.typography.bodyMedium)
                // The button opens the next step's own link. The card has no other tap target.
                Button(onClick = { onNavigate(overview.next.link) }) { Text("Open next step") }
            }
        }
        Text("Pipeline", style = MaterialTheme.typography.titleSmall)
        // Each stage row is clickable across its full width and opens that stage's link. The label
        // sits on the left and the count on the right.
        overview.pipeline.forEach { stage ->
            Row(
                Modifier.fillMaxWidth().clickable { onNavigate(stage.link) }.padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(stage.label)
                Text(stage.count.toString(), style = MaterialTheme.typography.titleSmall)
            }
        }
        // Joins the five counts into one line. For example, 3, 1, 2, 0 and 0 read "3 active · 1
        // interviews · 2 valid offers · 0 expiring · 0 expired". The nouns are not made singular.
        Text(
            "${overview.active} active · ${overview.upcoming} interviews · ${overview.validOffers} valid offers · " +
                "${overview.expiring} expiring · ${overview.expired} expired",
            style = MaterialTheme.typography.bodySmall,
        )
        Text("Matches", style = MaterialTheme.typography.titleSmall)
        // With no matches only this text shows, because the forEach below draws nothing.
        if (overview.matches.isEmpty()) Text("No matching openings yet.")
        // Each match card builds its hiring path from openingId instead of reading a stored link.
        overview.matches.forEach { match ->
            Card(Modifier.fillMaxWidth().clickable { onNavigate("/dashboard/hiring/${match.openingId}") }) {
                Column(Modifier.padding(12.dp)) {
                    Text(match.title, style = MaterialTheme.typography.titleSmall)
                    // A blank meta line is left out instead of drawing an empty row.
                    if (match.meta.isNotBlank()) Text(match.meta, style = MaterialTheme.typography.bodySmall)
                    // Puts the tier first and then the chip texts. For example, tier "Strong" with
                    // chips "Remote" and "Senior" reads "Strong match · Remote · Senior".
                    Text(
                        (listOf("${match.tier} match") + match.chips.map { it.text }).joinToString(" · "),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
