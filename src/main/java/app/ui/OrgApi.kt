/*
 * Wraps the organisation and admin RPC and table calls behind typed Kotlin methods, all going
 * through one shared SupabaseRestClient. Most methods turn their arguments into a JSON parameter
 * object, trimming text and sending blank strings as null, and then make one `callRpc`. The
 * exception is saveSchedule, which only builds and returns the payload. getApplicationDetail is
 * the one multi-step flow: it reads the newest application, then that application's documents and
 * messages, and joins them into a Verification. There is no shared mutable state, so the calls
 * need no particular order.
 */
package app.ui

import app.ai.chat.SupabaseRestClient
import java.io.Serializable
import java.net.URLEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Typed PostgREST/RPC gateway for the org + admin data surface. Every method
 * is one server call (or builds the parameters for one).
 */
class OrgApi(private val rest: SupabaseRestClient) {

    // ── Auto-scheduling ──────────────────────────────────────────────────

    /**
     * Builds the scheduling policy payload (work days / hours / daily cap /
     * buffer / optional iCal feed) for the given org.
     */
    fun saveSchedule(orgId: String, availability: AvailabilitySettings): JsonObject =
        buildJsonObject {
            // The org id sits at the top level and the policy fields are nested under "p"; nothing
            // is sent to the server here.
            put("p_org", orgId)
            put("p", buildJsonObject {
                put("time_zone", availability.timeZone)
                // Work days are sorted ascending before serialising, so an input of {5, 1, 3} is
                // sent as [1, 3, 5] whatever order the collection holds.
                put("work_days", buildJsonArray { availability.workDays.sorted().forEach { add(it) } })
                put("start_min", availability.startMin)
                put("end_min", availability.endMin)
                put("daily_cap", availability.dailyCap)
                put("buffer_min", availability.bufferMin)
                val ics = availability.icsUrl.trim()
                // A blank or whitespace-only feed URL is sent as JSON null rather than a string.
                put("ics_url", ics.ifBlank { null })
            })
        }

    // ── Question bank ────────────────────────────────────────────────────

    /** One page (25 rows) of `qb_search`; a null cursor starts from the top. */
    suspend fun searchQuestionBank(filters: JsonObject, cursor: JsonElement?): JsonElement? {
        val params = buildJsonObject {
            put("p_filters", filters)
            // A null cursor is written as an explicit JsonNull, so the `p_cursor` key is always
            // present.
            put("p_cursor", cursor ?: JsonNull)
            put("p_limit", 25)
        }
        // This is one of the few calls here that passes `authed = true`; the other calls use the
        // client's default.
        return rest.callRpc("qb_search", params, authed = true)
    }

    suspend fun ingestOrgQuestion(orgId: String, draft: QuestionDraft): JsonElement? {
        val params = buildJsonObject {
            put("p_org", orgId)
            put("p", buildJsonObject {
                put("question", draft.question.trim())
                val competency = draft.competency.trim()
                // Competency and skill are trimmed, and either one is sent as null when blank.
                put("competency", competency.ifBlank { null })
                val skill = draft.skill.trim()
                put("skill", skill.ifBlank { null })
                put("round_type", draft.roundType)
                put("difficulty", draft.difficulty)
                put("qtype", draft.qtype)
                // One follow-up per line with bullet markers stripped; fragments
                // shorter than 3 characters are dropped and at most 5 are kept.
                val followUps = draft.followUps.lines()
                    .map { it.trim().trimStart('-', '\u2022', '*').trim() }
                    .filter { it.length >= 3 }
                    .take(5)
                // Stripping only removes the first run of marker characters. For example, "  -
                // Walk me through it" becomes "Walk me through it", "- * x" keeps "* x", and "ok"
                // is dropped.
                put("follow_ups", buildJsonArray { followUps.forEach { add(it) } })
            })
        }
        return rest.callRpc("qb_ingest_org", params)
    }

    suspend fun decideQuestionMerge(suggestionId: String, merge: Boolean) {
        // `p_keep` is always "question", and the boolean picks between the "merge" and "dismiss"
        // actions.
        rest.callRpc("qb_merge_decide", SupabaseRestClient.buildJsonObject(
            "p_suggestion" to suggestionId,
            "p_action" to if (merge) "merge" else "dismiss",
            "p_keep" to "question",
        ))
    }

