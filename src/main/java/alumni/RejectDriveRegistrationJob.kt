/*
 * Declines a drive registration offer by passing false to respondToOffer, the mirror of the accept
 * job, and returns null.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.DriveRegistration

class RejectDriveRegistrationJob(private val repository: CampusInternshipsViewModel, private val registration: DriveRegistration) :
	suspend () -> String? {
	override suspend fun invoke(): String? {
		repository.repository.respondToOffer(registration.id, false)
		return null
	}
}
