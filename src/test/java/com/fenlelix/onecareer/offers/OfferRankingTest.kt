/*
 * Seeds exchange rates, an application, offer preferences and four offers, then opens the Offer
 * Desk in MainActivity to check the ranking section. Rates and preferences are written before the
 * shell is awaited, so they are in place when the desk loads. The second half opens the offer left
 * to review, saves its reply-by date and accepts it. It then goes back and checks the desk's new
 * line for that offer.
 */
package com.fenlelix.onecareer.offers

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.SupabaseRestClient
import app.offers.OfferForm
import app.offers.OfferRepository
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Offer Desk ranks the open offers against the pay anchor, converting a dollar offer at the
 * fx_rates rate; an offer with no reply-by date is to review and a lapsed one is not ranked; once
 * its reply-by date is saved and it is accepted, the desk shows it as not ranked, already accepted.
 */
@RunWith(RobolectricTestRunner::class)
class OfferRankingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun deskRanksOpenOffersInTheComparisonCurrency() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("ranking-${System.nanoTime()}@example.com")
        // The upsert on currency lets a rerun overwrite existing rates instead of failing on a
        // duplicate key; per_usd holds units per dollar, 84 for INR and 1 for USD.
        seed("insert into public.fx_rates (currency, per_usd, updated_at) values ('INR', 84, '2026-12-01T10:00:00Z'), ('USD', 1, '2026-12-01T10:00:00Z') " +
            "on conflict (currency) do update set per_usd = excluded.per_usd, updated_at = excluded.updated_at")
        runBlocking {
            val app = c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "Analyst", "status" to "interview"))
            val id = app.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
            // Auto-analysis is off and INR is the comparison currency; the pay anchor of 1,000,000
            // sits below both offers that get ranked.
            c.restClient().insert("offer_preferences", SupabaseRestClient.params("auto_analyse" to false,
                "comparison_currency" to "INR", "anchors" to mapOf("pay_anchor" to 1_000_000)))
            val repo = OfferRepository(c)
            val soon = LocalDate.now().plusDays(20)
            // Fixed pay of 1,200,000, already in rupees, ranks second behind the converted dollar
            // offer.
            repo.saveJobOffer(OfferForm(company = "Globex", currency = "INR", fixed = "1200000", respondBy = soon), id, null)
            // 15,000 dollars are 1,260,000 rupees at 84 to the dollar: more than Globex.
            repo.saveJobOffer(OfferForm(company = "Initech", currency = "USD", fixed = "15000", respondBy = soon), id, null)
            // With no respondBy, this offer lands in To review despite its fixed pay of 2,000,000.
            repo.saveJobOffer(OfferForm(company = "Hooli", currency = "INR", fixed = "2000000"), id, null)
            // The highest fixed pay, 3,000,000, is still left out of the ranking because its
            // reply-by date passed two days ago.
            repo.saveJobOffer(OfferForm(company = "Umbrella", currency = "INR", fixed = "3000000", respondBy = LocalDate.now().minusDays(2)), id, null)
        }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        rule.waitFor("Offer Desk")
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        rule.waitFor("Ranking")
        // The rate line shows INR's per_usd with two decimals, so 84 appears as 84.00.
        rule.waitFor("Compared in INR · 1 USD = 84.00 INR")
        // The score text is not pinned, so only the position and company prefix are matched.
        rule.await("Initech ranked first") { rule.onAllNodes(hasText("1. Initech · score", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("2. Globex · score", substring = true)).assertExists()
        // Of the two ranked offers, the dollar one has the larger fixed pay once converted.
        rule.onNode(hasText("Best on guaranteed pay: Initech")).assertExists()
        rule.onNode(hasText("To review: Hooli · no reply-by date on record")).assertExists()
        rule.onNode(hasText("Not ranked: Umbrella · Reply date passed (expired) — ask for an extension or a renewed offer")).assertExists()

        // Hooli gets its reply-by date and is accepted; back on the desk it is no longer to review.
        rule.onAllNodes(hasText("Hooli")).onFirst().performScrollTo().performClick()
        rule.waitFor("Status: deadline unknown")
        // type replaces the field text; the new reply-by date is twenty-five days out.
        rule.type("Reply by (yyyy-mm-dd)", LocalDate.now().plusDays(25).toString())
        rule.tap("Save reply-by date")
        rule.waitFor("Status: valid")
        rule.tap("Accept")
        rule.waitFor("Status: accepted")
        // Leaving the detail through the Back content description returns to the desk, where this
        // offer's line is expected to change.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitFor("Not ranked: Hooli · Already accepted")
        // The substring match covers any reason text, so no To review line for this offer may
        // remain.
        rule.onNode(hasText("To review: Hooli", substring = true)).assertDoesNotExist()
    }
}
