/*
 * Fetches the user's data export and hands it to the share helper as a JSON file named by
 * DataExport. A snackbar appears when the helper returns false or when the export fails. The busy
 * state is cleared afterwards in either case.
 */
package app.account

import androidx.compose.runtime.MutableState
import android.content.Context
import app.rating.RatingComponents
import kotlinx.coroutines.CoroutineScope
import app.share.ShareHelper
import androidx.compose.material3.SnackbarHostState

internal class ShareFileJob(
    private val repository: MagicAuthService,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbars: SnackbarHostState?,
    private val busyState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        val result = kotlin.runCatching {
            repository.exportData()
        }
        if (result.isSuccess) {
            val bytes = result.getOrThrow()
            val fileName = DataExport.exportFileName()
            // A false result from the helper is the only success-path case that shows a message.
            if (!ShareHelper.shareFile(
                    context,
                    bytes,
                    fileName,
                    "application/json",
                    "My Example App data",
                    null,
                )
            ) PrivacyPage.showMessageIfHosted(
                scope,
                snackbars,
                "No app on this phone can receive the file. Use Download instead.",
            )
        }
        result.exceptionOrNull()?.let { error ->
            PrivacyPage.showMessageIfHosted(scope, snackbars, RatingComponents.errorMessage(error))
        }
        busyState.value = null
    }
}
