/*
 * Turns navigation destinations and organisation tabs into screen content that shares one
 * navigator. Each route destination is a composable lambda that reads its typed arguments from the
 * back stack entry with toRoute and passes them to a screen. The organisation tabs are lambdas
 * that take the current organisation and the list of organisations. Tab state lives either in a
 * ViewModel keyed by the organisation id or in remembered state holders. Dialogs open while a
 * nullable holder, such as a pending action or a selected request, is set, and close when their
 * dismiss callback clears it.
 */
package app.career

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import app.common.AppIcons
import app.common.Failure
import app.common.Loaded
import app.common.Loading
import app.di.LocalAppContainer
import app.errors.AppError
import app.hub.CoursesScreen
import app.hub.LearnScreen
import app.hub.LessonScreen
import app.hub.MentorStudioScreen
import app.hub.MentorsScreen
import app.hub.OffersScreen
import app.hub.SignOfferScreen
import app.idcheck.IdCheckScreen
import app.idcheck.IdVerifyHistoryScreen
import app.idcheck.IdVerifyStatusScreen
import app.insights.InsightsScreen
import app.meet.MeetScreen
import app.meet.MeetingsScreen
import app.messaging.LocalMessenger
import app.navigation.Navigator
import app.offers.AddOfferScreen
import app.offers.OfferScreen
import app.orgs.ApprovalConfirmButton
import app.orgs.ApprovalNoteField
import app.orgs.ApprovalRequest
import app.orgs.ApprovalsList
import app.orgs.ApprovalsViewModel
import app.orgs.AssessmentsList
import app.orgs.AssessmentsViewModel
import app.orgs.ConfirmDialog
import app.orgs.OrgDialogs
import app.orgs.OrgRepository
import app.orgs.OrgStoreScreen
import app.orgs.OrgStoreViewModel
import app.orgs.Organisation
import app.orgs.SkeletonList
import app.orgs.Verification
import app.orgs.handleStoreAction
import app.orgs.loadVerification
import app.orgs.openVerification
import app.orgs.uploadPhoto
import app.orgs.uploadPicked
import app.orgs.uploadVerificationDocument
import app.orgs.verificationItems
import app.screens.ApplicationsScreen
import app.screens.GrowSavedScreen
import app.screens.GrowScreen
import app.screens.HelpArticleScreen
import app.screens.HelpScreen
import app.screens.EvreVanScreen
import app.screens.IdVerifyScreen
import app.screens.JobBoardScreen
import app.screens.JobPostingScreen
import app.screens.NewsScreen
import app.screens.SupportScreen
import app.ui.Dimens
import app.ui.LocalSnackbarHostState
import app.ui.RefreshBox
import app.ui.rememberFilePicker
import app.ui.rememberPhotoPicker
import app.hiring.EmptyState
import app.ui.states.ErrorState
import app.ui.states.LoadingState
import app.ui.states.rememberFeedback

import com.fenlelix.onecareer.feature.grow.NewsRoute
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.help.HelpRoute
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.mentors.MentorsRoute
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute

/**
 * Screen bodies of the navigation destinations and of the organisation tabs,
 * all bound to the shared [navigator].
 */
class OrgDestinations(private val navigator: Navigator) {

