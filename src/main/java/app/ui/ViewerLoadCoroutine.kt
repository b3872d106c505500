/*
 * Calls repo.decideOrgJoin with the request's id, false and "viewer".
 */
package app.ui

private class viewerLoad(
    private val repo: OrgApi,
    private val request: JoinRequest,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repo.decideOrgJoin(request.id, false, "viewer")
        return
    }
}
