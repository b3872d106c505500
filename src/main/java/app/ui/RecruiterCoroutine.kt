/*
 * Approves a join request with the recruiter role, then refreshes; a thrown exception skips
 * refresh.
 */
package app.ui

suspend fun recruiterCoroutine(
    service: OrgApi,
    input: JoinRequest,
    callback: TalentProfileViewModel,
) {
    service.decideOrgJoin(input.id, approve = true, role = "recruiter")
    callback.refresh(true)
}
