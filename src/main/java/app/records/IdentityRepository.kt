package app.records

import app.account.status.JsonFieldReader
import app.ai.chat.SignedOutChatException
import app.ai.chat.UnknownException
import app.analytics.putString
import app.data.OutboxSpec
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// --- Identity + details RPCs ---

class IdentityRepository(val c: AppContainer) {
    /** The container, as the list loaders (FetchIdsContinuation) read it. */
    val client: AppContainer get() = c

    /** The container, as the affiliation code's resend (ResendAffiliationCodeRequest) reads it. */
    val backend: AppContainer get() = c

    /** [verifyAffiliationOtp], as the affiliation code's check (ResendCodeResult) calls it. */
    suspend fun verifyCode(id: String, code: String): String? = verifyAffiliationOtp(id, code)

    /**
     * Every user-scoped call below goes through this, so a signed-out session fails with
     * SignedOutChatException before any request is sent.
     */
    fun requireUserId(): String =
        c.sessionManager.userId ?: throw SignedOutChatException()

    // Confirms an affiliation code. Returns null when verified, otherwise a message for the user
    // (the lock message, or the number of tries left).
    suspend fun verifyAffiliationOtp(id: String, code: String): String? {
        val row = JsonFieldReader.obj(
            c.practiceRepository.callRpc(
                "confirm_affiliation_otp",
                buildJsonObject { put("p_id", id); put("p_code", code) },
            ),
        )
        val status = JsonFieldReader.str("status", row)
        if (status == "verified") return null
        if (status == "locked") {
            // The server's lock message wins, and the fixed text is used only when it has none.
            return JsonFieldReader.str("message", row) ?: "Too many wrong codes. Ask for a new code."
        }
        // A missing attempts_left counts as 0. For example, 1 gives "1 try left" and 3 gives "3
        // tries left".
        val n = JsonFieldReader.int("attempts_left", row) ?: 0
        return "That code isn't right. $n ${if (n == 1) "try" else "tries"} left."
    }

    suspend fun loadRecords(type: String) {
        val uid = requireUserId()
        // Every query is limited to the signed-in owner. Any unknown type falls into the last
        // branch, ordered by awarded_on. Payslips are capped at 240 rows and the rest at 200.
        // Employment keeps only rows with no parent, current ones first.
        val query = when (type) {
            "payslip" -> "select=id,employment_id,period_month,currency,gross,net,employer_name," +
                "document_id,created_at,updated_at&owner_id=eq.$uid" +
                "&order=period_month.desc&limit=240"
            "education" -> "select=*&owner_id=eq.$uid&order=start_date.desc.nullslast&limit=200"
            "employment" -> "select=*&owner_id=eq.$uid&parent_id=is.null" +
                "&order=is_current.desc,start_date.desc.nullslast&limit=200"
            else -> "select=*&owner_id=eq.$uid&order=awarded_on.desc.nullslast&limit=200"
        }
        c.timerRepository.fetchAndStore(
            RecordTypes.tableNameFor(type),
            null,
            RecordTypes.recordSpecFor(type),
        ) {
            c.practiceRepository.selectRows(RecordTypes.tableNameFor(type), query)
        }
    }

    suspend fun revealGovId(id: String): String {
        val res = c.practiceRepository.callRpc(
            "reveal_gov_id",
            buildJsonObject { put("p_id", id) },
        )
        // A result that isn't a JSON primitive, such as an object or JSON null, comes back as an
        // empty string.
        return (res as? JsonPrimitive)?.content.orEmpty()
    }

    // Returns the id of the inserted or updated row.
    suspend fun upsertRecord(
        recordType: String,
        idToUpdate: String?,
        currentRow: JsonObject?,
        mutableFields: JsonObject,
    ): String {
        val tableName = RecordTypes.tableNameFor(recordType)
        // With no id to update, a fresh id is made, so the same id is used for the local row and
        // the outbox entry.
        val newId = idToUpdate ?: c.timerRepository.newId()
        // Later maps win in a Map plus. For example, currentRow {id:a, net:5} with fields {net:7}
        // gives {id:newId, net:7}.
        val wantedRow = JsonObject(
            (currentRow ?: emptyMap()) + mutableFields +
                ("id" to JsonPrimitive(newId)),
        )
        val outbox: OutboxSpec = if (idToUpdate == null) {
            // Only inserts carry owner_id. If signed out, requireUserId throws here, before
            // runSync is called.
            OutboxSpec(
                kind = "insert",
                target = tableName,
                payload = JsonObject(
                    mutableFields + mapOf(
                        "id" to JsonPrimitive(newId),
                        "owner_id" to JsonPrimitive(requireUserId()),
                    ),
                ),
            )
        } else {
            // Updates send only the changed fields, matched by id.
            OutboxSpec(kind = "update", target = tableName, filter = "id=eq.$newId", payload = mutableFields)
        }

        c.timerRepository.saveBatch(
            tableName,
            newId,
            wantedRow,
            arrayOf(outbox),
            RecordTypes.recordSpecFor(recordType),
        )
        return newId
    }

    // Saves a government ID through the save_gov_id RPC. A blank name is sent as null.
    suspend fun saveGovId(type: String, number: String, name: String?, issued: String?, expires: String?): JsonObject {
        val n = number.trim()
        // A blank or whitespace-only name becomes null. The issue and expiry dates are sent as
        // given, and p_document is always null.
        val v = name?.trim()?.takeUnless { it.isBlank() }
        val res = c.practiceRepository.callRpc(
            "save_gov_id",
            buildJsonObject {
                put("p_type", type); put("p_number", n); put("p_name", v)
                put("p_issued", issued); put("p_expires", expires)
                put("p_document", null)
            },
        )
        return JsonFieldReader.obj(res)
    }

    // Saves the PF details as a private detail of kind 'pf'. Only the digits of the UAN are sent.
    suspend fun savePrivateDetails(uan: String, pfNumber: String, nameOnPf: String, epsMember: Boolean) {
        // Only digits are kept, so "1001 2345-6789" becomes "100123456789".
        val uanDigits = uan.filter { it.isDigit() }
        val detail = buildJsonObject {
            putString("uan", uanDigits)
            putString("pf_number", pfNumber.trim())
            putString("name_on_pf", nameOnPf.trim())
            put("eps_member", JsonPrimitive(epsMember))
        }
        c.practiceRepository.callRpc(
            "save_private_detail",
            buildJsonObject { put("p_kind", "pf"); put("p_data", detail) },
        )
    }

    // Requests a one-time code for the affiliation of a record; the returned id is then
    // passed to verifyAffiliationOtp.
    suspend fun requestAffiliationVerification(recordType: String, recordId: String, email: String): IdStarted {
        val res = c.practiceRepository.callRpc(
            "request_affiliation_verification",
            buildJsonObject {
                put("p_record_type", recordType)
                put("p_record_id", recordId)
                put("p_email", email.trim())
            },
        )
        val row = JsonFieldReader.obj(res)
        return IdStarted(
            id = JsonFieldReader.str("id", row) ?: throw UnknownException(),
            masked = JsonFieldReader.str("email_masked", row) ?: email,
            orgName = JsonFieldReader.str("org_name", row),
        )
    }

    companion object
}

/** The affiliation check's name for [IdentityRepository] (ResendCodeResult, ResendAffiliationCodeRequest). */
typealias RecordsRepository = IdentityRepository
