/*
 * Withdraws from a placement drive by calling the placement_withdraw procedure directly on the
 * rest client, with the drive id as p_drive, and returns null.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import o6.RestClient

class WithdrawFromDriveJob(private val repository: CampusInternshipsViewModel, private val drive: Drive) :
	suspend () -> String? {
	override suspend fun invoke(): String? {
		repository.repository.client.restClient().call("placement_withdraw", RestClient.params("p_drive" to drive.id))
		return null
	}
}
