/*
 * Asks the snapshot service to refresh the request's id, passing false.
 */
package app.hiring

    class PortalRefreshAction(private val service: ApplicationSnapshot, private val request: QbMerge) {
      suspend fun run() { service.refresh(request.id, false) }
    }
