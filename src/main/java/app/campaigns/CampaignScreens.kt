/*
 * Composable screens for assessment campaigns: a campaign list, a campaign detail screen, a filter
 * card, a refreshable row list and a progress panel. The detail screen gets a CampaignViewModel
 * for one campaign id, collects its uiState and passes that state, together with small pieces of
 * local Compose state, into helper composables. A status change takes two steps: a status is held
 * as pending, and then confirmStatus opens an AlertDialog whose confirm button passes the status
 * and a note to the view model. A progress action waits in pendingAction until ConfirmDialog
 * confirms it.
 */
package app.campaigns

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppCard
import app.di.LocalAppContainer
import app.hiring.CampaignUiState
import app.hiring.CampaignViewModel
import app.hiring.ConfirmDialog
import app.hiring.FINAL_STATUSES
import app.hiring.ProgressAction
import app.hiring.ResultFilters
import app.hiring.STATUS_OPTIONS
import app.navigation.AppNavigator
import app.profiles.LocalProfileRepository
import app.state.Loaded
import app.ui.AppScaffold
import app.ui.RefreshableBox

@Composable
fun showCampaignList(nav: AppNavigator) {
   AppScaffold(
      title = "Assessment campaigns",
      onBack = nav::back,
      centerTitle = false,
      actions = { CampaignListActions(nav) },
      content = { CampaignListContent(nav) },
   )
}

@Composable
fun showCampaignDetail(nav: AppNavigator, id: String) {
   // Because the key includes the id, each campaign gets its own CampaignViewModel instead of
   // reusing the one created for the first campaign opened.
   val key = "org-camp-$id"
   val container = LocalAppContainer.current
   val vm: CampaignViewModel = viewModel(key = key) { CampaignViewModel(container, id) }
   val uiState by vm.uiState.collectAsState()
   val snackbarHostState = remember { SnackbarHostState() }
   // Because the effect is keyed on the name, it restarts whenever the name changes. A null name
   // exits early. onNameShown runs only after showSnackbar returns, so a restart that happens
   // while the snackbar is still showing skips it.
   LaunchedEffect(uiState.name) {
      val name = uiState.name ?: return@LaunchedEffect
      snackbarHostState.showSnackbar(name)
      vm.onNameShown()
   }
   // rememberSaveable keeps the filter panel's open state across configuration changes, while the
   // pending and confirm statuses below use plain remember and are lost.
   val showFilters = rememberSaveable { mutableStateOf(false) }
   val pendingStatus = remember { mutableStateOf<String?>(null) }
   val confirmStatus = remember { mutableStateOf<String?>(null) }
   // Whether the pending status is one of the final statuses.
   val isFinal = pendingStatus.value in FINAL_STATUSES

   AppScaffold(
      title = uiState.subtitle,
      onBack = nav::back,
      centerTitle = false,
      actions = { CampaignDetailActions(nav, id) },
      snackbarHostState = snackbarHostState,
      floatingActionButton = { StatusFab(showFilters, uiState, isFinal, confirmStatus) },
      content = { CampaignDetailContent(pendingStatus, showFilters, uiState, id, vm, nav, isFinal) },
   )

   val status = confirmStatus.value
   if (status != null) {
      // Keyed on status, so the note starts empty again whenever a different status is being
      // confirmed.
      val note = remember(status) { mutableStateOf("") }
      // confirmStatus must hold a value that appears as the second element of some STATUS_OPTIONS
      // pair, because first throws when nothing matches. The pair's first element is used as the
      // label.
      val label = STATUS_OPTIONS.first { it.second == status }.first
      AlertDialog(
         onDismissRequest = { confirmStatus.value = null },
         confirmButton = { StatusConfirmButton(vm, status, note, confirmStatus, label) },
         dismissButton = { StatusDismissButton(confirmStatus) },
         title = { StatusDialogTitle(label, uiState) },
         text = { StatusNoteField(status, note) },
      )
   }
}

@Composable
fun showCampaignStats(
   state: ResultFilters,
   role: String,
   enabled: Boolean,
   onApply: (ResultFilters, String) -> Unit
) {
   // Each draft is keyed on its incoming value, so unsaved edits are discarded whenever the caller
   // passes new filters or a new role.
   val draft = remember(state) { mutableStateOf(state) }
   val roleText = remember(role) { mutableStateOf(role) }
   // A null minimum shows as an empty field. For example, a scoreMin of 70 shows as "70".
   val minScore = remember(state) { mutableStateOf(state.scoreMin?.toString() ?: "") }
   val minPercentile = remember(state) { mutableStateOf(state.percentileMin?.toString() ?: "") }
   AppCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
      FilterForm(draft, enabled, minScore, minPercentile, roleText, onApply)
   }
}

@Composable
fun showCampaignRows(
   nav: AppNavigator,
   id: String,
   uiState: CampaignUiState,
   vm: CampaignViewModel,
   canEdit: Boolean
) {
   // Starts collapsed each time this composable enters composition, and is shared with
   // CampaignRowList so the row list can toggle it.
   val expanded = remember { mutableStateOf(false) }
   RefreshableBox(refreshing = uiState.isLoading, onRefresh = vm::reloadRows) {
      CampaignRowList(uiState, canEdit, vm, nav, id, expanded)
   }
}

@Composable
fun showProgressDialog(
   uiState: CampaignUiState,
   vm: CampaignViewModel,
   canEdit: Boolean
) {
   val profiles = LocalProfileRepository.current
   val pendingAction = remember { mutableStateOf<ProgressAction?>(null) }
   // Only a Loaded progress state can report refreshing; any other progress state counts as not
   // refreshing.
   val refreshing = (uiState.progress as? Loaded)?.refreshing == true
   RefreshableBox(refreshing = refreshing, onRefresh = vm::refreshProgress) {
      ProgressContent(uiState, vm, profiles, pendingAction, canEdit)
   }
   val action = pendingAction.value
   if (action != null) {
      // The title is the action label followed by a question mark, and a null description shows as
      // empty text. Only CANCEL and CLOSE are marked destructive.
      ConfirmDialog(
         title = action.label + "?",
         text = action.description ?: "",
         confirmLabel = action.label,
         onConfirm = { vm.applyProgressAction(action) },
         onDismiss = { pendingAction.value = null },
         destructive = action == ProgressAction.CANCEL || action == ProgressAction.CLOSE,
      )
   }
}
