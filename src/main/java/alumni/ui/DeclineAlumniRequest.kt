/*
 * Answers one alumni request by calling respondAlumniConnect with its id and "decline".
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniRequest

internal class DeclineAlumniRequest(private val request: AlumniRequest) {
    suspend operator fun CampusApi.invoke() {
        respondAlumniConnect(request.id, "decline")
    }
}
