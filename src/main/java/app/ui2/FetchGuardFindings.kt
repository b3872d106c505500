/*
 * Supplies the fetch step for guard findings by selecting guard_findings rows with the view
 * model's filter, narrowed to one owner.
 */
package app.ui2

import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel

/** Loads the user's guard findings. */
class FetchGuardFindings(
    private val repository: CareerGuardViewModel,
    private val ownerId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.container.practiceRepository.selectRows("guard_findings", "${repository.filterQuery}&owner_id=eq.$ownerId")
}
