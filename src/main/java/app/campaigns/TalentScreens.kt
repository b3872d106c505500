/*
 * Screen composables for the talent flow, most of them thin wrappers that pass a title to Feature.
 * ProfileScreen keeps the search query and the profile picked for unlocking, shows view-model
 * messages as snackbars, and opens a dialog whose reason must reach 15 trimmed characters.
 * addCandidateSection adds a group of rows under a sticky header to a lazy list.
 */
package app.campaigns

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.hiring.NoteViewModel
import app.hiring.TalentProfile
import app.menu.NavController

@Composable
fun StudentsScreen(nav: NavController) {
    Feature(nav, title = "My students") { LockedPreview(nav) }
}

@Composable
fun ProfileScreen(nav: NavController, vm: NoteViewModel, unlock: Boolean) {
    val state = vm.state.collectAsState()
    val snackbar = LocalSnackbarHostState.current
    val message = state.value.message
    // Keyed on message, so each new message is shown once; the same message arriving again does
    // not show a second snackbar.
    LaunchedEffect(message) {
        state.value.message?.let { snackbar.showSnackbar(it) }
    }
    // Seeded from the view-model query only on first composition, then saved across configuration
    // changes.
    val query = rememberSaveable { mutableStateOf(state.value.query) }
    // Profile whose unlock dialog is open, if any
    val selected = remember { mutableStateOf<TalentProfile?>(null) }
    RefreshableContent(state.value.refreshing, vm::search) {
        TalentSearchList(query, state.value, selected, vm, nav, unlock)
    }
    val profile = selected.value
    if (profile != null) {
        // Keyed on profile id, so picking a different profile starts with an empty reason.
        val reason = remember(profile.id) { mutableStateOf("") }
        val error = reasonError(reason.value)
        val title = if (profile.kind == "ask") {
            "Ask to see ${profile.name()}"
        } else {
            "Unlock ${profile.name()}"
        }
        // Dismissing the dialog clears the selection, which removes the dialog on the next
        // composition.
        FormDialog(title, { selected.value = null }, false) {
            UnlockRequestForm(profile, reason, error, vm, state.value, selected)
        }
    }
}

private fun reasonError(reason: String): String? =
    if (reason.trim().length < 15) {
        "Say briefly why you'd like to see this profile (at least 15 characters). The candidate sees it."
    } else {
        null
    }

@Composable
fun CandidateScreen(candidate: String, from: String?, nav: NavController) {
    ScreenSetup()
    Feature(nav, title = if (from == null) "Candidate profile" else "Candidate $from") { OrgSection(candidate) }
}

@Composable
fun FindTalentScreen(nav: NavController) {
    Feature(nav,
        title = "Find talent",
        header = { HeaderBar(nav) },
    ) { NavDestinationContent(nav) }
}

@Composable
fun UnlockedContactsScreen(nav: NavController) {
    Feature(nav, title = "Unlocked & contacts") { NavDestinationContent(nav) }
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.addCandidateSection(title: String, list: List<TalentProfile>) {
    if (list.isEmpty()) return
    stickyHeader(key = "h-$title") { StatusLinkRow(title) }
    // At most the first 20 profiles are shown; keys include the title, so the same id in two
    // sections stays unique.
    items(list.take(20), key = { "$title-${it.id}" }) { ContactRowsFactory(it) }
}
