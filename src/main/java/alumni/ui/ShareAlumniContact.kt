package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniRequest
import network.RestClient

/**
 * ShareAlumniContact — shares the user's contact on the alumni request [request].
 */
internal class ShareAlumniContact(private val request: AlumniRequest) {
    suspend operator fun CampusApi.invoke() {
        // Only the request id is sent; the RPC result is discarded.
        apiClient.rest().callRpc("alumni_contact_share", RestClient.params("p_request" to request.id))
    }
}
