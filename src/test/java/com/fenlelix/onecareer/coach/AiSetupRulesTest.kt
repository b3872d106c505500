/*
 * Unit tests for ProposalText's formatting, with no UI or database. proposal builds a Proposal
 * from a table name, a JSON payload, a confidence and an op, keeping the other constructor
 * arguments fixed. Each assertion feeds one proposal or value into proposalTitle, confidenceLabel,
 * formatMonth or formatDateRange.
 */
package com.fenlelix.onecareer.coach

import app.ai.setup.Proposal
import app.ai.setup.ProposalText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the AI setup's review rests on: how a proposal is titled and how sure AI is of it. */
class AiSetupRulesTest {
    /**
     * parseToJsonElement throws on malformed JSON, and jsonObject throws if the element is not an
     * object.
     */
    private fun proposal(table: String, data: String, confidence: Double = 0.9, op: String = "create") =
        Proposal(0, op, table, null, Json.parseToJsonElement(data).jsonObject, confidence, null, emptyList(), true)

    @Test
    fun titlesGroupPayIndianStyleAndShowDatesAsMonths() {
        // annual_total 1234567.9 loses its fraction and is grouped as 12,34,567: three digits at
        // the end, then pairs. In the same way, fixed 900000 becomes 9,00,000.
        assertEquals("Pay: INR 12,34,567 a year (fixed 9,00,000)",
            ProposalText.proposalTitle(proposal("compensation", """{"annual_total":1234567.9,"fixed":900000}""")))
        // A full start date shows as month and year. is_current true gives now even though
        // end_date is set, and op update makes the prefix Update job.
        assertEquals("Update job: Lead at Acme · Jul 2023 – now",
            ProposalText.proposalTitle(proposal("employment_records",
                """{"title":"Lead","employer_name":"Acme","start_date":"2023-07-15","end_date":"2024-01","is_current":true}""", op = "update")))
        assertEquals("Skill: Kotlin · 7", ProposalText.proposalTitle(proposal("user_skills", """{"name":"Kotlin","level":7}""")))
        // A month outside 1-12 stays as written rather than naming a wrong month.
        assertEquals("2023-13", ProposalText.formatMonth("2023-13"))
        // An object with no dates yields an empty range.
        assertEquals("", ProposalText.formatDateRange(JsonObject(emptyMap())))
    }

    @Test
    fun confidenceBandsAreInclusiveAtTheirLowerBounds() {
        // 0.8 and 0.6 are each the lowest value of their band, and 0.59 falls just below check.
        assertEquals("high", ProposalText.confidenceLabel(proposal("projects", "{}", 0.8)))
        assertEquals("check", ProposalText.confidenceLabel(proposal("projects", "{}", 0.6)))
        assertEquals("low", ProposalText.confidenceLabel(proposal("projects", "{}", 0.59)))
    }
}
