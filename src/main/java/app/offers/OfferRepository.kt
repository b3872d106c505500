/*
 * Reads and writes the offer desk's data through a REST backend. It inserts job offers, records
 * decisions, signatures and withdrawals, and reads readiness, findings, events, signatures,
 * analysis runs, preferences and currency rates. Two clients come from the container: the rest
 * client handles inserts, selects, RPCs, the ai-gateway function call and JSON decoding, and the
 * TableClient serves other selects and default-argument RPCs and is shared with FxRateStore.
 * Responses are read field by field through JsonFields, with a fixed default for each missing
 * field, so partial rows still produce objects. Most readers catch failures and return null, empty
 * or a default, while writes, the decision and the analysis call let errors reach the caller.
 */
package app.offers

import app.campaigns.friendlyErrorMessage
import app.data.TableClient
import app.di.AppContainer
import app.journey.ui.JsonFields
import app.remote.ApiException
import app.remote.AuthApiException
import app.remote.ErrorMapper
import app.remote.MalformedResponseException
import app.remote.RestClient
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository
import com.fenlelix.onecareer.feature.jobs.common.UploadResult
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.UUID

/**
 * Data access for offers: PostgREST selects and inserts, RPCs and the
 * ai-gateway function.
 */
class OfferRepository(c: AppContainer) {

    /**
     * Supplies the current user id for owner-scoped queries, the sha256 lookup and the upload used
     * by uploadOfferLetter, and is also exposed as vault.
     */
    private val auth = DeletionRepository(c)
    /**
     * Handles inserts, selects, RPCs, the ai-gateway call, and the Json instance used to decode
     * OfferDto rows.
     */
    private val rpcClient = c.restClient()
    /**
     * Used for some selects and for RPCs sent through callRpcWithDefaults, and passed to
     * FxRateStore so both read through the same client.
     */
    private val tableClient = TableClient(c)

    /** The fx_rates table (units per US dollar) as the desk's ranking refreshes and shows it. */
    val functions = FxRateStore(tableClient)

    /** The Vault the acceptance letter is stored in when it is signed (signOfferAcceptance). */
    val vault: DeletionRepository get() = auth

    /** [listMyOffers] under the name the desk's ranking (RankOffersViewModel) calls. */
    suspend fun loadMyOffers(): List<OfferRow> = listMyOffers()

    /** [loadPreferencesAndRates] under the name the desk's ranking calls. */
    suspend fun loadOfferContext(currency: String): Pair<RankPrefs, Map<String, RateInfo>> = loadPreferencesAndRates(currency)

    /**
     * Inserts one job_offers row and returns the id generated on the client, so the caller has it
     * without reading the row back. Each amount goes through parseAmount, and text fields are
     * limited in length or turned to null when blank.
     */
    suspend fun saveJobOffer(form: OfferForm, applicationId: String, documentId: String?): String {
        val id = UUID.randomUUID().toString()
        val wm = form.workMode
        // A work mode outside office, hybrid and remote is stored as null. The currency is
        // uppercased and cut to three letters, so "euro" becomes "EUR". Notice days "30 days"
        // parse to 30.0 and then 30.
        val row = RestClient.buildJsonArgs(
            "id" to id,
            "application_id" to applicationId,
            "company" to form.company.take(600),
            "role" to form.role.trim().ifEmpty { null },
            "location" to form.location.trim().ifEmpty { null },
            "work_mode" to wm?.takeIf { it in listOf("office", "hybrid", "remote") },
            "currency" to form.currency.uppercase().take(3),
            "ctc_total" to parseAmount(form.ctcTotal),
            "fixed" to parseAmount(form.fixed),
            "variable" to parseAmount(form.variable),
            "joining_bonus" to parseAmount(form.joiningBonus),
            "notice_days" to parseAmount(form.noticeDays)?.toInt(),
            "joining_date" to form.joiningDate?.toString(),
            "respond_by" to form.respondBy?.toString(),
            "notes" to form.notes.take(4000).ifEmpty { null },
            "document_id" to documentId,
        )
        // Any insert error propagates, and in that case the id is never returned.
        rpcClient.insert("job_offers", row)
        return id
    }

