package app.ui

class PlacementsLoader(val store: StaffData) : suspend () -> StaffOverview {

    override suspend fun invoke(): StaffOverview {
        val cards = store.repository.getStaffCards()
        // Recruiter badge per organisation; null when no card number is set.
        val badges = cards.associate { card ->
            val orgId = card.orgId
            val cardNo = store.cardNo
            // Cards that share an orgId yield one map entry, and associate keeps the last one.
            // Every card still triggers its own badge fetch.
            orgId to (if (cardNo != null) store.repository.getRecruiterBadge(cardNo, orgId) else null)
        }
        return StaffOverview(cards, badges)
    }
}
