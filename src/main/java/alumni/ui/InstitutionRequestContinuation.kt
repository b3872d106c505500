/*
 * Saves a membership for institution.orgId, passing false in both boolean positions, the current
 * name, the seats text parsed as Int (null if unparsable), then null and 0.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Institution

class InstitutionRequestContinuation(
    val campusService: CampusInternshipViewModel,
    val institution: Institution,
    val nameState: A0.j0_2<String>,
    val seatsState: A0.j0_2<String>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        campusService.repository.saveMembership(
            institution.orgId,
            false,
            nameState.value,
            seatsState.value.toIntOrNull(),
            false,
            null,
            0
        )
        return null
    }

}
