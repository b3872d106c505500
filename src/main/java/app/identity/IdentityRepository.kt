package app.identity

import app.account.status.JsonFieldReader
import app.account.status.StorageRepository
import app.ai.chat.SignedOutChatException
import app.ai.chat.UnknownException
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

// Identity verification: the person's identity state, document uploads and verification requests.

class IdentityRepository(private val client: AppContainer) {
  private val api = StorageRepository(client)

  /** The current person's full identity state (id, card, pending request, fee…). */
  suspend fun getMyIdentity(): IdentityState {
    val o = JsonFieldReader.asObject(client.practiceRepository.rpc("my_identity", readOnly = true))
    return IdentityState(
      id = o,
      card = JsonFieldReader.objField("card", o),
      request = JsonFieldReader.objField("request", o),
      canClaim = JsonFieldReader.bool("can_claim", o) == true,
      locked = JsonFieldReader.bool("locked", o) == true,
      minor = JsonFieldReader.bool("minor", o) == true,
      feeCents = JsonFieldReader.int("fee", o) ?: 0,
      balanceCents = JsonFieldReader.int("balance", o),
      reissueCredits = JsonFieldReader.int("reissue_credits", o),
      capture = JsonFieldReader.objField("basics", o),
      idTypes = JsonFieldReader.arr("id_types", o),
      scans = JsonFieldReader.arr("scans", o),
    )
  }

  /** Starts a verification request for the current account and returns its id. */
  @Suppress("DEPRECATION")
  suspend fun startVerification(legalName: String, dateOfBirth: String, nationality: String, idType: String, frontDoc: String, backDoc: String?, selfieDocs: List<String>, cardPhotoPath: String?, capture: JsonObject): String {
    val o = JsonFieldReader.asObject(client.practiceRepository.rpc("start_identity_verification", buildJsonObject {
      put("p", buildJsonObject {
        // Only the legal name is trimmed. The other values are sent as given.
        put("legal_name", legalName.trim())
        put("date_of_birth", dateOfBirth)
        put("nationality", nationality)
        put("id_type", idType)
        put("front_doc", frontDoc)
        // An absent back image or card photo is sent as an explicit JSON null rather than omitted.
        put("back_doc", backDoc?.let { JsonPrimitive(it) } ?: JsonNull)
        put("selfie_docs", JsonArray(selfieDocs.map { JsonPrimitive(it) }))
        put("card_photo_path", cardPhotoPath?.let { JsonPrimitive(it) } ?: JsonNull)
      })
    }))
    // A missing, empty or literal "null" id counts as failure, so callers never get an unusable
    // id, and the capture save and kick are skipped.
    val id = (o?.get("id") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
      ?: throw UnknownException("Couldn't start the check. Please try again.")

    // Save the capture answers on the new request; a failure here is ignored.
    runCatching {
      val params = buildJsonObject {
        put("p_id", id)
        put("p", capture)
      }
      client.practiceRepository.rpc("identity_set_capture", params)
    }

    // Kick the checker; a failed kick is ignored.
    kickIdVerify()
    // The id is returned even when the capture save or the kick failed.
    return id
  }

  /** Re-trigger the identity-verification check; failures are ignored. */
  @Suppress("DEPRECATION")
  suspend fun kickIdVerify() {
    runCatching { client.practiceRepository.invokeFunction("id-verify", JsonObject(mapOf("action" to JsonPrimitive("kick")))) }
  }

  /** Resubmits the documents for an existing request, re-saves the capture answers, then kicks the checker. */
  suspend fun retakeCapture(
    personId: String, frontDoc: String?, backDoc: String?, alwaysSendBack: Boolean,
    selfieDocs: List<String>, cardPhotoPath: String?, capture: JsonObject,
  ) {
    // This call is not wrapped, so a failure here propagates and the capture save and kick don't
    // run.
    client.practiceRepository.rpc("identity_retake", buildJsonObject {
      put("p_id", personId)
      put("p", buildJsonObject {
        if (frontDoc != null) put("front_doc", frontDoc)
        // With alwaysSendBack and no back image, an explicit JSON null is sent. Otherwise a null
        // back is left out of "p", like the other absent fields.
        if (alwaysSendBack || backDoc != null) put("back_doc", backDoc?.let { JsonPrimitive(it) } ?: JsonNull)
        if (selfieDocs.isNotEmpty()) put("selfie_docs", JsonArray(selfieDocs.map { JsonPrimitive(it) }))
        if (cardPhotoPath != null) put("card_photo_path", cardPhotoPath)
      })
    })
    // Re-save the capture answers (same as start), then kick a fresh checker run.
    runCatching { client.practiceRepository.rpc("identity_set_capture", buildJsonObject { put("p_id", personId); put("p", capture) }) }
    kickIdVerify()
  }

  /** The current person's identity-verification status. */
  suspend fun getIdentityStatus(): JsonObject? =
    JsonFieldReader.asObject(client.practiceRepository.rpc("my_identity_status", readOnly = true))

  /** Upload an ID photo to the verification bucket; returns the object path. */
  suspend fun uploadImage(ownerId: String, bytes: ByteArray): String =
    api.saveDocument(bytes, "image/jpeg", ownerId, "id_document", "verification", "identity", "jpg").id

  /** Uploads the ID-card photo; returns its storage path, or null on any failure. */
  suspend fun uploadIdCard(bytes: ByteArray): String? =
    runCatching { api.uploadAvatar("idcard", bytes) }.getOrNull()

  /** The current person's shareable ID QR token, or null. */
  suspend fun getIdCardToken(): JsonObject? =
    JsonFieldReader.asObject(client.practiceRepository.rpc("id_card_token", readOnly = true))

  /** Counts of verified work and education records and unrevoked certificates. */
  suspend fun countRecords(): Triple<Int, Int, Int> {
    // Fails before any query when there is no signed-in user.
    val me = client.sessionManager.userId() ?: throw SignedOutChatException()
    // Each query is capped at 100 rows, so a count never exceeds 100: 250 verified jobs show as
    // 100.
    val work = client.practiceRepository.selectRows("employment_records", "select=id&owner_id=eq.$me&verified_at=not.is.null&limit=100").size
    val edu = client.practiceRepository.selectRows("education_records", "select=id&owner_id=eq.$me&verified_at=not.is.null&limit=100").size
    val certificates = client.practiceRepository.selectRows("certificates", "select=id&user_id=eq.$me&revoked_at=is.null&limit=100").size
    return Triple(work, edu, certificates)
  }
}
