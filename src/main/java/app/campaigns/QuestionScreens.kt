/*
 * Composables for the question bank: an add-question dialog that checks its draft before saving,
 * list and row wrappers, a per-organisation question screen backed by a keyed view model, and the
 * top-level bank scaffold. The scaffold holds a search query and an adding flag and passes them to
 * its actions and content.
 */
package app.campaigns

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.RepositoryLocal
import app.hiring.ActionDispatcher
import app.hiring.AppScaffold
import app.hiring.MessageViewModel
import app.hiring.OrgContentLambda
import app.hiring.OrgMembership
import app.hiring.OrgQuestionsViewModel
import app.hiring.QbItem
import app.hiring.QuestionBankRepository
import app.hiring.QuestionDraft
import app.hiring.ViewModelContent
import app.navigation.AppNavigator
import app.ui.common.RefreshBox
import app.ui.lists.AppCard
import app.ui.lists.FormDialog
import app.ui.lists.rememberSubmitState

@Composable
fun showAddQuestionDialog(rec: OrgContentLambda, onDismiss: () -> Unit, onSave: (QuestionDraft) -> Unit) {
    // The draft is held with remember, not rememberSaveable, so an unsaved question is lost on a
    // configuration change.
    val state = remember { mutableStateOf(QuestionDraft(3, "", "", "", "technical", "open", "")) }
    // The error is recomputed from the current draft on every recomposition. For example, "  What
    // is DI?  " trims to 11 characters and passes the length rule.
    val value = state.value
    // First failing rule wins; null means the draft can be saved.
    val error = if (value.question.trim().length < 10) "Write the question (at least 10 characters)."
        else if (value.difficulty !in 1..5) "Difficulty is 1 to 5."
        else if (!QuestionBankRepository.questionTypes.contains(value.questionType)) "Pick a question type."
        else if (!QuestionBankRepository.roundTypes.contains(value.roundType)) "Pick a round type."
        else null
    val submitState = rememberSubmitState()
    FormDialog("Add a question", onDismiss, false) { AddQuestionForm(error, rec, submitState, onSave, state) }
}

@Composable
fun showSearchBar(state: OrgContentLambda, viewModel: MessageViewModel) {
    // The expanded flag starts from the refreshing value at first composition only. Later refresh
    // changes do not update it.
    val expanded = rememberSaveable { mutableStateOf(state.refreshing) }
    RefreshBox(state.refreshing, viewModel::search) { QuestionBankList(expanded, viewModel, state) }
}

@Composable
fun showLoadingIndicator(item: QbItem) {
    AppCard(Modifier.fillMaxWidth()) { QuestionRow(item) }
}

@Composable
fun showOrgQuestions(nav: AppNavigator, membership: OrgMembership) {
    // Keying by orgId gives each organisation its own view model in the store. The factory runs
    // only when no instance exists yet for that key.
    val container = RepositoryLocal.current; val key = "org-qbo-" + membership.orgId

    val questionsViewModel = viewModel(key = key) { OrgQuestionsViewModel(container, membership) }
    val state = questionsViewModel.uiState.collectAsState()
    val repositories = RepositoryLocal.current

    // The dispatcher is rebuilt only when the repositories instance changes.
    val tags = remember(repositories) { ActionDispatcher(repositories.client()) }
    ViewModelContent(questionsViewModel, null, 0) { question, action -> onQuestionAction(questionsViewModel, tags, membership, state, nav, question, action) }
}

@Composable
fun showQuestionBank(nav: AppNavigator) {
    // The adding flag uses remember, so it resets on a configuration change, while the query is
    // saveable and survives.
    val adding = remember { mutableStateOf(false) }
    val query = rememberSaveable { mutableStateOf("") }
    AppScaffold(nav, "Question bank", navigationIcon = { BackButton(nav) }, actions = { QuestionBankActions(query, adding) }) { QuestionBankContent(nav, query, adding) }
}