    // ── Org join approval queue — `org_join_decide` ──────────────────────

    suspend fun decideOrgJoin(requestId: String, approve: Boolean, role: String) {
        // The role is sent on both approvals and rejections.
        rest.callRpc("org_join_decide", SupabaseRestClient.buildJsonObject(
            "p_request" to requestId,
            "p_approve" to approve,
            "p_role" to role,
        ))
    }

    // ── Workspace settings — `org_member_update` (disable = "remove") ────

    suspend fun updateOrgMember(orgId: String, userId: String, role: String, active: Boolean) {
        // The active flag maps to the status strings "active" or "disabled".
        rest.callRpc("org_member_update", SupabaseRestClient.buildJsonObject(
            "p_org" to orgId,
            "p_user" to userId,
            "p_role" to role,
            "p_status" to if (active) "active" else "disabled",
        ))
    }

    // ── Candidate contact ────────────────────────────────────────────────

    suspend fun fetchContactMasks(orgId: String, candidateId: String): Serializable {
        val params = SupabaseRestClient.buildJsonObject(
            "p_candidate" to candidateId,
            "p_org" to orgId,
        )
        // The RPC result is handed to ContactJsonParser.parseContactMasks, and its result is
        // returned as Serializable.
        return ContactJsonParser.parseContactMasks(
            rest.callRpc("contact_masks", params, authed = true),
        ) as Serializable
    }

    suspend fun requestContact(orgId: String, candidateId: String, jobTitle: String, message: String) {
        // Job title and message are trimmed, but blank values stay as empty strings, unlike the
        // other optional fields here.
        rest.callRpc("org_request_contact", SupabaseRestClient.buildJsonObject(
            "p_org" to orgId,
            "p_candidate" to candidateId,
            "p_job_title" to jobTitle.trim(),
            "p_message" to message.trim(),
        ))
    }

    /** Returns the `status` of the reveal request envelope. */
    suspend fun requestVelviDor(
        orgId: String,
        candidateId: String,
        field: String,
        purpose: String,
        note: String?,
        days: Int,
    ): String? {
        // A null or blank note is sent as null, and `p_application` is always null.
        val params = SupabaseRestClient.buildJsonObject(
            "p_candidate" to candidateId,
            "p_org" to orgId,
            "p_field" to field,
            "p_purpose" to purpose,
            "p_note" to note?.trim()?.ifBlank { null },
            "p_days" to days,
            "p_application" to null,
        )
        // Only the `status` field of the response object is returned; the rest of the envelope is
        // discarded.
        return rest.callRpc("request_contact_reveal", params).asJsonObjectOrNull()?.str("status")
    }

    /**
     * The action is always "reveal". The raw RPC result goes straight to
     * ContactJsonParser.parseRevealedContact, whose type becomes this method's return type.
     */
    suspend fun revealContact(orgId: String, candidateId: String, field: String) =
        ContactJsonParser.parseRevealedContact(
            rest.callRpc("reveal_contact", SupabaseRestClient.buildJsonObject(
                "p_candidate" to candidateId,
                "p_field" to field,
                "p_org" to orgId,
                "p_action" to "reveal",
            )),
        )

    /**
     * The reason is trimmed, and `p_ip_hash` is always sent as null.
     */
    suspend fun unlockProfile(orgId: String, candidateId: String, reason: String): JsonElement? =
        rest.callRpc("org_unlock_profile", SupabaseRestClient.buildJsonObject(
            "p_org" to orgId,
            "p_candidate" to candidateId,
            "p_reason" to reason.trim(),
            "p_ip_hash" to null,
        ))

    // ── Placement ────────────────────────────────────────────────────────

    suspend fun respondToPlacementDrive(driveId: String, accept: Boolean) {
        rest.callRpc("placement_drive_company_respond", SupabaseRestClient.buildJsonObject(
            "p_drive" to driveId,
            "p_accept" to accept,
        ))
    }

