/*
 * Sets a placement registration's status through the placement_registration_set RPC, sending the
 * registration id and status with p_offer_ctc as null.
 */
package app.ui

class PlacementRegistrationUpdater(
    val repository: OrgApi,
    val registration: Registration,
    val status: String,
) {
    suspend fun update() {
        repository.rest.callRpc("placement_registration_set", RestClient.jsonParams(
            "p_registration" to registration.id,
            "p_status" to status,
            "p_offer_ctc" to null,
        ))
    }
}
