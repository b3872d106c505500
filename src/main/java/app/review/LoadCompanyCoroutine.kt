package app.review

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Waits for the first viewer and, for a company account, loads its company. */
suspend fun loadCompanyFilterCoroutine(
    vm: ReviewsViewModel
) {
    // Suspends until some state carries a viewer; later viewer changes are ignored.
    val viewer = vm.items.mapNotNull { it.viewer }.first()
    if (viewer.type == AccountType.COMPANY) {
        vm.company.value = vm.api.fetchCompanyGrade(viewer.id)
    }
}