    /**
     * Pages hold a fixed 50 rows, so the caller advances the offset in steps of 50 (0, 50, 100,
     * …). A blank search is sent as null, and the status, branch and year filters are always null.
     */
    suspend fun listPlacementRoster(orgId: String, q: String, offset: Int): JsonElement? =
        rest.callRpc("placement_roster_list", SupabaseRestClient.buildJsonObject(
            "p_org" to orgId, "p_q" to q.trim().ifBlank { null },
            "p_status" to null, "p_branch" to null, "p_year" to null,
            "p_limit" to 50, "p_offset" to offset,
        ), authed = true)

    /**
     * Emails are passed as given, with no trimming or de-duplication. A blank branch becomes null.
     */
    suspend fun invitePlacementRoster(
        orgId: String,
        emails: List<String>,
        branch: String,
        graduationYear: Int?,
    ): JsonElement? =
        rest.callRpc("placement_roster_invite", SupabaseRestClient.buildJsonObject(
            "p_org" to orgId,
            "p_emails" to emails,
            "p_branch" to branch.trim().ifBlank { null },
            "p_graduation_year" to graduationYear,
        ))

    // ── Org applications ─────────────────────────────────────────────────

    /**
     * The org's most recent application with its attached (non-removed)
     * documents and its message thread, or null when there is none.
     */
    suspend fun getApplicationDetail(orgId: String): Verification? {
        // Ordering by `created_at` descending with `limit=1` picks only the newest application.
        // The org id is URL-encoded because it is spliced into the query string.
        val apps = rest.selectRows(
            "org_applications",
            "select=*&org_id=eq.${urlEncode(orgId)}&order=created_at.desc&limit=1",
        )
        // The method returns null when there is no row or the row has no id, and the follow-up
        // queries are then skipped.
        val app = apps.firstOrNull() as? JsonObject ?: return null
        val id = app.str("id") ?: return null
        // Removed attachments are filtered out on the server with `removed_at=is.null`. The
        // embedded `documents(...)` select brings each document's title back in the same request.
        val docsResponse = rest.selectRows(
            "org_application_documents",
            "select=doc_kind,document_id,removed_at,documents(title,created_at)" +
                "&application_id=eq.${urlEncode(id)}&removed_at=is.null",
        )
        // The message thread is ordered oldest first.
        val msgResponse = rest.selectRows(
            "org_application_messages",
            "select=from_admin,body,created_at&application_id=eq.${urlEncode(id)}&order=created_at",
        )
        // A missing status defaults to "draft". The name is taken from whichever of the three
        // columns firstStr resolves.
        return Verification(
            id,
            app.str("status") ?: "draft",
            app.firstStr("legal_name", "name", "org_name"),
            docsResponse.rows().mapNotNull { row ->
                val kind = row.str("doc_kind") ?: return@mapNotNull null
                // A document row without a kind or document id is skipped rather than failing the
                // whole result.
                val documentId = row.str("document_id") ?: return@mapNotNull null
                // The title is read from the embedded `documents` object and is null when that
                // object is absent.
                VerifyDoc(kind, documentId, row["documents"].asJsonObjectOrNull()?.str("title"))
            },
            msgResponse.rows().map { row ->
                VerifyMessage(row.str("body") ?: "", row.str("created_at"), row.bool("from_admin"))
            },
        )
    }

    /** Detach a document from the application via `org_application_attach`
     *  (remove=true). */
    suspend fun attachApplicationDocument(applicationId: String, kind: String, documentId: String) {
        // `p_remove` is always true, whatever the method name suggests.
        rest.callRpc("org_application_attach", SupabaseRestClient.buildJsonObject(
            "p_app" to applicationId,
            "p_kind" to kind,
            "p_document" to documentId,
            "p_remove" to true,
        ))
    }

    suspend fun replyToApplication(applicationId: String, body: String) {
        // The reply body is trimmed before sending.
        rest.callRpc("org_application_reply", SupabaseRestClient.buildJsonObject(
            "p_app" to applicationId,
            "p_body" to body.trim(),
        ))
    }

    companion object {
        /**
         * Uses form encoding in UTF-8, so a space becomes "+" and "a&b" becomes "a%26b". This
         * stops "&" or "=" inside a value from breaking the PostgREST filter.
         */
        @JvmStatic
        fun urlEncode(value: String): String =
            URLEncoder.encode(value, "UTF-8")
    }
}
