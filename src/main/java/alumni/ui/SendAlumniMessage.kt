package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniRequest
import network.RestClient

/**
 * SendAlumniMessage — sends a message on the alumni request [request].
 *
 * The body is sent trimmed.
 */
internal class SendAlumniMessage(private val request: AlumniRequest, private val message: String) {
    suspend operator fun CampusApi.invoke() {
        // Sends the request id and the trimmed body to alumni_message_send; the RPC result is
        // discarded.
        apiClient.rest().callRpc(
            "alumni_message_send",
            RestClient.params(
                "p_request" to request.id,
                "p_body" to message.trim(),
            ),
        )
    }
}
