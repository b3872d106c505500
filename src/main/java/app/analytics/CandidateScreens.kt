package app.analytics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.components.LocalSnackbarHost
import app.components.PullRefreshBox
import app.feature.Navigator
import app.sheets.ConsentSheet
import app.ui.FindTalentActions
import app.ui.FindTalentContent
import app.ui.ListSectionByType
import app.ui.MyStudentsList
import app.ui.ProfileItemContent
import app.ui.StudentListViewModel
import app.ui.TalentCard
import app.ui.TalentSearchResults
import app.ui.UnlockReasonForm
import app.ui.UnlockRequest
import app.ui.UnlockedContactsList
import app.ui.showBackScreen

@Composable
fun MyStudentsScreen(nav: Navigator) {
  showBackScreen(nav, "My students") { MyStudentsList(nav) }
}

/**
 * Talent search results with pull-to-refresh. A pending unlock request opens a
 * [ConsentSheet] that asks for a reason before the profile is requested or unlocked.
 */
@Composable
fun CandidateProfileSection(
    nav: Navigator,
    ma: StudentListViewModel,
    canRequest: Boolean,
) {
    val talentUiState = ma.uiState.collectAsState()
    val snackbarHost = LocalSnackbarHost.current
    // Keyed on the message, so the effect runs again only when the message changes.
    LaunchedEffect(talentUiState.value.message) { ma.showMessage(snackbarHost, talentUiState.value) }
    // Seeded from the UI state only on first composition. It is then kept across recreation.
    val query = rememberSaveable { mutableStateOf(talentUiState.value.query) }
    // Plain remember, so an open sheet is not restored after the activity is recreated.
    val pendingUnlock = remember { mutableStateOf<UnlockRequest?>(null) }
    PullRefreshBox(false, ma::search) {
        TalentSearchResults(query, talentUiState, pendingUnlock, ma, nav, canRequest)
    }
    val pending = pendingUnlock.value
    if (pending != null) {
        // Keyed on the candidate, so the reason starts empty whenever another candidate is
        // pending.
        val reason = remember(pending.candidateId) { mutableStateOf("") }
        // The reason is shown to the candidate and must have at least 15 characters.
        val reasonError =
            if (reason.value.trim().length < 15)
                "Say briefly why you'd like to see this profile (at least 15 characters). The candidate sees it."
            else null
        // Mode "ask" gives a request title. Any other mode gives an unlock title.
        val title =
            if (pending.mode == "ask") "Ask to see " + pending.displayName()
            else "Unlock " + pending.displayName()
        // Dismissing clears the pending request, and that removes the sheet on the next
        // composition.
        ConsentSheet(title, { pendingUnlock.value = null }, false) {
            UnlockReasonForm(pending, reason, reasonError, ma, talentUiState, pendingUnlock)
        }
    }
}

/**
 * Read-only profile screen of one candidate, titled with the candidate's name when it is known.
 */
@Composable
fun CandidateScreen(
  nav: Navigator,
  candidate: String,
  fullName: String?,
) {
  ScreenSetup()
  // Falls back to a generic title when the full name is null.
  showBackScreen(nav, fullName?.let { "Candidate $it" } ?: "Candidate profile") {
    ProfileItemContent(candidate)
  }
}

/**
 * Find talent screen, with its own top-bar actions.
 */
@Composable
fun FindTalentScreen(nav: Navigator) {
  showBackScreen(nav, "Find talent", actions = { FindTalentActions(nav) }) {
    FindTalentContent(nav)
  }
}

/**
 * Screen listing unlocked profiles and contacts.
 */
@Composable
fun UnlockedContactsScreen(nav: Navigator) {
  showBackScreen(nav, "Unlocked & contacts") { UnlockedContactsList(nav) }
}

// ── Helpers ────────────────────────────────────────────────────────────────

/** Adds a header for [type] and at most 20 of its [items]; adds nothing when [items] is empty. */
fun LazyListScope.addHeaderedItems(
    type: String,
    items: List<Any>,
) {
  if (items.isNotEmpty()) {
    // Header keys start with "h-", so they cannot clash with item keys, which start with the type.
    stickyHeader(key = "h-$type") { ListSectionByType(type) }
    // At most 20 items per section. Keys must be unique in the whole list, so items of one type
    // need distinct string forms.
    items(items.take(20), key = { "$type-$it" }) { item -> TalentCard(item) }
  }
}