    /** Records the decision via `decide_offer_v3`; on accept, also starts a
     *  transition from the offer. */
    suspend fun decideOffer(offer: OfferDto, decision: String, reason: String?): DecideResult {
        // The version and the material version are passed along with the offer id to
        // decide_offer_v3.
        val payload = RestClient.buildJsonArgs(
            "p_offer" to offer.id,
            "p_decision" to decision,
            "p_version" to offer.version,
            "p_material_version" to offer.materialVersion,
            "p_reason" to reason,
        )
        // `decide_offer_v3` returns a JSON object with the checklist and the
        // count of other open offers.
        val resultObj = rpcClient.callRpc("decide_offer_v3", payload) as? JsonObject
        // Stays null for any decision other than "accept".
        var transitionId: String? = null
        if (decision == "accept") {
            // A failure while starting the transition is swallowed. The decision has already been
            // recorded, so the caller only sees a null transitionId.
            transitionId = runCatching {
                val started = rpcClient.callRpc("start_transition_from_offer", RestClient.buildJsonArgs("p_offer" to offer.id)) as? JsonPrimitive
                started?.contentOrNull
            }.getOrNull()
        }
        // When the RPC result is not an object, the result has an empty checklist and zero other
        // open offers.
        return DecideResult(
            checklist = resultObj?.let { JsonFields.strList("checklist", it) } ?: emptyList(),
            otherOpenOffers = resultObj?.let { JsonFields.int("other_open_offers", it) } ?: 0,
            transitionId = transitionId,
        )
    }

    /**
     * Returns null when the offer_readiness call throws or its result is not a JSON object.
     * Otherwise missing fields fall back to eligibility "valid", next step "uploaded", false flags
     * and zero open mandatory items.
     */
    suspend fun getOfferReadiness(offerId: String): Readiness2? {
        val row = runCatching {
            tableClient.callRpcWithDefaults("offer_readiness", RestClient.buildJsonArgs("p_offer" to offerId)) as? JsonObject
        }.getOrNull() ?: return null
        // Blockers keep only the "text" of entries that are objects with that string. Other
        // entries are dropped.
        return Readiness2(
            eligibility = JsonFields.str("eligibility", row) ?: "valid",
            nextStep = JsonFields.str("next_step", row) ?: "uploaded",
            canDecide = JsonFields.bool("can_decide", row),
            canSign = JsonFields.bool("can_sign", row),
            isLatest = JsonFields.bool("is_latest", row),
            acknowledged = JsonFields.bool("acknowledged", row),
            openMandatory = JsonFields.int("open_mandatory", row) ?: 0,
            blockers = JsonFields.elements("blockers", row).mapNotNullTo(ArrayList()) { (it as? JsonObject)?.let { b -> JsonFields.str("text", b) } },
            deadlineTz = JsonFields.str("deadline_tz", row),
        )
    }

    /** Records a signature via `sign_offer`. Returns its reference. */
    suspend fun signOffer(
        offerId: String,
        kind: String,
        signatureId: String,
        stored: UploadResult,
        originalDocumentId: String?,
        originalSha256: String?,
        place: String?,
        timeZone: String?,
    ): String? {
        // Links the stored signed copy's document id and hash with the original's. A blank place
        // is trimmed to null.
        val payload = RestClient.buildJsonArgs(
            "p_offer" to offerId,
            "p_kind" to kind,
            "p_signature" to signatureId,
            "p_signed_document" to stored.documentId,
            "p_original_document" to originalDocumentId,
            "p_original_sha256" to originalSha256,
            "p_signed_sha256" to stored.sha256,
            "p_place" to place?.trim()?.ifEmpty { null },
            "p_time_zone" to timeZone,
        )
        // Returns null when the response is not an object or has no reference. Errors from the
        // call itself propagate.
        val obj = rpcClient.callRpc("sign_offer", payload) as? JsonObject
        return obj?.let { JsonFields.str("reference", it) }
    }

