/*
 * Loads contact access state from one RPC and answers contact reveal requests through another.
 * loadData reads a JSON object into masked values per field, pending requests, grants and an
 * access log, filling defaults for absent fields, and returns them together in a LabelStore.
 * respondToRequest picks a confirmation message from the decision, then hands startAction a block
 * that calls the respond RPC and turns known server error texts into user-facing messages.
 */
package app.velvidor

import alumni.ui2.JsonFields
import app.ai.chat.ChatException
import app.ai.chat.DuplicateException
import app.ai.chat.NotFoundException
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import app.ui3.ContactRequestsScreen
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import kotlinx.serialization.json.JsonObject

class VelviDorRepository(c: AppContainer) : JobsViewModel() {
	/**
	 * Every RPC in this class and in RevokeGrantCoroutine goes through this one client taken from
	 * the container.
	 */
	val client: SupabaseRestClient = c.practiceRepository

	override suspend fun loadData(): LabelStore {
		val response = client.callRpc("my_contact_access", null, true)
		// A response that is not a JSON object, including null, ends the load with
		// NotFoundException.
		val root = (response as? JsonObject) ?: throw NotFoundException()
		val maskedObject = JsonFields.getObject("masked", root)
		// Only phone, email and address are read. If masked lacks email, the map still holds email
		// mapped to null, and a missing masked object gives an empty map.
		val masked = (if (maskedObject != null) {
			listOf("phone", "email", "address").associateWith { key ->
				JsonFields.getStringOrNull(key, maskedObject)
			}
		} else {
			emptyMap()
		})
		// Absent fields get defaults instead of failing. A pending entry with no field, purpose,
		// duration or requester becomes a phone request for "other" lasting 30 days from "A
		// recruiter".
		val pending = JsonFields.toObjectList(root["pending"]).map { o ->
            RevealRequest(
                id = JsonFields.getStringOrNull(
                    "id",
                    o,
                ) ?: "",
                field = JsonFields.getStringOrNull(
                    "field",
                    o,
                ) ?: "phone",
                purpose = JsonFields.getStringOrNull(
                    "purpose",
                    o,
                ) ?: "other",
                note = JsonFields.getStringOrNull("note", o),
                days = JsonFields.getInt(
                    "duration_days",
                    o,
                ) ?: 30,
                createdAt = ContactRequestsScreen.parseInstant(
                    JsonFields.getStringOrNull(
                        "created_at",
                        o,
                    ),
                ),
                org = JsonFields.getStringOrNull("org", o)
                    ?: "",
                requester = JsonFields.getStringOrNull(
                    "requester",
                    o,
                ) ?: "A recruiter",
                role = JsonFields.getStringOrNull("role", o),
                verified = JsonFields.getBoolean("verified", o),
            )
        }
		// Grants default to field phone and 0 views. active is taken as sent and is not derived
		// from expiresAt or revokedAt.
		val grants = JsonFields.toObjectList(root["grants"]).map { o ->
            RevealGrant(
                id = JsonFields.getStringOrNull(
                    "id",
                    o,
                ) ?: "",
                field = JsonFields.getStringOrNull(
                    "field",
                    o,
                ) ?: "phone",
                org = JsonFields.getStringOrNull("org", o)
                    ?: "",
                grantee = JsonFields.getStringOrNull("grantee", o)
                    ?: "",
                expiresAt = ContactRequestsScreen.parseInstant(
                    JsonFields.getStringOrNull(
                        "expires_at",
                        o,
                    ),
                ),
                revokedAt = ContactRequestsScreen.parseInstant(
                    JsonFields.getStringOrNull(
                        "revoked_at",
                        o,
                    ),
                ),
                source = JsonFields.getStringOrNull("source", o),
                active = JsonFields.getBoolean("active", o),
                views = JsonFields.getInt(
                    "views",
                    o,
                ) ?: 0,
            )
        }
		// A log entry with no action counts as "view", and one with no viewer shows "Someone".
		val log = JsonFields.toObjectList(root["log"]).map { o ->
            RevealLog(
                field = JsonFields.getStringOrNull(
                    "field",
                    o,
                ) ?: "phone",
                action = JsonFields.getStringOrNull(
                    "action",
                    o,
                ) ?: "view",
                at = ContactRequestsScreen.parseInstant(
                    JsonFields.getStringOrNull(
                        "at",
                        o,
                    ),
                ),
                org = JsonFields.getStringOrNull("org", o),
                viewer = JsonFields.getStringOrNull("viewer", o)
                    ?: "Someone",
            )
        }
		return LabelStore(masked = masked,pending = pending,grants = grants,log = log,)
	}

	/**
	 * decision is compared only to "allow" and "deny", and any other value gets the in-app call
	 * message. scope, which may be null, and days are passed to the server unchanged.
	 */
	fun respondToRequest(request: String, decision: String, days: Int, scope: String?) {
		// The key is built from the request id, so request "r1" gives "ans:r1" and each request
		// gets its own key.
		val key = "ans:${request}"
		// The success message depends on the decision alone and is chosen before any RPC is made.
		val message = (if (decision == "allow") {
			"Shared. You can revoke it any time in “Who has my number”."
		} else if (decision == "deny") {
			"Declined. They can still message you in the app."
		} else {
			"They'll call you in the app — your number stays private."
		})
		startAction(key, message) {
			try {
			    val params = SupabaseRestClient.buildJsonObject(
			        Pair("p_request", request),
			        Pair("p_decision", decision),
			        Pair("p_scope", scope),
			        Pair("p_days", days)
			    )

			    client.callRpc("respond_contact_reveal",
			        params)
			} catch (e: ChatException) {
				// A null server message starts as empty so that it reaches the blank-message
				// fallback below.
				var message = e.message ?: ""
				// Checks run in order and the first match wins, so a text containing both
				// "declined recently" and "limit" gets the declined message. Matching ignores
				// case.
				if (Regex("declined recently", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
					message = "The candidate declined recently. Send them an in-app message instead."
				} else if (Regex("limit", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
					// Limit errors are passed on with the server's text.
				} else if (Regex("hasn.?t shared", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
					message = "The candidate hasn't shared this with you."
				} else if (Regex("hasn.?t added", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
					message = "The candidate hasn't added this detail."
				} else if (Regex("verified members", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
					message = "Only verified members of an approved organisation can do this."
				} else if (message.isBlank()) {
					message = "That didn't work. Please try again."
				}
				// Each ChatException is rethrown as DuplicateException carrying the chosen message
				// and the original code; other exceptions are not caught here.
				throw DuplicateException(message = message,code = e.code,)
			}
		}
	}
}
