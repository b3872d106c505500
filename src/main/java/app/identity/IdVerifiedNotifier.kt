package app.identity

import android.content.Context
import app.account.status.JsonFieldReader
import app.account.status.ProofCard
import app.account.status.ProofCardShareHelper

/**
 * Shares a proof card for a newly verified identity, using the tier and holder name
 * read from the ID card profile.
 */
internal class IdVerifiedNotifier(
    private val context: Context,
    private val cardId: String,
    private val userInfo: IdentityState
) {
    suspend operator fun invoke() {
        // The subject and the verify link both embed cardId, so the shared card names and links to
        // the same ID.
        val card = ProofCard(
            title = "Identity verified",
            subject = "Nimbus ID $cardId",
            // "verified_plus" shows as Verified+, any other tier or a missing one as Verified
            tier = when (JsonFieldReader.getString("tier", userInfo.id_card_profile)) {
                "verified_plus" -> "Verified+"
                else -> "Verified"
            },
            holderName = JsonFieldReader.getString("legal_name", userInfo.id_card_profile),
            verifyUrl = "https://nimbus.example/id/$cardId",
            badgeTitle = "ID",
        )
        // The card is shared using the caller's context.
        ProofCardShareHelper.shareCard(context, card)
    }
}