    /**
     * Signatures for one offer, oldest first by signed_at. A missing kind becomes an empty string.
     */
    suspend fun listOfferSignatures(offerId: String): List<HeaderDrawable> =
        JsonFields.arr(
            rpcClient.select("offer_signatures",
                "select=kind,reference,signed_at,signed_document_id&offer_id=eq.$offerId&order=signed_at"),
        ).map {
            HeaderDrawable(
                kind = JsonFields.str("kind", it) ?: "",
                reference = JsonFields.str("reference", it),
                signedAt = JsonFields.str("signed_at", it),
                documentId = JsonFields.str("signed_document_id", it),
            )
        }

    /** Current user's full name, or empty when unavailable. */
    suspend fun getCurrentUserName(): String =
        runCatching {
            // Takes the first profiles row for the current user. A failure, no row or a missing
            // name all yield "".
            JsonFields.arr(tableClient.selectRpc("profiles",
                "select=full_name&id=eq.${auth.userId()}&limit=1")).firstOrNull()?.let { c ->
                JsonFields.str("full_name", c)
            } ?: ""
        }.getOrDefault("")

    /** Signer name, e-mail and ID card number; the name falls back to the
     *  profile's full name. */
    suspend fun getSignerDetails(): Triple<String, String?, String?> {
        // A failed call or a non-object result leaves d null. The name then comes from the
        // profile, and the e-mail and ID card number are null.
        val d = runCatching {
            rpcClient.callRpc("my_signer_details", single = true) as? JsonObject
        }.getOrNull()
        // getCurrentUserName is only called when the details carry no name, because the elvis
        // right side is evaluated lazily.
        return Triple(
            d?.let { JsonFields.str("name", it) } ?: getCurrentUserName(),
            d?.let { JsonFields.str("email", it) },
            d?.let { JsonFields.str("id_card_no", it) },
        )
    }

    /** Upload the offer letter, reusing a prior upload when the bytes already
     *  exist. */
    suspend fun uploadOfferLetter(bytes: ByteArray, fileName: String, company: String): String {
        // The sha256 of the bytes is the key for deduplication.
        val sha = DeletionRepository.sha256Of(bytes)
        // When a document with the same hash exists, its id is returned and nothing is uploaded.
        auth.findDocumentIdBySha256(sha)?.let { return it }
        // The suffix check is case-sensitive: "letter.pdf" gives "pdf", and anything unmatched,
        // such as "scan.jpeg", gives "jpg".
        val ext = when { fileName.endsWith("pdf") -> "pdf"; fileName.endsWith("png") -> "png"; fileName.endsWith("webp") -> "webp"; else -> "jpg" }
        // The title joins the trimmed company name, and the document is queued for AI processing.
        // The new document's id is returned.
        return auth.upload(bytes, fileName, title = "Offer letter · ${company.trim()}", docKind = "offer_letter", source = "offer_desk", aiStatus = "queued", null, mime = ext).documentId
    }

    /**
     * The RPC result is ignored, and errors propagate to the caller.
     */
    suspend fun withdrawOffer(offerId: String, by: String, reason: String) {
        rpcClient.callRpc("withdraw_offer", RestClient.buildJsonArgs("p_offer" to offerId, "p_by" to by, "p_reason" to reason))
    }

    /**
     * Active applications, as (id, "role · company") pairs.
     */
    suspend fun listActiveApplicationLabels(): List<Pair<String, String>> {
        // Applications owned by the current user in one of four statuses, newest update first, at
        // most 50.
        val q = "select=id,company,role&owner_id=eq." + auth.userId() +
            "&status=in.(applied,screening,interview,offer)&order=updated_at.desc&limit=50"
        // A missing id becomes "" and missing parts of the label become empty, so role "Engineer"
        // with no company gives "Engineer · ".
        return JsonFields.arr(rpcClient.select("job_applications", q)).map {
            (JsonFields.str("id", it) ?: "") to
                "${JsonFields.str("role", it) ?: ""} · ${JsonFields.str("company", it) ?: ""}"
        }
    }

