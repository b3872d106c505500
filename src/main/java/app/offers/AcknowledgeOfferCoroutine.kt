/*
 * Calls the remote acknowledge_offer procedure for the offer supplied at construction, sending its
 * id, version and material version as the three named parameters.
 */
package app.offers

import app.data.RemoteDb
import com.fenlelix.onecareer.feature.offers.OfferDto

internal class AcknowledgeOfferCoroutine(private val viewModel: OfferDecisionHandler,
                                         private val offer: OfferDto) {

  suspend operator fun invoke() {
    viewModel.repository
      .db.callRpc(
        "acknowledge_offer",
        RemoteDb.params(
          "p_offer" to offer.id,
          "p_version" to offer.version,
          "p_material_version" to offer.materialVersion,
        ),
      )
  }
}
