package app.ui

import kotlinx.coroutines.flow.update

internal class ProfileStateSyncer(private val s: StaffViewModel) {

    /**
     * Only the phone field is replaced; every other dashboard field keeps its current value.
     */
    suspend fun run() {
        // Reload the shared phone into the dashboard state.
        s._dashboardState.update { current ->
            current.copy(phone = s.repository.getSharedPhone(s.orgId))
        }
    }
}
