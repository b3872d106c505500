/*
 * Packs five UI actions into one no-argument callback: four untyped slots carry the collaborators,
 * and the integer kind chooses the branch that casts them back and starts the work, mostly by
 * launching a job or coroutine object. A slot holding the wrong type for its kind fails with a
 * ClassCastException only when invoke runs, not when the callback is built.
 */
package app.activities.flow

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import feature.applications.ui.RejectApplicationJob
import app.docrequest.DocRequest
import app.docrequest.DocRequestStateUpdate
import app.docrequest.DownloadBatchJob
import app.docrequest.SharingViewModel
import app.hiring.ActionTarget
import app.hiring.ApplicationSnapshot
import app.hiring.JoinRequest
import app.hiring.RecruiterSignInAction
import app.notifications.FilterState
import app.notifications.ToggleReadJob
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import continuation.ActivityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionCallback(val scope: Any?, val extra: Any?, val item: Any?, val state: Any?, val kind: Int) : Function0<Unit> {
    /**
     * Fixes kind 1, the application-rejection branch; the row goes into the item slot and the
     * repository into extra.
     */
    constructor(scope: CoroutineScope, repository: JobApplicationRepository, state: SnackbarHostState, row: AppRow) : this(scope, repository, row, state, 1)

    /**
     * Fixes kind 3, the read-toggle branch; the parameter order differs from the slot order, so
     * the filter state lands in extra and the notification in item.
     */
    constructor(filterState: FilterState, notification: AppNotification, scope: CoroutineScope, state: SnackbarHostState) : this(scope, filterState, notification, state, 3)

    override fun invoke() {
        when (kind) {
            0 -> {
                val task = item as ActivityResult
                // Only this branch casts the snackbar host as nullable, so kind 0 may be built
                // with a null state, and the coroutine then skips its message.
                val snackbarHostState = state as SnackbarHostState?
                val repository = extra as ActivityRepository
                (scope as CoroutineScope).launch { ReturnToListCoroutine(repository, task, snackbarHostState).invoke() }
            }
            1 -> {
                val snackbarHostState = state as SnackbarHostState
                val row = item as AppRow
                val repository = extra as JobApplicationRepository
                (scope as CoroutineScope).launch(block = RejectApplicationJob(repository, snackbarHostState, row))
            }
            2 -> {
                val request = item as DocRequest
                val zipState = state as MutableState<*>
                val onZip = DocRequestStateUpdate(1, zipState, request)
                val viewModel = scope as SharingViewModel
                val context = extra as Context
                // The action key is "zip:" followed by the request id, e.g. "zip:42" for id 42, so
                // each request gets its own key.
                viewModel.runAction("zip:" + request.id, block = DownloadBatchJob(viewModel, context, request, onZip))
            }
            3 -> {
                val notification = item as AppNotification
                val unread = notification.unread
                val filter = extra as FilterState
                // The read state is toggled synchronously, using the notification's current unread
                // flag, before the snackbar job is launched.
                filter.toggleRead(notification, unread)
                val snackbarHostState = state as SnackbarHostState
                (scope as CoroutineScope).launch(block = ToggleReadJob(snackbarHostState, notification, filter))
            }
            else -> {
                // Any kind other than 0 to 3 lands here; both scope and state must then be
                // ActionTarget instances, and the sign-in action runs under the label "Approved as
                // recruiter".
                val target = state as ActionTarget
                val snapshot = extra as ApplicationSnapshot
                val join = item as JoinRequest
                val action = RecruiterSignInAction(snapshot, join, target)
                ActionTarget.perform(scope as ActionTarget, "Approved as recruiter", action)
            }
        }
    }
}
