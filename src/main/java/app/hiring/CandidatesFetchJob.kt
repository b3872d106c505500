/*
 * Fetches the invitation for the owner view model's token through its repository.
 */
package app.hiring

    class CandidatesFetchJob(private val owner: InvitationViewModel) {
      suspend fun run() = owner.repository.fetchInvitation(owner.token)
    }
