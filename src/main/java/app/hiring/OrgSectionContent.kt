/*
 * Renders one of three org sections, chosen by kind. Branch 0 shows an action target list for a
 * string input. Branch 1 shows a candidate profile with decision and ask-to-connect dialogs. Any
 * other value shows a reference list whose picker is opened through a caller-owned boolean state.
 * Each branch gets its view model from viewModel under a key built from the input or the org id,
 * so repeated compositions with the same key reuse one instance. Dialogs open when list callbacks
 * set local states and close when dismiss or confirm clears them.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import components.AppDialog
import components.ErrorState
import app.di.RepositoryLocal
import nav.LocalNavigator
import theme.Dimens
import theme.LocalSnackbarHost
import widgets.ConfirmDialog
import widgets.ReferencePicker

/** Content of one org section; [kind] selects the section and [input] is its argument. */
class OrgSectionContent(
  private val kind: Int,
  private val input: Any?,
) {
  @Composable
  operator fun invoke(org: OrgSummary, list: List<*>) {
    // Branches 0 and 1 cast input to String, and the other branch casts it to MutableState, so a
    // mismatched input throws ClassCastException.
    when (kind) {
      0 -> {
        val s = input as String
        val key = "org-drive-$s"
        val container = RepositoryLocal.current
        val vm: ActionTarget = viewModel(key = key) { ActionTarget(container, s) }
        val container1 = RepositoryLocal.current
        // DataSync is rebuilt only when the container instance changes, not on every
        // recomposition.
        val dataSync = remember(container1) { DataSync(container1.client) }
        val busy = vm.other.collectAsState()
        val navigator = LocalNavigator.current
        val state = remember { mutableStateOf<PendingAction?>(null) }
        // Only confirmed is saveable, so it survives configuration changes while the pending
        // action in state does not.
        val confirmed = rememberSaveable { mutableStateOf(false) }
        ActionTargetList(vm, null, 0) { target, action ->
          onDriveAction(navigator, vm, dataSync, s, busy, state, confirmed, target, action)
        }
        // Copying to a local lets the dialog read a non-null value for its title and content.
        val stateValue = state.value
        if (stateValue != null) {
          AppDialog(stateValue.title, { state.value = null }, false) {
            PendingActionContent(stateValue, vm, dataSync, busy, state)
          }
        }
      }
      1 -> {
        val a3 = org.id
        val s = input as String
        // The org id is part of the key, so the same string under two orgs gets separate view
        // models. The factory runs only on first creation, so the org passed then is the one the
        // view model keeps.
        val key = "org-tp-$a3-$s"
        val container = RepositoryLocal.current
        val vm: CandidateViewModel = viewModel(key = key) { CandidateViewModel(container, org, s) }
        val state = vm.state.collectAsState()
        val snackbar = LocalSnackbarHost.current
        val navigator = LocalNavigator.current
        val message = state.value.message
        // The effect restarts whenever message changes. It shows the snackbar, waits for it, then
        // clears the message; a null message does nothing.
        LaunchedEffect(message) {
          state.value.message?.let {
            snackbar.showSnackbar(it)
            vm.clearMessage()
          }
        }
        val uiState = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(false) }
        val profile = state.value.profile
        // An error is shown only when there is no profile; once a profile exists, any error is
        // ignored and the list is drawn.
        if (profile == null && state.value.error != null) {
          val err = state.value.error!!
          ErrorState(err, onRetry = vm::refresh)
        } else if (profile == null) {
          EmptyState()
        } else {
          LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = Dimens.contentPadding,
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
          ) {
            candidateItems(profile, navigator, state, vm, uiState, loading)
          }
        }
        val selected = uiState.value
        if (selected != null) {
          ConfirmDialog(
            selected,
            onDismiss = { uiState.value = null },
            onConfirm = { reason, note, notify ->
              vm.decide(selected, reason, note, notify)
              uiState.value = null
            },
          )
        }
        if (loading.value) {
          // These are remembered inside the if block, so they are dropped when the dialog closes
          // and start empty on the next open.
          val subject = remember { mutableStateOf("") }
          val note = remember { mutableStateOf("") }
          AppDialog("Ask to connect", { loading.value = false }, false) {
            AskToConnectForm(org, vm, subject, note, state, loading)
          }
        }
      }
      else -> {
        // Keyed only by org id, so input does not affect which view model is reused.
        val s = "org-ref-" + org.id
        val container = RepositoryLocal.current
        val vm: ActionTarget = viewModel(key = s) { ActionTarget(container, org) }
        val hostState = vm.hostState.collectAsState()
        val other = vm.other.collectAsState()
        val container1 = RepositoryLocal.current
        val sync = remember(container1) { DataSync(container1.client) }
        val navigator = LocalNavigator.current
        val mine = remember { mutableStateOf("mine") }
        ActionTargetList(vm, null, 0) { target, action ->
          onReferenceAction(navigator, mine, target, action)
        }
        // The generic type is erased, so at runtime only MutableState itself is checked.
        @Suppress("UNCHECKED_CAST")
        val open = input as MutableState<Boolean>
        if (open.value) {
          val list2 = hostState.value.data?.items ?: emptyList()
          val flag = other.value
          ReferencePicker(
            list2,
            flag,
            { open.value = false },
            { name, email, phone, relation, note ->
              vm.requestReference(sync, name, email, phone, relation, note)
              // The picker closes right after the request is started, without waiting for its
              // result.
              open.value = false
            },
          )
        }
      }
    }
  }
}
