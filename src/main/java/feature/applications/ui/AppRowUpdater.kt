package feature.applications.ui

import androidx.compose.material3.SnackbarHostState
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that moves [row] to [status]. */
internal fun AppRowStatusUpdate(
    applications: JobApplicationRepository,
    snackbarHost: SnackbarHostState,
    row: AppRow,
    status: String,
): suspend CoroutineScope.() -> Unit = {
    AppRowUpdater(applications, snackbarHost, row, status)
}
