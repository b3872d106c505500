package applications.ui

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow

/** An application together with its rounds, offers and message rooms. */
data class AppDetail(
    val app: AppRow,
    val rounds: List<RoundRow>,
    val offers: List<OfferRow>,
    val rooms: Map<String, List<com.fenlelix.onecareer.feature.applications.p2p.P2pMessageRow>>,
    val myName: String,
)
