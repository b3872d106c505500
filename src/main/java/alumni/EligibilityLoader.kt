/*
 * Forwards the caller's alumni answers to updateAlumniOptIn for eligible's orgId, always passing
 * true as the second argument, and returns nothing.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.AlumniEligible

internal suspend fun CampusRepository.loadEligibility(
    eligible: AlumniEligible,
    cohortYear: Int?,
    purpose: String?,
    hideFromAlumni: Boolean,
    replyByEmail: Boolean,
    accepted: Boolean,
) {
    updateAlumniOptIn(eligible.orgId, true, cohortYear, purpose, hideFromAlumni, replyByEmail, accepted)
}
