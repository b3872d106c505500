/*
 * Registers for a placement drive and picks the message from registerForPlacement's boolean: true
 * gives the dream-offer text, false the plain one.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Drive

// Placement participation
class RegisterForDriveJob(private val repository: CampusInternshipsViewModel, private val drive: Drive) :
	suspend () -> String {
	override suspend fun invoke(): String {
		return if (repository.repository.registerForPlacement(drive.id)) "Registered (dream offer)."
		else "Registered for the drive."
	}
}
