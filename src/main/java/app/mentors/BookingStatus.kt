package app.mentors

/**
 * A mentoring booking's status (declared nowhere; written from its callers: StepFinder reads a
 * status value through [ENTRIES], effectiveStatus turns a past request into [EXPIRED], the cards
 * show [label]).
 */
enum class BookingStatus(@JvmField val value: String, val label: String) {
    REQUESTED("requested", "Requested"),
    ACCEPTED("accepted", "Accepted"),
    DECLINED("declined", "Declined"),
    CANCELLED("cancelled", "Cancelled"),
    NO_SHOW("no_show", "No-show"),
    COMPLETED("completed", "Completed"),
    EXPIRED("expired", "Expired");

    companion object {
        @JvmField val ENTRIES: List<BookingStatus> = entries
    }
}
