/*
 * Profile screen state kept in a StateFlow; loadPage clears revealing once a page fetch ends.
 */
package app.hiring

data class ProfileUi(
    val profile: Profile?,
    val loading: Boolean,
    val error: ErrorState?,
    val masks: List<CandidateInfoMask>,
    val revealed: Map<String, String>,
    val busy: Boolean,
    val message: String?,
    val revealing: String?,
)
