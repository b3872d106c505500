/*
 * Adds an institution's org to the placement roster from the basic form, sending false flags, null
 * and 0 where the detailed save sends extra fields.
 */
package alumni

import L0.MutableState
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Institution

class SaveInstitutionBasicsJob(
	private val repository: CampusInternshipsViewModel,
	private val institution: Institution,
	private val company: MutableState<String>,
	private val phone: MutableState<String>,
) : suspend () -> String? {
	override suspend fun invoke(): String? {
		repository.repository.joinPlacementRoster(
			institution.orgId,
			false,
			company.value,
			phone.value.toIntOrNull(),
			false,
			null,
			0
		)
		return null
	}
}
