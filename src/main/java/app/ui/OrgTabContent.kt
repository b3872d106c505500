/*
 * Renders one organisation tab: tab 0 shows placement drives chosen by org kind, and any other tab
 * shows the question bank unless the member's role is interviewer. The caller owns the tabIndex
 * and showSheet states, and both branches share them. Institutes read tabIndex as a String portal,
 * while the question bank reads it as a numeric sub-tab index. showSheet serves as canManage for
 * institutes and as the editor-sheet toggle in the question bank.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun OrgTabContent(
    tabId: Int,
    actions: Navigator,
    org: InviteOptions,
    unused: List<*>,
    tabIndex: MutableState<Any?>,
    showSheet: MutableState<Boolean>
) {
    when (tabId) {
        // Placements
        0 -> if (org.kind == "institute") {
            // Institutes get the portal held in tabIndex and use showSheet as canManage.
            // StateUpdater2 and ResetFieldAction are built over those same two states.
            InstitutePlacements(
                actions = actions,
                org = org,
                portal = tabIndex.value as String,
                onPortal = StateUpdater2(tabIndex, 5),
                canManage = showSheet.value,
                onAddDrive = ResetFieldAction(showSheet, 25)
            )
        } else if (org.kind == "company") {
            CompanyPlacements(actions, org)
        } else {
            // An org whose kind is neither institute nor company sees an explanatory empty state
            // instead of placements.
            EmptyState(
                title = "Campus hiring",
                message = "Placement drives are for verified colleges and the companies they invite.",
                icon = AppIcons.campusHiring
            )
        }
        // Question bank
        else -> {
            if (org.role == "interviewer") {
                EmptyState(
                    title = "Question bank is for recruiters",
                    message = "Your interview kit shows the questions for each round.",
                    icon = questionBankIcon
                )
            } else {
                // Question bank view model, keyed per org.
                val container = LocalAppContainer.current
                // The key includes org.id so each org gets its own InterviewViewModel. Without it,
                // the same instance would be reused when another org is shown.
                val vm = viewModel<InterviewViewModel>(
                    key = "org-qb-${org.id}"
                ) { InterviewViewModel(container, org) }
                val state by vm.uiStateFlow.collectAsState()
                val snackbar = LocalSnackbarHostState.current
                // Restarts DraftSyncCoroutine whenever state.message changes, cancelling the run
                // still in progress.
                LaunchedEffect(state.message) { DraftSyncCoroutine(vm, snackbar, state) }
                Column(modifier = Modifier.fillMaxSize()) {
                    TabRow(
                        selectedTabIndex = (tabIndex.value as Number).toInt(),
                        tabs = LambdaWrapper(tabIndex, 12)
                    )
                    // Sub-tab 0 shows this view model's bank, and any other index shows the org's
                    // question pool.
                    if ((tabIndex.value as Number).toInt() == 0) QuestionBankTab(state, vm)
                    else QuestionPoolTab(actions, org)
                }
                // The editor sheet shows only while showSheet is true. Both onDismiss and onSave
                // are built over showSheet, and onSave also gets the view model.
                if (showSheet.value) {
                    QuestionEditorSheet(
                        state = state,
                        onDismiss = ResetFieldAction(showSheet, 27),
                        onSave = ActionHandler2(vm, showSheet, 1)
                    )
                }
            }
        }
    }
}
