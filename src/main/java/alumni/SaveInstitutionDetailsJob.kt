/*
 * Saves the detailed roster entry through the same joinPlacementRoster call as the basic save, but
 * with the second argument true and the extra form fields converted.
 */
package alumni

import L0.MutableState
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Institution

class SaveInstitutionDetailsJob(
	private val repository: CampusInternshipsViewModel,
	private val institution: Institution,
	private val company: MutableState<String>,
	private val phone: MutableState<String>,
	private val supervisorAtCompany: MutableState<Boolean>,
	private val email: MutableState<String>,
	private val notes: MutableState<String>,
) : suspend () -> String? {
	override suspend fun invoke(): String? {
		repository.repository.joinPlacementRoster(
			institution.orgId,
			true,
			company.value,
			phone.value.toIntOrNull(),
			supervisorAtCompany.value,
			email.value.toDoubleOrNull(),
			notes.value.toIntOrNull() ?: 0
		)
		return null
	}
}
