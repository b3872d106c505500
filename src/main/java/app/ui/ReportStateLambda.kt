/*
 * Draws a screen body for one of two modes, fixed by which constructor built the instance: mode 0
 * shows an application's detail and mode 1 shows the pipeline. In both modes invoke reads a UI
 * state holding a load result. An empty result shows a loading indicator, a failed one shows the
 * error with a retry bound to the view model's refresh, and a ready one passes the loaded data to
 * the screen's content composable. Admin rights come from the organisation membership passed as
 * the first argument.
 */
package app.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.feature.Navigator
import kotlin.jvm.functions.Function4

/**
 * invoke treats mode 0 as the application detail and every other value as the pipeline.
 */
class ReportStateLambda : Function4<Any?, Any?, Any?, Any?, Unit> {
    private val mode: Int
    private val viewModel: ViewModel
    private val nav: Navigator
    private val state: MutableState<Any?>

    // The application id in mode 0, the pipeline UI state in mode 1.
    private val extra: Any?

    constructor(document: ApplicationDetailViewModel, nav: Navigator, appId: String, state: MutableState<Any?>) {
        this.mode = 0
        this.viewModel = document
        this.nav = nav
        this.extra = appId
        this.state = state
    }

    /**
     * In this mode the fields are swapped on purpose: state holds the pending state handed to
     * refreshFirstPageTitle, and extra holds the pipeline UI state that is rendered.
     */
    constructor(report: PipelineViewModel, nav: Navigator, pendingState: MutableState<Any?>, state: MutableState<Any?>) {
        this.mode = 1
        this.viewModel = report
        this.nav = nav
        this.state = pendingState
        this.extra = state
    }

    override fun invoke(membership: Any?, items: Any?, composer: Any?, changed: Any?) {
        when (mode) {
        0 -> {
            val org = membership as OrgMembership
            val document = viewModel as ApplicationDetailViewModel
                val record = (state.value as CandidateUi).data
                when (record) {
                    EmptyState -> {
                        showLoadingIndicator()
                    }

                    is FailedState -> {
                        val failure = record.error
                        AppErrorText(
                            message = failure,
                            onRetry = remember(document) { document::refresh },
                        )
                    }

                    is ReadyState -> {
                        val app = record.value as ApplicationRecord
                        val uiState = state.value as CandidateUi
                        // Admin controls need both full access to this application and an admin
                        // role in the organisation. Either one alone is not enough.
                        val interviewAdmin = app.accessLevel == "full" && ChatException.ADMIN_ROLES.contains(org.role)
                        // The loaded record's id wins. The id given at construction is used only
                        // when the record has none.
                        val actionsForStatus = app.applicationId ?: extra as String
                        ShowCallDialog(nav, app, uiState, document, interviewAdmin, actionsForStatus)
                    }
                }
            }
        else -> {
            val org = membership as OrgMembership
            val report = viewModel as PipelineViewModel
            // Runs when this body enters composition and again whenever the role changes,
            // cancelling the previous run.
            LaunchedEffect(org.role) { refreshFirstPageTitle(org, state) }
                val pipelineState = extra as MutableState<*>
                val record = (pipelineState.value as PipelineUi).data
                when (record) {
                    EmptyState -> {
                        showLoadingIndicator()
                    }

                    is FailedState -> {
                        val failure = record.error
                        AppErrorText(
                            message = failure,
                            onRetry = remember(report) { report::refresh },
                        )
                    }

                    is ReadyState -> {
                        val reportData = record.value as Pipeline
                        val uiState = pipelineState.value as PipelineUi
                        // Unlike mode 0, refresh rights depend only on the organisation role.
                        val canRefresh = ChatException.ADMIN_ROLES.contains(org.role)
                        RequestContent(nav, reportData, uiState, report, canRefresh)
                    }
                }
            }
        }
    }
}
