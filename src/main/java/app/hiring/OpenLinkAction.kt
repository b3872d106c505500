/*
 * Fetches a file's URL from the document-request repository and shows it, either through an
 * Android VIEW intent or through the app's own navigation. Failures are reported through onError,
 * and the shared loading state is cleared once the call is done.
 */
package app.hiring

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.docrequest.DocRequestsApi
import app.menu.NavController
import app.util.error.ErrorState
import java.util.concurrent.CancellationException

private class OpenLinkAction(
    private val repository: DocRequestsApi,
    private val fileId: String,
    private val useExternal: Boolean,
    private val callback: NavController,
    private val onError: (String?) -> Unit,
    private val context: Context,
    private val loadingState: MutableState<Any?>,
) {
    suspend fun open() {
        try {
            val file = repository.openFile(fileId, useExternal)
            if (useExternal) {
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(file.url)).addFlags(268435456))
                } catch (_: Throwable) {
                    // If starting an outside activity fails for any reason, the URL is opened
                    // through navigation instead.
                    callback.openUrl(file.url)
                }
            } else {
                callback.openUrl(file.url)
            }
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than showing an error.
            throw cancel
        } catch (throwable: Throwable) {
            onError(ErrorState.from(throwable).message)
        } finally {
            // Runs on success, error and cancellation alike.
            loadingState.value = null
        }
    }
}
