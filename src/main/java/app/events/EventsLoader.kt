/*
 * Fetches the events screen's data in three queries and returns it as one JSON object under
 * events, prizes and rating. The event ids from the first query feed the prize query, while the
 * rating query runs on its own.
 */
package app.events

import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.events.EventsViewModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class EventsLoader(
    private val supabase: AppContainer,
    private val repository: EventsViewModel,
) {
    suspend fun load(): JsonObject {
        // This query returns only published, live or ended events, earliest start first, and at
        // most 80 rows.
        val events =
            supabase.practiceRepository.selectRows(
                "events",
                "select=id,kind,title,summary,mode,venue,starts_at,ends_at,status,audience,capacity,credits_reward,tags,awarded_at,registration_closes_at,rules" +
                    "&status=in.(published,live,ended)&order=starts_at.asc&limit=80",
            )
        // This throws if the result is not a JSON array. Elements that are not objects, or that
        // lack an id, are skipped.
        val ids = (events as JsonArray).mapNotNull { ((it as? JsonObject)?.get("id") as JsonPrimitive?)?.content }
        // With no ids the prize query is skipped, so no empty in.() filter is sent. Ids a and b
        // give event_id=in.(a,b).
        val prizes = if (ids.isEmpty()) {
            JsonArray(emptyList())
        } else {
            supabase.practiceRepository.selectRows(
                "event_prizes",
                "select=event_id,rank_from,rank_to,title,credits,value_text" +
                    "&event_id=in.(${ids.joinToString(",")})&order=rank_from",
            )
        }
        // A failed rating query yields an empty array, but failures of the event or prize queries
        // propagate to the caller.
        val rating = runCatching {
            supabase.practiceRepository.selectRows(
                "contest_ratings",
                "select=rating,peak_rating,contests&user_id=eq.${repository.registrationsOrEmpty()}&limit=1",
            )
        }.getOrDefault(JsonArray(emptyList()))
        return JsonObject(
            mapOf(
                "events" to events,
                "prizes" to prizes,
                "rating" to rating,
            ),
        )
    }
}
