/*
 * Answers one alumni request by calling respondAlumniConnect with its id and "accept".
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniRequest

internal class AcceptAlumniRequest(private val request: AlumniRequest) {
    suspend operator fun CampusApi.invoke() {
        respondAlumniConnect(request.id, "accept")
    }
}