    /**
     * Takes the first full, default, unrevoked signature row. Null when there is no row, or the
     * row lacks an id or a path.
     */
    suspend fun getDefaultSignature(): SignatureRef? {
        val sig = JsonFields.arr(rpcClient.select("user_signatures",
            "select=id,path&kind=eq.full&is_default=eq.true&revoked_at=is.null&limit=1")).firstOrNull() ?: return null
        return SignatureRef(JsonFields.str("id", sig) ?: return null, JsonFields.str("path", sig) ?: return null)
    }

    /**
     * Returns the storage path and mime type. Null when there is no row or no storage path, while
     * a missing mime type only gives a null second value.
     */
    suspend fun getDocument(id: String): Pair<String, String?>? {
        val d = JsonFields.arr(rpcClient.select("documents", "select=storage_path,mime_type&id=eq.$id&limit=1")).firstOrNull() ?: return null
        return (JsonFields.str("storage_path", d) ?: return null) to JsonFields.str("mime_type", d)
    }

    /**
     * Events for several offers in one request, merged and ordered oldest first by created_at.
     */
    suspend fun listOfferEvents(offerIds: List<String>): List<OfferEvent> {
        // Returning early means an empty "in.()" filter is never sent.
        if (offerIds.isEmpty()) return emptyList()
        return JsonFields.arr(
            tableClient.selectRpc(
                "offer_events",
                "select=kind,message,amount,created_at&offer_id=in.(" + offerIds.joinToString(",") +
                    ")&order=created_at",
            ),
        ).map { o ->
            OfferEvent(
                kind = JsonFields.str("kind", o) ?: "",
                message = JsonFields.str("message", o),
                amount = JsonFields.dbl("amount", o),
                at = JsonFields.str("created_at", o),
            )
        }
    }

    /**
     * Findings for one offer in sort_order. A missing category defaults to "concern" and a missing
     * status defaults to "open".
     */
    suspend fun listOfferFindings(offerId: String): List<OutcomeItem> =
        JsonFields.arr(tableClient.selectRpc("offer_findings",
            "select=*&offer_id=eq.$offerId&order=sort_order",
        )).map { f ->
            val act = JsonFields.obj("suggested_action", f)
            val ev = JsonFields.obj("evidence", f)
            // The quote is taken from the evidence object and the action title from
            // suggested_action.
            OutcomeItem(
                id = JsonFields.str("id", f) ?: "",
                category = JsonFields.str("category", f) ?: "concern",
                title = JsonFields.str("title", f) ?: "",
                detail = JsonFields.str("detail", f),
                quote = ev?.let { e -> JsonFields.str("quote", e) },
                actionTitle = act?.let { a -> JsonFields.str("title", a) },
                status = JsonFields.str("status", f) ?: "open",
                mandatory = (act != null && JsonFields.bool("mandatory_suggested", act)) ||
                    JsonFields.bool("mandatory", f),
            )
        }

    /**
     * Reads only the newest run. A missing status reads as "queued", and no run gives null.
     */
    suspend fun getLatestAnalysisRun(offerId: String): Pair<String, String?>? {
        val r = JsonFields.arr(rpcClient.select("offer_analysis_runs",
            "select=status,error&offer_id=eq.$offerId&order=created_at.desc&limit=1")).firstOrNull() ?: return null
        return (JsonFields.str("status", r) ?: "queued") to JsonFields.str("error", r)
    }