    /**
     * Destinations without route arguments ignore the back stack entry and pass only the
     * navigator.
     */
    val grow: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        GrowScreen(navigator)
    }

    val growSaved: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        GrowSavedScreen(navigator)
    }

    /**
     * toRoute<NewsRoute>() rebuilds the typed route from the entry's arguments, so the screen gets
     * the same object that was used to navigate here.
     */
    val news: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        NewsScreen(entry.toRoute<NewsRoute>(), navigator)
    }

    val support: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SupportScreen(navigator)
    }

    /**
     * The query and topic come from the route, so reopening this back stack entry shows the same
     * search.
     */
    val help: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val route = entry.toRoute<HelpRoute>()
        HelpScreen(route.q, route.topic, navigator)
    }

    val helpArticle: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        HelpArticleScreen(entry.toRoute<HelpArticleRoute>().slug, navigator)
    }

    val jobBoard: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        JobBoardScreen(entry.toRoute<JobBoardRoute>(), navigator)
    }

    val jobPosting: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        JobPostingScreen(entry.toRoute<JobPostingRoute>().id, navigator)
    }

    val evreVan: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EvreVanScreen(navigator)
    }

    val idVerifyStatus: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        IdVerifyStatusScreen(navigator)
    }

    /**
     * The retake and change flags pass straight from the route into the screen, in that order,
     * after the navigator.
     */
    val idVerify: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val route = entry.toRoute<IdVerifyRoute>()
        IdVerifyScreen(navigator, route.retake, route.change)
    }

    val idVerifyHistory: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        IdVerifyHistoryScreen(navigator)
    }

    /**
     * The card and t fields are forwarded unchanged; this lambda does not check them.
     */
    val idCheck: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val route = entry.toRoute<IdCheckRoute>()
        IdCheckScreen(route.card, route.t, navigator)
    }

    val applications: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ApplicationsScreen(navigator)
    }

    val insights: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InsightsScreen(navigator)
    }

    val learn: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        LearnScreen(entry.toRoute<LearnRoute>(), navigator)
    }

    val lesson: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        LessonScreen(entry.toRoute<LessonRoute>(), navigator)
    }

    val courses: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CoursesScreen(navigator)
    }

    val meetings: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MeetingsScreen(navigator)
    }

    /**
     * The id, audio and call values are read into locals and passed positionally after the
     * navigator.
     */
    val meet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val route = entry.toRoute<MeetRoute>()
        val id = route.id
        val audio = route.audio
        val call = route.call
        MeetScreen(navigator, id, audio, call)
    }

    val mentors: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        MentorsScreen(entry.toRoute<MentorsRoute>().tab, navigator)
    }

    val mentorStudio: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MentorStudioScreen(navigator)
    }

    val offers: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OffersScreen(navigator)
    }

    val offer: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val route = entry.toRoute<OfferRoute>()
        OfferScreen(route.id, route.tab, navigator)
    }

    val addOffer: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        AddOfferScreen(entry.toRoute<AddOfferRoute>().application, navigator)
    }

    val signOffer: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        SignOfferScreen(entry.toRoute<SignOfferRoute>().id, navigator)
    }

    /**
     * The organisation list is ignored here. The ViewModel key includes the organisation id, so
     * org "42" gets "org-store-42". Switching organisations therefore creates a separate ViewModel
     * instead of returning one built for the previous organisation. Purchases, the pending action
     * and its message use plain remember, so they survive recomposition but not recreation of the
     * screen.
     */
    val orgStore: @Composable (Organisation, List<Organisation>) -> Unit = { org, _ ->
        val container = LocalAppContainer.current
        val viewModel: OrgStoreViewModel = viewModel(key = "org-store-" + org.id) {
            // This factory runs only when no ViewModel exists yet under this key, so the org it
            // captures is the one from the first visit with that id.
            OrgStoreViewModel(container, org)
        }
        val state = viewModel.state.collectAsState()
        val repository = remember(container) { OrgRepository(container.client) }
        val messenger = LocalMessenger.current
        val purchases = remember { mutableStateOf(emptySet<String>()) }
        // Action awaiting confirmation in the dialog below
        val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
        val confirmMessage = remember { mutableStateOf("") }
        OrgStoreScreen(viewModel, null, 0) { item, option ->
            handleStoreAction(
                viewModel, repository, org, confirmMessage, pendingAction, messenger, purchases, state, navigator,
                item, option,
            )
        }
        val action = pendingAction.value
        if (action != null) {
            // The dialog is shown only while handleStoreAction has stored an action in
            // pendingAction. Dismissing it sets pendingAction back to null, which removes the
            // dialog on the next recomposition.
            ConfirmDialog(
                "Are you sure?",
                confirmMessage.value,
                "Continue",
                action,
                { pendingAction.value = null },
                true,
            )
        }
    }

    /**
     * The organisation list is ignored. LaunchedEffect keyed on org.id calls load on first
     * composition and again whenever the id changes. The document type and notes use
     * rememberSaveable, so typed input survives recreation. The loaded verification, loading flag
     * and error use plain remember and are fetched again. The upload callback is shared by the
     * file picker and the photo picker, so both paths end in uploadVerificationDocument.
     */
    val orgVerification: @Composable (Organisation, List<Organisation>) -> Unit = { org, _ ->
        val container = LocalAppContainer.current
        val repository = remember(container) { OrgRepository(container.client) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val snackbarHostState = LocalSnackbarHostState.current
        val feedback = rememberFeedback()
        val messenger = LocalMessenger.current
        val verification = remember { mutableStateOf<Verification?>(null) }
        val loading = remember { mutableStateOf(true) }
        val error = remember { mutableStateOf<AppError?>(null) }
        val documentType = rememberSaveable { mutableStateOf("") }
        val notes = rememberSaveable { mutableStateOf("") }
        val uploading = remember { mutableStateOf<String?>(null) }
        val selectedItem = remember { mutableStateOf<String?>(null) }
        val load: () -> Unit = {
            loadVerification(scope, loading, error, repository, org, verification)
        }
        LaunchedEffect(org.id) { load() }
        val upload: (Uri, String) -> Unit = { uri, name ->
            uploadVerificationDocument(
                scope, verification, uploading, container, context, feedback, snackbarHostState, documentType,
                uri, name,
            )
        }
        val pickFile = rememberFilePicker(5) { picked -> uploadPicked(context, picked, upload) }
        val takePhoto = rememberPhotoPicker { photo -> uploadPhoto(photo, upload) }
        val current = verification.value
        if (current == null && loading.value) {
            // The four branches are checked in order. Loaded data always wins: once verification
            // is non-null, the list shows even if a later reload sets loading or error.
            SkeletonList(5)
        } else if (current == null && error.value != null) {
            // The retry button calls the same load lambda that the launch effect uses.
            ErrorState(error = error.value!!, onRetry = load)
        } else if (current == null) {
            // This branch runs when nothing is loading, no error is set and no verification
            // exists. The title and message then depend only on org.verified. For example,
            // verified = false gives "No verification yet".
            val verified = org.verified
            EmptyState(
                icon = AppIcons.verified,
                title = if (verified) "Your organisation is verified" else "No verification yet",
                message = if (verified) "Verification is current. Renewals start on the web."
                else "Start verification to get the verified badge for your organisation.",
                actionLabel = "Open verification",
                onAction = { openVerification(navigator) },
            )
        } else {
            // Spacing and padding come from the shared Dimens values, so this list matches the
            // other lists in the app.
            LazyColumn(
                contentPadding = Dimens.contentPadding,
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                // The list items receive the same load lambda as the launch effect, together with
                // the pickers and shared state. Actions taken in the list can therefore reload,
                // upload or select through the same holders used above.
                verificationItems(
                    org, current, documentType, pickFile, takePhoto, scope, repository, load, snackbarHostState,
                    uploading, selectedItem, messenger, notes, navigator,
                )
            }
        }
    }

    /**
     * The organisation list is ignored. The ViewModel is keyed per organisation id, just as the
     * store tab does. The note and selected request are remembered here so the list and the dialog
     * below edit the same state.
     */
    val orgApprovals: @Composable (Organisation, List<Organisation>) -> Unit = { org, _ ->
        val container = LocalAppContainer.current
        val viewModel: ApprovalsViewModel = viewModel(key = "org-approvals-" + org.id) {
            ApprovalsViewModel(container, org)
        }
        val state = viewModel.state.collectAsState()
        val selected = remember { mutableStateOf<ApprovalRequest?>(null) }
        val note = remember { mutableStateOf("") }
        when (val content = state.value.content) {
            // The Loading and Failure branches show no RefreshBox; retrying from a failure calls
            // refresh directly.
            Loading -> LoadingState(fullScreen = false)
            is Failure -> ErrorState(error = content.error, onRetry = viewModel::refresh)
            is Loaded -> {
                val approvals = content.value
                // filter and filterNot split the requests on the same flag, so each request lands
                // in exactly one list. For example, three requests with one resolved give one
                // resolved and two open.
                val resolved = approvals.requests.filter { it.resolved }
                val open = approvals.requests.filterNot { it.resolved }
                RefreshBox(refreshing = false, onRefresh = viewModel::refresh) {
                    ApprovalsList(state, note, selected, resolved, open, approvals, viewModel, navigator)
                }
            }
        }
        val request = selected.value
        if (request != null) {
            // The dialog stays open while a request is selected. Closing it by dismissal clears
            // the selection, and the confirm button receives the same holders so it can act on
            // them.
            AlertDialog(
                onDismissRequest = { selected.value = null },
                confirmButton = { ApprovalConfirmButton(viewModel, request, note, selected) },
                dismissButton = { ApprovalDismissButton(selected) },
                title = OrgDialogs.approvalTitle,
                text = { ApprovalNoteField(request, note) },
            )
        }
    }

    /**
     * Only the exact role string "interviewer" gets the static notice. Any other role, including
     * null or a different capitalisation, goes to the assessments list.
     */
    val orgAssessments: @Composable (Organisation, List<Organisation>) -> Unit = { org, all ->
        if (org.role == "interviewer") {
            Text(
                "Assessments are managed by recruiters and hiring managers.",
                modifier = Modifier.padding(16.dp),
            )
        } else {
            // No ViewModel is created for interviewers, because it is only requested in this
            // branch.
            val container = LocalAppContainer.current
            // The key prefix differs from the store and approvals keys, so the three tabs of one
            // organisation never share a ViewModel.
            val viewModel: AssessmentsViewModel = viewModel(key = "org-assess-" + org.id) {
                AssessmentsViewModel(container, org)
            }
            val state = viewModel.state.collectAsState()
            val messenger = LocalMessenger.current
            // Unlike the approvals tab, the refresh indicator here follows the refreshing flag
            // from the ViewModel state.
            RefreshBox(refreshing = state.value.refreshing, onRefresh = viewModel::refresh) {
                AssessmentsList(org, all, state, viewModel, navigator, messenger)
            }
        }
    }
}
