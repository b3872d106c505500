/*
 * Two composable content blocks decide what an organisation screen shows from OrgSummary alone and
 * ignore their list argument. The campus block switches on org.type and passes the query and
 * invite flag, held in caller-owned MutableState, down to the placement tabs, so edits there
 * recompose this block. The question bank block switches on org.role. Non-interviewers get a view
 * model keyed per org, whose state drives a two-tab column, a snackbar for pending messages and an
 * add-question dialog toggled by addDialogVisible.
 */
package app.hiring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import app.actions2.renderPathItem

/**
 * Campus hiring content for an organisation: institutes get the placement tabs,
 * companies get the campus drives, others see an explanation.
 */
internal class OrgContentLambda(
    private val navController: NavController,
    private val titleState: MutableState<String>,
    private val actions: MutableState<Boolean>,
) {

    val content: @Composable (OrgSummary, List<*>) -> Unit = { org, _ ->
        when (org.type) {
            "institute" -> {
                val query = titleState.value
                val onQueryChange: (String) -> Unit = { titleState.value = it }
                // This local shadows the field, so the invite lambda below must use this.actions
                // to write the field rather than the captured Boolean.
                val actions = actions.value
                val invite: () -> Unit = { this.actions.value = true }
                showPlacementTabs(navController, org, query, onQueryChange, actions, invite)
            }

            "company" -> {
                showCampusDriveScreen(navController, org)
            }

            else -> {
                renderPathItem(
                    icon = campusHiringIcon,
                    title = "Campus hiring",
                    message = "Placement drives are for verified colleges and the companies they invite.",
                )
            }
        }
    }
}

/** Question bank content: interviewers see an explanation, recruiters get the question list and the interview kits. */
internal class QuestionBankContentLambda(
    private val navController: NavController,
    private val selectedTab: MutableState<Int>,
    private val addDialogVisible: MutableState<Boolean>,
) {

    val content: @Composable (OrgSummary, List<*>) -> Unit = { org, _ ->
        if (org.role == "interviewer") {
            renderPathItem(
                icon = questionBankIcon,
                title = "Question bank is for recruiters",
                message = "Your interview kit shows the questions for each round.",
            )
        } else {
            val container = LocalAppContainer.current
            // Keyed by org id, for example "org-qb-7", so each organisation keeps its own
            // instance; the factory runs only when no instance exists under that key.
            val viewModel: QuestionBankViewModel = viewModel(
                key = "org-qb-" + org.id,
                factory = viewModelFactory {
                    initializer { QuestionBankViewModel(container, org) }
                },
            )
            val state = viewModel.state.collectAsState()
            val snackbarHostState = LocalSnackbarHostState.current
            val message = state.value.message
            // Restarts whenever the message changes and re-reads the current value. A null value
            // returns early, so nothing is shown; otherwise showSnackbar suspends until the
            // snackbar leaves, and clearMessage runs only after that.
            LaunchedEffect(message) {
                val text = state.value.message ?: return@LaunchedEffect
                snackbarHostState.showSnackbar(text)
                viewModel.clearMessage()
            }
            Column(Modifier.fillMaxSize()) {
                TabRow(selectedTabIndex = selectedTab.value) {
                    QuestionBankTabs(selectedTab)
                }
                // Index 0 shows the question list; any other index shows the interview kits.
                if (selectedTab.value == 0) {
                    QuestionList(state.value, viewModel)
                } else {
                    InterviewKits(navController, org)
                }
            }
            if (addDialogVisible.value) {
                // Both dismiss and save hide the dialog; save first passes the entered value to
                // addQuestion.
                AddQuestionDialog(
                    state.value,
                    onDismiss = { addDialogVisible.value = false },
                    onSave = {
                        viewModel.addQuestion(it)
                        addDialogVisible.value = false
                    },
                )
            }
        }
    }
}
