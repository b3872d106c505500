/*
 * Sends an acknowledge_offer call through the decision's repository RPC client, passing the
 * offer's id, version and material version as named parameters.
 */
package app.offers

import app.network.RestClient
import com.fenlelix.onecareer.feature.offers.OfferDto

private suspend fun acknowledgeOfferJob(decision: OfferDecision, dto: OfferDto) {
    val repository = decision.repository
    repository.rpcClient.call(
        "acknowledge_offer",
        RestClient.build(
            "p_offer"            to dto.id,
            "p_version"          to dto.version,
            "p_material_version" to dto.materialVersion,
        ),
    )
}
