/*
 * Sends the campus and alumni backend calls through the container's profileRepository. Each method
 * builds named p_-prefixed parameters with RpcClient.build. Only the directory call decodes a
 * typed result, and the placement registration reads a single flag. The remaining calls ignore the
 * response.
 */
package alumni

import app.data.RpcClient
import app.di.AppContainer
import com.fenlelix.onecareer.feature.campus.AlumniDirectory
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

class CampusRepository(private val client: AppContainer) {

  /** Alumni directory page, filtered by the trimmed query and the offers filter. */
  suspend fun fetchAlumniDirectory(org: String, query: String?, offers: String?, offset: Int, limit: Int): AlumniDirectory {
    // The call uses onList = true, and its JSON element is decoded into AlumniDirectory with the
    // repository's own Json instance.
    val rpc = client.profileRepository
    // A whitespace-only query trims to empty and is sent as null, so "  " searches unfiltered.
    // p_year is always sent as null.
    return rpc.json.decodeFromJsonElement(
      AlumniDirectory.serializer(),
      rpc.call(
        "alumni_directory",
        RpcClient.build(
          "p_org" to org,
          "p_q" to query?.trim()?.takeIf { it.isNotEmpty() },
          "p_offers" to offers,
          "p_year" to null,
          "p_limit" to limit,
          "p_offset" to offset,
        ),
        onList = true,
      ),
    )
  }

  /**
   * The branch is trimmed but still sent when empty, unlike the opt-in call, which turns a blank
   * branch into null.
   */
  suspend fun joinPlacementRoster(
    org: String,
    accept: Boolean,
    branch: String,
    graduationYear: Int?,
    shareCgpa: Boolean,
    cgpa: Double?,
    backlogs: Int,
  ) {
    client.profileRepository.fetch(
      "placement_roster_join",
      RpcClient.build(
        "p_org" to org,
        "p_accept" to accept,
        "p_branch" to branch.trim(),
        "p_graduation_year" to graduationYear,
        "p_share_cgpa" to shareCgpa,
        "p_cgpa" to cgpa,
        "p_backlogs" to backlogs,
      ),
    )
  }

  /** Alumni opt-in and its preferences. */
  suspend fun updateAlumniOptIn(
    org: String,
    join: Boolean,
    year: Int?,
    branch: String?,
    referrals: Boolean,
    mentoring: Boolean,
    announcements: Boolean,
  ) {
    client.profileRepository.fetch(
      "alumni_optin",
      RpcClient.build(
        "p_org" to org,
        "p_join" to join,
        "p_year" to year,
        "p_branch" to branch?.trim()?.takeIf { it.isNotEmpty() },
        "p_referrals" to referrals,
        "p_mentoring" to mentoring,
        "p_announcements" to announcements,
      ),
    )
  }

  /** Registers for a drive; true when the response flags it as a dream offer. */
  suspend fun registerForPlacement(drive: String): Boolean {
    // The lookup yields null when the response is not a JSON object, has no "dream" key, or
    // "dream" is not a primitive.
    val innerJoin =
      (client.profileRepository.fetch(
        "placement_register",
        RpcClient.build("p_drive" to drive),
      ) as? JsonObject)?.get("dream") as? JsonPrimitive
    // A missing flag, a JSON null or any value that does not read as a boolean all give false.
    return innerJoin != null && innerJoin.booleanOrNull == true
  }

  /**
   * Request id and action are passed through unchanged.
   */
  suspend fun respondToConnection(request: String, action: String) {
    client.profileRepository.fetch(
      "alumni_connect_respond",
      RpcClient.build("p_request" to request, "p_action" to action),
    )
  }

  /**
   * The registration id and accept flag are forwarded as-is.
   */
  suspend fun respondToOffer(registration: String, accept: Boolean) {
    client.profileRepository.fetch(
      "placement_offer_respond",
      RpcClient.build("p_registration" to registration, "p_accept" to accept),
    )
  }
}