    /** Claims an analysis run for the offer and invokes the ai-gateway
     *  `offer.analyze` feature. False when a run is already done or running. */
    suspend fun runOfferAnalysis(offerId: String, priorities: String?): Boolean {
        // The claim has to come before the gateway call because its id becomes run_id. A
        // non-object claim throws MalformedResponseException.
        val claim = rpcClient.callRpc("offer_run_claim", RestClient.buildJsonArgs("p_offer" to offerId)) as? JsonObject ?: throw MalformedResponseException()
        // A run returns false only when the claim was already held and is done or running. Any
        // other status, such as "failed", goes on to reuse the claimed id.
        if (JsonFields.bool("already", claim) && JsonFields.str("status", claim) in listOf("done", "running")) return false
        val runId = JsonFields.str("id", claim) ?: throw MalformedResponseException()
        try {
            // Blank priorities are sent as null.
            val body = RestClient.buildJsonArgs(
                "feature" to "offer.analyze",
                "input" to mapOf(
                    "offer_id" to offerId,
                    "run_id" to runId,
                    "priorities" to priorities?.takeIf { it.isNotBlank() },
                ),
            )
            rpcClient.callFunction("ai-gateway", body)
            // Returns true once the gateway call returns without throwing.
            return true
        } catch (e: Throwable) {
            // Maps the error once, and that single mapped value feeds both the failure record and
            // the rethrown exception.
            val err = ErrorMapper.map(e)
            // Marking the run as failed is best effort; the original error is thrown either way.
            runCatching {
                rpcClient.callRpc("offer_run_fail", RestClient.buildJsonArgs("p_run" to runId, "p_error" to err.message))
            }
            // Auth errors keep their message, and other errors get friendlyErrorMessage's text.
            // The mapped code is kept in both cases.
            throw ApiException(if (err is AuthApiException) err.message else friendlyErrorMessage(err.message), err.code)
        }
    }

    /** Whether offers are analysed automatically; true unless the preference is "false". */
    suspend fun isAutoAnalyseEnabled(): Boolean =
        runCatching {
            // A missing row, a failed query, a null value and any value other than "false" all
            // count as enabled.
            JsonFields.arr(rpcClient.select("offer_preferences",
                "select=auto_analyse&user_id=eq.${auth.userId()}&limit=1")).firstOrNull()?.let { row ->
                (row["auto_analyse"] as? JsonPrimitive)?.contentOrNull != "false"
            }
        }.getOrNull() ?: true

    /**
     * A failure loading preferences leaves pref null, and a failure loading fx_rates leaves the
     * map empty, so the method still returns defaults.
     */
    suspend fun loadPreferencesAndRates(defaultCurrency: String): Pair<RankPrefs, Map<String, RateInfo>> {
        val pref = runCatching {
            JsonFields.arr(tableClient.selectRpc("offer_preferences",
                "select=*&user_id=eq.${auth.userId()}&limit=1")).firstOrNull()
        }.getOrNull()
        val fxRows = runCatching {
            JsonFields.arr(tableClient.selectRpc("fx_rates", "select=currency,per_usd,source,updated_at"))
        }.getOrDefault(emptyList())
        // Rates are keyed by currency code as units per US dollar. A later row with the same code
        // replaces an earlier one.
        val rates = mutableMapOf<String, RateInfo>()
        for (r in fxRows) {
            // Rows without a currency or a numeric per_usd are skipped.
            val cur = JsonFields.str("currency", r) ?: continue
            val per = JsonFields.dbl("per_usd", r) ?: continue
            // The date is the first ten characters of updated_at, which is the date part of a
            // timestamp.
            rates[cur] = RateInfo(rate = per, date = JsonFields.str("updated_at", r)?.take(10),
                source = JsonFields.str("source", r) ?: "fx_rates")
        }
        // Manual overrides win.
        pref?.let { JsonFields.obj("manual_rates", it) }?.forEach { (cur, v) ->
            val n = if (v is JsonPrimitive) v.content.toDoubleOrNull() else null
            // Only positive numbers override. "0", negative values and non-numeric text keep the
            // fx_rates entry.
            if (n != null && n > 0.0) rates[cur] = RateInfo(n, null, "manual (entered by you)")
        }
        // When a weights object exists, each ActionContent entry reads its lowercased name, and
        // absent keys become 0.0, not the default weight. DEFAULT_WEIGHTS applies only when there
        // is no weights object at all.
        val weights = pref?.let { JsonFields.obj("weights", it) }?.let { w ->
            ActionContent.values().associateWith { w[it.name.lowercase()]?.let { e -> (e as? JsonPrimitive)?.content?.toDoubleOrNull() } ?: 0.0 }
        } ?: RankPrefs.DEFAULT_WEIGHTS
        // Hard constraints and anchors are optional objects. Each field read from them is null or
        // empty when the object or the key is missing.
        val hc = pref?.let { JsonFields.obj("hard_constraints", it) }
        val anchors = pref?.let { JsonFields.obj("anchors", it) }
        // The comparison currency falls back to the caller's defaultCurrency when the preference
        // row has none.
        val prefs = RankPrefs(
            weights = weights,
            comparisonCurrency = pref?.let { JsonFields.str("comparison_currency", it) } ?: defaultCurrency,
            payAnchor = anchors?.let { JsonFields.dbl("pay_anchor", it) },
            currentNoticeDays = anchors?.let { JsonFields.int("current_notice_days", it) },
            preferredWorkMode = anchors?.let { JsonFields.strList("preferred_work_mode", it) } ?: emptyList(),
            preferredLocations = anchors?.let { JsonFields.strList("preferred_locations", it) } ?: emptyList(),
            maxNoticeDays = hc?.let { JsonFields.int("max_notice_days", it) },
            minGuaranteedPay = hc?.let { JsonFields.dbl("min_guaranteed_pay", it) },
            hardWorkMode = hc?.let { JsonFields.strList("work_mode", it) } ?: emptyList(),
            hardLocations = hc?.let { JsonFields.strList("locations", it) } ?: emptyList(),
        )
        return prefs to rates
    }

