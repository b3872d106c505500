/*
 * Fetches round detail using the view model's round and org ids.
 */
package app.ui

class LoadJob(val vm: RoundViewModel) {
    suspend operator fun invoke(): Any? {
        return vm.repository.getRoundDetail(vm.roundId, vm.orgId)
    }
}
