/*
 * Calls the set_offer_deadline RPC for the view model's offer with the date, the device zone, the
 * no-deadline flag and a null time.
 */
package app.offers

import app.credits.RpcClient
import java.time.LocalDate
import java.time.ZoneId

class SetDeadlineContinuation(private val viewModel: OfferDecisionHandler, private val date: LocalDate?, private val noDeadline: Boolean) {
    suspend fun run() {
        val repository = this.viewModel.repository
        // This sends the zone's region ID string rather than a fixed offset.
        val zone = ZoneId.systemDefault().id
        val params = RpcClient.jsonParams(
            Pair("p_offer", this.viewModel.offerId),
            Pair("p_date", this.date?.toString()),
            Pair("p_tz", zone),
            Pair("p_no_deadline", this.noDeadline),
            Pair("p_time", null)
        )
        repository.rpc.call("set_offer_deadline", params)
    }
}
