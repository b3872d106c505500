/*
 * Renders one row of the records list and picks its form from filter.value. The payslips tab
 * builds a remembered swipe-to-delete action and returns early. Other tabs derive level, email
 * domain, focus and the current user's names, then build remembered edit, delete and share
 * callbacks for JobRow.Content. Each callback is remembered with keys, so it is rebuilt only when
 * its inputs change. The MutableState holders are passed along as objects rather than used as
 * keys.
 */
package app.feature.payslips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions2.SwipeAction
import app.di.AppContainer
import app.jobs.ui.DeleteSwipeTheme
import app.jobs.ui.EditableSection
import app.jobs.ui.JobRow
import app.menu.NavController
import app.meet.ScreenLambda
import app.screens.DeferredAction
import com.fenlelix.onecareer.feature.records.RecordsRoute
import continuation.ActivityResult
import feature.applications.ui.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import app.me.JsonFields

// The list item: payslips get an EditableSection swipe-to-delete row, every other tab binds
// the full JobRow. Edit/delete/share callbacks are built here.
@Composable
internal fun LazyItemScope.PayslipItemContent(
    payslips: List<ActivityResult>,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    store: DocumentRepository,
    extras: Map<String, JsonObject>,
    activityId: String,
    route: RecordsRoute,
    canEdit: Boolean,
    navigator: NavController,
    api: AppContainer,
    filter: MutableState<String>,
    selectionMode: MutableState<Set<String>>,
    rowState: MutableState<String?>,
    editState: MutableState<ActivityResult?>,
    deleteState: MutableState<ActivityResult?>,
    currentUser: MutableState<ActivityResult?>,
    index: Int,
) {
    // index must lie within payslips, or this lookup throws; the record picked here feeds every
    // remember key below.
    val it = payslips[index]
    // Payslips tab: swipe-to-delete row.
    if (filter.value == "payslips") {
        // Rebuilt only when the scope, host, record or store changes; selectionMode is handed over
        // as a state object, so it needs no key.
        val onDelete = remember(scope, snackbarHost, it, store) {
            ActionDispatcher(
                scope,
                snackbarHost,
                it,
                selectionMode,
                store
            )
        }
        val swipe = SwipeAction("Delete", DeleteSwipeTheme.deleteIcon(), MaterialTheme.colorScheme.error, onDelete)
        EditableSection.Content(swipe = swipe, body = ScreenLambda(it, 16, rowState))
        // Returning here keeps the payslips tab from also composing the JobRow path below.
        return
    }
    // Other tabs: bound directly to the full row.
    val ex = extras[it.id]
    // Level comes from this record's extras first. If that is missing, it falls back to "document"
    // when the record's data holds a verified_at string, and otherwise to null. For example, no
    // extras entry plus a verified_at value gives "document". The cast requires data to be a
    // JsonObject.
    val level = JsonFields.getStringOrNull("level", ex)
        ?: (if (JsonFields.getStringOrNull("verified_at", it.data as JsonObject) != null) "document" else null)
    val emailDomain = JsonFields.getStringOrNull("email_domain", ex)
    // True only for the record whose id matches route.focus.
    val focused = it.id == route.focus
    val onStubRequestEdit = remember(navigator, activityId, it) {
        DeferredAction(
            23,
            navigator,
            activityId,
            it
        )
    }
    val onStubModify = remember(canEdit, activityId, it, scope, snackbarHost) {
        // Built the same way as onStubDelete, except that it targets editState and ends with 0
        // instead of 1.
        LaunchStateAction(
            canEdit,
            activityId,
            it,
            scope,
            editState,
            snackbarHost,
            0
        )
    }
    val onStubDelete = remember(canEdit, activityId, it, scope, snackbarHost) {
        LaunchStateAction(
            canEdit,
            activityId,
            it,
            scope,
            deleteState,
            snackbarHost,
            1
        )
    }
    // A null current user goes through the nullable cast as null rather than failing.
    val myUsername = JsonFields.getStringOrNull("username", currentUser.value?.data as JsonObject?)
    val myName = JsonFields.getStringOrNull("full_name", currentUser.value?.data as JsonObject?)
    val onStubEdit = remember(scope, api, activityId, it) {
        // The two JobDetails callbacks differ only in the trailing 0 or 1.
        JobDetails(
            scope,
            api,
            activityId,
            it,
            0
        )
    }
    val onStubShare = remember(scope, api, activityId, it) {
        JobDetails(
            scope,
            api,
            activityId,
            it,
            1
        )
    }
    JobRow.Content(
        activityId,
        it,
        level,
        emailDomain,
        focused,
        canEdit,
        onStubRequestEdit,
        onStubModify,
        onStubDelete,
        myUsername,
        myName,
        onStubEdit,
        onStubShare
    )
}