    /** Offers from `my_offers` with their summary counts, latest versions only. */
    suspend fun listMyOffers(): List<OfferRow> {
        // Each row wraps an offer object plus summary counts and an optional run object.
        val rows = JsonFields.arr(tableClient.callRpcWithDefaults("my_offers"))
        return rows.mapNotNull { r ->
            val offer = JsonFields.obj("offer", r)?.let {
                // Rows whose offer is missing or fails to decode as OfferDto are dropped, not
                // reported.
                runCatching { rpcClient.json.decodeFromJsonElement(OfferDto.serializer(), it) }.getOrNull()
            } ?: return@mapNotNull null
            // The run status and run error are null when the row has no run object.
            val run = JsonFields.obj("run", r)
            // Missing counts default to zero and a missing eligibility defaults to "valid".
            OfferRow(
                offer = offer,
                headline = JsonFields.str("headline", r),
                eligibility = JsonFields.str("eligibility", r) ?: "valid",
                isLatest = JsonFields.bool("is_latest", r),
                openFindings = JsonFields.int("open_findings", r) ?: 0,
                strengths = JsonFields.int("strengths", r) ?: 0,
                openMandatory = JsonFields.int("open_mandatory", r) ?: 0,
                acknowledged = JsonFields.bool("acknowledged", r),
                runStatus = run?.let { JsonFields.str("status", it) },
                runError = run?.let { JsonFields.str("error", it) },
            )
        }.filter { it.isLatest }
    }

    /**
     * All of the user's job_offers rows, oldest first. Rows that fail to decode are dropped.
     */
    suspend fun listOffers(): List<OfferDto> =
        tableClient.selectRpc("job_offers", "select=*&owner_id=eq.${auth.userId()}&order=created_at").mapNotNull {
            runCatching { rpcClient.json.decodeFromJsonElement(OfferDto.serializer(), it) }.getOrNull()
        }

    companion object {
        /**
         * Drops every character except digits and dots before parsing, so "₹12,00,000" gives
         * 1200000.0, while "1.2.3" or "" give null.
         */
        fun parseAmount(s: String): Double? = s.replace(Regex("[^0-9.]"), "").toDoubleOrNull()
    }
}
