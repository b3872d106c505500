/*
 * Fetches up to 200 registrations for one user, newest first. Each has its event's fields embedded
 * under events, which is the shape registrationOf reads.
 */
package app.events

import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement

class RegistrationsLoader(
    private val supabase: AppContainer,
    private val userId: String,
) {
    suspend fun load(): JsonElement =
        supabase.practiceRepository.selectRows(
            "event_registrations",
            "select=event_id,user_id,status,registered_at,share_with_sponsors," +
                "events(id,title,starts_at,ends_at,mode,venue,kind)" +
                "&user_id=eq.$userId" +
                "&order=registered_at.desc&limit=200",
        )
}
