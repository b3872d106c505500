/*
 * Saves a membership for institution.orgId with true as the second argument and the five states'
 * current values. Seats and count are parsed as Int and GPA as Double; unparsable seats or GPA
 * become null, and count falls back to 0.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Institution

class JoinInstitutionContinuation(
    val campusService: CampusInternshipViewModel,
    val institution: Institution,
    val nameState: A0.j0_2<String>,
    val seatsState: A0.j0_2<String>,
    val enabledState: A0.j0_2<Boolean>,
    val gpaState: A0.j0_2<String>,
    val countState: A0.j0_2<String>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        campusService.repository.saveMembership(
            institution.orgId,
            true,
            nameState.value,
            seatsState.value.toIntOrNull(),
            enabledState.value,
            gpaState.value.toDoubleOrNull(),
            countState.value.toIntOrNull() ?: 0
        )
        return null
    }

}
