/*
 * Defines the snake_case wire form of an offer and adds read-only views derived from its free-form
 * JSON fields. Kotlinx serialization fills the constructor properties, and most of them are
 * nullable or defaulted. The getters then read the nested analysis object into an OfferAnalysis,
 * choose a response deadline, and pull the signature anchor and mode out of sign_request. The
 * getters hold no state and parse again on every access, so callers that read them often pay that
 * cost each time.
 */
package com.fenlelix.onecareer.feature.offers

import json.array
import json.num
import json.obj
import json.str
import json.strList
import app.offers.NegotiationLever
import app.offers.OfferAnalysis
import app.offers.RedFlag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.LocalDate

/**
 * Wire DTO for an offer (snake_case JSON).
 */
@Serializable
data class OfferDto(
    val id: String,
    @SerialName("application_id") val applicationId: String? = null,
    @SerialName("parent_id") val parentId: String? = null,
    val version: Int = 1,
    val company: String = "",
    val role: String? = null,
    val location: String? = null,
    @SerialName("work_mode") val workMode: String? = null,
    val currency: String = "INR",
    @SerialName("ctc_total") val ctcTotal: Double? = null,
    val fixed: Double? = null,
    val basic: Double? = null,
    val variable: Double? = null,
    @SerialName("joining_bonus") val joiningBonus: Double? = null,
    @SerialName("retention_bonus") val retentionBonus: Double? = null,
    val relocation: Double? = null,
    val benefits: List<String> = emptyList(),
    @SerialName("notice_days") val noticeDays: Int? = null,
    @SerialName("probation_months") val probationMonths: Int? = null,
    @SerialName("bond_months") val bondMonths: Int? = null,
    @SerialName("bond_amount") val bondAmount: Double? = null,
    val clawback: String? = null,
    @SerialName("non_compete") val nonCompete: String? = null,
    @SerialName("joining_date") val joiningDate: String? = null,
    @SerialName("respond_by") val respondBy: String? = null,
    @SerialName("respond_by_time") val respondByTime: String? = null,
    @SerialName("employer_confirmed_until") val employerConfirmedUntil: String? = null,
    @SerialName("no_deadline") val noDeadline: Boolean = false,
    @SerialName("document_id") val documentId: String? = null,
    val status: String = "received",
    val verdict: String? = null,
    val score: Double? = null,
    val analysis: JsonElement? = null,                                 // {headline, verdict, money, negotiation, …}
    @SerialName("analysed_at") val analysedAt: String? = null,
    val notes: String? = null,
    @SerialName("signed_at") val signedAt: String? = null,
    @SerialName("processing_state") val processingState: String? = null,
    @SerialName("decision_state") val decisionState: String? = null,
    @SerialName("material_version") val materialVersion: Int = 1,
    @SerialName("pay_period") val payPeriod: String? = null,
    @SerialName("pay_basis") val payBasis: String? = null,
    @SerialName("sign_request") val signRequest: JsonElement? = null,
) {
    /** Parses [analysis] into [OfferAnalysis]; null when it is not a JSON object. */
    val analysisObj: OfferAnalysis?
        get() {
            // The analysis is kept as a raw JsonElement, so an array, a primitive or a null yields
            // null here instead of throwing; only the object case is parsed.
            val a = analysis as? JsonObject ?: return null
            // Each nested object is reached through safe calls, so a missing parent turns every
            // field beneath it into null without failing the whole parse. For example, an analysis
            // with no "money" key gives null realFixedCash, marketLow, marketMid and marketHigh.
            val money = a.obj("money")
            val mr = money?.obj("market_range")
            // When "negotiation" is absent, askTotal, walkAway and both email fields become null.
            // In the same case, levers, callScript and ifTheySayNo become empty lists.
            val neg = a.obj("negotiation")
            // Entries in red_flags and levers that are not JSON objects are dropped by mapNotNull.
            // When a kept entry lacks issue, lever or ask, that text falls back to an empty
            // string, while why and likelihood stay null.
            return OfferAnalysis(
                headline = a.str("headline"),
                verdict = a.str("verdict"),
                realFixedCash = money?.num("real_fixed_cash"),
                marketLow = mr?.num("low"), marketMid = mr?.num("mid"), marketHigh = mr?.num("high"),
                monthlyInHand = a.obj("take_home")?.num("monthly_in_hand"),
                positives = a.strList("positives"), negatives = a.strList("negatives"),
                redFlags = a.array("red_flags").mapNotNull { (it as? JsonObject)?.let { f ->
                    RedFlag(f.str("issue") ?: "", f.str("why"), f.str("ask"))
                } },
                askTotal = neg?.num("ask_total"), walkAway = neg?.num("walk_away"),
                levers = neg?.array("levers").orEmpty().mapNotNull { (it as? JsonObject)?.let { l ->
                    NegotiationLever(l.str("lever") ?: "", l.str("ask") ?: "", l.str("likelihood"))
                } },
                emailSubject = neg?.obj("email")?.str("subject"), emailBody = neg?.obj("email")?.str("body"),
                callScript = neg?.strList("call_script") ?: emptyList(),
                ifTheySayNo = neg?.strList("if_they_say_no") ?: emptyList(),
                questionsForHr = a.strList("questions_to_ask_hr"),
            )
        }

    /** Response deadline: the employer-confirmed date, else [respondBy]; null if absent or unparseable. */
    val deadline: LocalDate?
        get() = (employerConfirmedUntil ?: respondBy)
            ?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }

    /** [signRequest] as a JSON object, if it is one. */
    private val signReq: JsonObject? get() = signRequest as? JsonObject

    /**
     * Page and relative position (fx, fy) of the signature anchor in [signRequest];
     * null if the anchor or any of its values is missing.
     */
    val signAnchor: Triple<Int, Float, Float>?
        get() {
            // The anchor must be a JSON object nested under sign_request; a missing sign_request,
            // a missing anchor or any other shape all give null.
            val a = signReq?.get("anchor") as? JsonObject ?: return null
            // Each value is read from its primitive content and parsed as a double, so the number
            // 2 and the string "2" both give 2.0. A non-numeric string, or a value that is an
            // object or array, gives null.
            fun n(key: String): Double? = (a[key] as? JsonPrimitive)?.content?.toDoubleOrNull()
            // The page is truncated by toInt, so 1.9 becomes page 1. Each of the three lookups
            // returns early when its value is missing, so a partial anchor never produces a
            // Triple.
            val page = n("page")?.toInt() ?: return null
            // The fx and fy values are narrowed to Float with no range check here.
            val fx = n("fx")?.toFloat() ?: return null
            val fy = n("fy")?.toFloat() ?: return null
            // The Triple is ordered page, fx, fy, and callers destructure it in that order.
            return Triple(page, fx, fy)
        }

    /** The `mode` value of [signRequest], if present. */
    val signMode: String?
        get() = (signReq?.get("mode") as? JsonPrimitive)?.content
}
