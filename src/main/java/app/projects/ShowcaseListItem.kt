/*
 * Adds list items to a lazy list for three kinds of records: projects, job applications and
 * certificates. Each item works out its display state from its record first, such as the accent
 * colour, highlight, swipe actions or formatted dates, and then wraps a card composable in an
 * AppCard or SwipeRow. Click and swipe callbacks are remembered per item, keyed on the values they
 * capture, so a new lambda is built only when one of those values changes. Clicks open the record
 * through the navigator, while swipes launch view-model calls in the given coroutine scope.
 */
package app.projects

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ai.ui.HapticHelper
import app.ai.ui.SwipeAction
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import applications.ui.ApplicationStatuses
import applications.ui.StatusCatalog
import app.certificates.Certificate
import app.data.LocalRecord
import app.feature.Navigator
import app.profile2.ProfileState
import app.ui.common.formatDate
import app.ui.common.notSelectedIcon
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.SwipeRow
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import w0.e5_2

/**
 * One card per project; the selected project is highlighted and each card
 * takes the accent named by its `color` key.
 */
internal fun LazyListScope.projectItems(
    projects: List<LocalRecord<JsonObject?>>,
    navigator: Navigator,
    selectedId: String?,
    profileSlug: String?,
    scope: CoroutineScope,
    context: Context,
    profileState: ProfileState,
) {
    items(projects) { project ->
        val json = project.value
        // an empty or "null" color key falls back to the default accent
        val colorKey = (json?.get("color") as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
        // The accent comes from the first projectAccents pair whose key equals colorKey; a missing
        // key or one with no matching pair falls back to Accent.DEFAULT.
        val accent = projectAccents.firstOrNull { it.first == colorKey }?.second ?: Accent.DEFAULT
        // Keyed on navigator and project, so the click lambda keeps the uuid of the project this
        // item shows.
        val onClick = remember(navigator, project) { { navigator.openProject(project.uuid) } }
        // Only the project whose uuid equals selectedId is highlighted; a null selectedId
        // highlights none.
        val containerColor = if (project.uuid == selectedId) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceContainerLowest
        }
        AppCard(modifier = Modifier, onClick = onClick, containerColor = containerColor) {
            ProjectCard(json, profileSlug, scope, context, profileState, accent, project)
        }
    }
}

/**
 * One swipeable row per application: swiping moves it to the next pipeline
 * status, or marks it as not selected unless its status is already closed.
 */
internal fun LazyListScope.applicationItems(
    applications: List<LocalRecord<AppRow>>,
    scope: CoroutineScope,
    viewModel: ApplicationsViewModel,
    hostState: e5_2,
    haptics: HapticHelper,
    navigator: Navigator,
    repository: JobApplicationRepository,
) {
    items(applications) { record ->
        val app = record.value
        val pipeline = ApplicationStatuses.pipeline
        // indexOf returns -1 for a status that is not in the pipeline. For example, with a
        // pipeline of [a, b, c], status b gives index 1 and next c, while status c (index 2, the
        // lastIndex) and an unknown status both give null.
        val index = pipeline.indexOf(app.status)
        // the last status of the pipeline has no next step
        val next = if (index >= 0 && index < pipeline.lastIndex) pipeline[index + 1] else null
        val advance = if (next == null) {
            null
        } else {
            // The trailing Unit makes the lambda return Unit instead of the Job from launch. The
            // keys include next, so the action is rebuilt when the application's status moves.
            val onAdvance = remember(scope, viewModel, hostState, app, next) {
                { scope.launch { viewModel.moveTo(app, next, hostState) }; Unit }
            }
            SwipeAction(
                "Move to ${StatusCatalog.label(next)}",
                Icons.AutoMirrored.Outlined.ArrowForward,
                MaterialTheme.colorScheme.primary,
                onAdvance,
            )
        }
        // Any status in StatusCatalog.closed gets no reject action, so an application that is
        // already closed cannot be marked not selected again.
        val reject = if (app.status in StatusCatalog.closed) {
            null
        } else {
            val onReject = remember(scope, viewModel, hostState, app) {
                { scope.launch { viewModel.markNotSelected(app, hostState) }; Unit }
            }
            SwipeAction(
                "Not selected",
                notSelectedIcon,
                MaterialTheme.colorScheme.error,
                onReject,
            )
        }
        // Either action may be null; SwipeRow receives whichever of advance and reject exist for
        // this application's status.
        SwipeRow(advance, reject) {
            ApplicationCard(app, haptics, navigator, record, scope, viewModel, repository)
        }
    }
}

/**
 * One card per certificate with its issue and expiry dates; the selected
 * certificate is highlighted.
 */
internal fun LazyListScope.certificateItems(
    certificates: ArrayList<Certificate>,
    selectedId: String?,
    navigator: Navigator,
    scope: CoroutineScope,
    context: Context,
    profileState: ProfileState,
    onEdit: (String) -> Unit,
) {
    items(certificates) { cert ->
        // dates are shown from their first ten characters (yyyy-MM-dd)
        val issued = formatDate(cert.issueDate?.take(10))
        // The safe call passes null to formatDate when a certificate has no expiry date.
        val expires = formatDate(cert.expiryDate?.take(10))
        val containerColor = if (cert.id == selectedId) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceContainerLowest
        }
        // The description is the certificate name. Together with mergeDescendants on the next
        // line, the whole card is announced as one node.
        val properties = remember(cert) { { receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver -> receiver.contentDescription = cert.name } }
        val modifier = Modifier.semantics(mergeDescendants = true, properties = properties)
        // Keyed on cert, so the click opens the id of the certificate this item currently shows.
        val onClick = remember(navigator, cert) { { navigator.openCertificate(cert.id) } }
        AppCard(modifier = modifier, onClick = onClick, containerColor = containerColor) {
            CertificateCard(cert, issued, expires, scope, context, profileState, onEdit)
        }
    }
}
