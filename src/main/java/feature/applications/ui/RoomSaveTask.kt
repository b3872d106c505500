/*
 * Saves a note and instant for one round via the loader's repository, then hands whatever save
 * returns to showMessage.
 */
package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow
import java.time.Instant

class RoomSaveTask(
    private val viewModel: AppDetailLoader,
    private val round: RoundRow,
    private val at: Instant,
    private val note: String,
) {
    suspend operator fun invoke() {
        viewModel.showMessage(viewModel.repository.save(round.id, at, note))
    }
}
