/*
 * Marks a document request upload as rejected, with the reviewer's note.
 */
package app.hiring

import app.docrequest.DocRequestsRepo
import app.docrequest.DrItem

private suspend fun rejectUpload(repo: DocRequestsRepo, request: DrItem, note: String) =
    repo.review(request.id, "rejected", note)
