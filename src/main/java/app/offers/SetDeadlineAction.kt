/*
 * Sends the owner's offer deadline through the set_offer_deadline RPC. It passes the date as ISO
 * text or null, the device's default time-zone ID, the no-deadline flag and a null time.
 */
package app.offers

import app.data.Rpc
import java.time.LocalDate
import java.time.ZoneId

class SetDeadlineAction(
    private val owner: LetterBody,
    private val date: LocalDate?,
    private val noDeadline: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val repository = owner.repository
        // This is a region or offset ID string.
        val timeZone = ZoneId.systemDefault().id
        val params = Rpc.params(
            "p_offer" to owner.offerId,
            "p_date" to date?.toString(),
            "p_tz" to timeZone,
            "p_no_deadline" to noDeadline,
            "p_time" to null,
        )
        Rpc.call(repository.client, "set_offer_deadline", params)
    }
}
