/*
 * Invoking it cancels the request with the params' requestId and returns the repository's result.
 */
package app.hiring

import app.docrequest.DocRequest
import app.docrequest.DocRequestsRepository

private class RosterFetchAction(private val repository: DocRequestsRepository, private val params: DocRequest) {
    suspend operator fun invoke(): Any? = repository.cancelRequest(params.requestId)
}
