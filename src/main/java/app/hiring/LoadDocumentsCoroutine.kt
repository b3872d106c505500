/*
 * Creates a document request for the job through the api, passing any due date as an ISO string
 * such as 2024-05-01, then clears loading and returns the created request.
 */
package app.hiring

import androidx.compose.runtime.MutableState
import app.docrequest.DocRequest
import app.docrequest.DocRequestsApi
import java.time.LocalDate

private class LoadDocumentsCoroutine(
    private val `$api`: DocRequestsApi,
    private val `$jobId`: String,
    private val `$documents`: List<String>,
    private val `$message`: String,
    private val `$dueDate`: LocalDate?,
    private val `$loading`: MutableState<Boolean>,
) {
    suspend fun run(): DocRequest {
        val r =
            `$api`.createRequest(
                `$jobId`,
                `$documents`,
                `$message`,
                `$dueDate`?.toString())
        // If createRequest throws, this line is skipped and loading stays true.
        `$loading`.value = false
        return r
    }
}
