/*
 * Accepts a drive registration offer by passing true to respondToOffer through the view model's
 * repository, then returns null.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.DriveRegistration

class AcceptDriveRegistrationJob(private val repository: CampusInternshipsViewModel, private val registration: DriveRegistration) :
	suspend () -> String? {
	override suspend fun invoke(): String? {
		repository.repository.respondToOffer(registration.id, true)
		return null
	}
}
