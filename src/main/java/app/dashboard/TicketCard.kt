/*
 * Snapshot of the ticket's ID card as EventViewModel publishes it; equals stays generated from all
 * four fields, which matches the custom hashCode.
 */
package app.dashboard

data class TicketCard(
    val text: String,
    val cardNo: String?,
    val live: Boolean,
    val noId: Boolean,
) {
    // Hashes in the order text, live, cardNo, noId.
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + live.hashCode()
        result = result * 31 + (cardNo?.hashCode() ?: 0)
        result = result * 31 + noId.hashCode()
        return result
    }

    override fun toString(): String = "Qr(text=$text, live=$live, cardNo=$cardNo, noId=$noId)"
}
