/*
 * Exercises OfferRepository against a freshly signed-in container, driving each scenario through
 * runBlocking so the suspend calls run in order before the assertions. Offers are saved with
 * saveJobOffer and read back through listMyOffers. Each row's offer, eligibility and headline
 * reflect what earlier calls such as decideOffer, withdrawOffer, signOffer and runOfferAnalysis
 * stored. Preferences and exchange rates are seeded directly, through the rest client or SQL, and
 * then read back through the repository. Every test uses a nanoTime-suffixed email so its rows
 * stay apart from other runs.
 */
package com.fenlelix.onecareer.offers

import app.offers.OfferForm
import app.ai.chat.SupabaseRestClient
import app.offers.OfferRepository
import app.offers.RateInfo
import app.offers.ScoreFactor
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.feature.jobs.common.UploadResult
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offer saved from the add form comes back on the offer desk's list with its terms normalised. */
@RunWith(RobolectricTestRunner::class)
class OfferRepositoryTest {
    @Test
    fun savedOfferIsListedWithItsTermsNormalised() {
        // A unique email per run gives this test its own user, so listMyOffers holds only the
        // offer saved here and single() is valid.
        val c = StandIn.signedInContainer("offers-${System.nanoTime()}@example.com")
        val repo = OfferRepository(c)
        // The amount carries a currency symbol and Indian digit grouping, the currency is lower
        // case, and the notice is fractional, so every field needs normalising on save.
        val form = OfferForm(company = "Acme Corp", role = "SDE II", currency = "inr", ctcTotal = "₹12,50,000", noticeDays = "30.5", workMode = "onsite")
        val rows = runBlocking {
            // The application id is random, and the null last argument means no offer letter
            // document is attached.
            repo.saveJobOffer(form, UUID.randomUUID().toString(), null)
            repo.listMyOffers()
        }
        val offer = rows.single().offer
        assertEquals("Acme Corp", offer.company)
        assertEquals("INR", offer.currency)
        // "₹12,50,000" loses its symbol and separators and becomes 1250000.0; the delta of 0.0
        // demands an exact match.
        assertEquals(1250000.0, offer.ctcTotal!!, 0.0)
        // Notice days are truncated, and a work mode other than office, hybrid or remote is not stored.
        assertEquals(30, offer.noticeDays)
        assertNull(offer.workMode)
    }

    @Test
    fun acceptingRecordsTheDecisionAndCountsTheOffersStillOpen() {
        val c = StandIn.signedInContainer("decide-${System.nanoTime()}@example.com")
        val repo = OfferRepository(c)
        val today = LocalDate.now()
        // Only the respond-by date differs between the three forms, so it alone decides each
        // offer's eligibility.
        fun form(company: String, respondBy: LocalDate) = OfferForm(company = company, currency = "INR", respondBy = respondBy)
        runBlocking {
            val app = UUID.randomUUID().toString()
            val acme = repo.saveJobOffer(form("Acme", today.plusDays(20)), app, null)
            val globex = repo.saveJobOffer(form("Globex", today.plusDays(3)), app, null)
            val initech = repo.saveJobOffer(form("Initech", today.minusDays(1)), app, null)
            // The offers are re-read on every call, so each lookup sees the state left by the
            // latest decide or withdraw.
            suspend fun byId() = repo.listMyOffers().associateBy { it.offer.id }
            // Respond-by dates of 20 days ahead, 3 days ahead and 1 day ago are expected to map to
            // valid, expiring_soon and expired.
            assertEquals(listOf("valid", "expiring_soon", "expired"), listOf(acme, globex, initech).map { byId().getValue(it).eligibility })
            // An expired offer can't be accepted.
            assertTrue(runCatching { repo.decideOffer(byId().getValue(initech).offer, "accept", null) }.isFailure)
            val result = repo.decideOffer(byId().getValue(acme).offer, "accept", null)
            // Of the other two offers, Globex is still open and Initech has expired, so only one
            // is counted.
            assertEquals(1, result.otherOpenOffers)
            assertEquals("accepted", byId().getValue(acme).eligibility)
            repo.withdrawOffer(globex, "employer", "Role closed")
            // Withdrawal joins who withdrew and the reason as "employer: Role closed". Initech has
            // no event because its accept call failed.
            assertEquals(listOf("accepted" to null, "withdrawn" to "employer: Role closed"),
                repo.listOfferEvents(listOf(acme, globex, initech)).map { it.kind to it.message })
        }
    }

    @Test
    fun anAcceptedOfferIsSignedWithTheDefaultSignatureInForce() {
        val email = "sign-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        val repo = OfferRepository(c)
        runBlocking {
            val rest = c.restClient()
            // This row is also a default but carries a revoked_at time, so getDefaultSignature
            // must skip it in favour of the unrevoked row that follows.
            rest.insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "old.png", "is_default" to true, "revoked_at" to "2025-01-01T00:00:00Z"))
            rest.insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "me/full-1.png", "is_default" to true))
            val signature = repo.getDefaultSignature()!!
            assertEquals("me/full-1.png", signature.path)
            val id = repo.saveJobOffer(OfferForm(company = "Acme", currency = "INR", respondBy = LocalDate.now().plusDays(10)), UUID.randomUUID().toString(), null)
            // The upload result handed to signOffer stands for the signed file: a random id and a
            // short hash string.
            val signed = UploadResult(UUID.randomUUID().toString(), "ab12")
            // An offer is signed only once accepted.
            assertTrue(runCatching { repo.signOffer(id, "acceptance", signature.id, signed, null, null, null, null) }.isFailure)
            repo.decideOffer(repo.listMyOffers().single().offer, "accept", null)
            // Signing after acceptance returns a reference, and the later checks expect
            // listOfferSignatures to record that same reference.
            val reference = repo.signOffer(id, "acceptance", signature.id, signed, null, null, " Pune ", "Asia/Kolkata")!!
            assertEquals(listOf("acceptance" to reference), repo.listOfferSignatures(id).map { it.kind to it.reference })
            assertEquals("signed", repo.listMyOffers().single().eligibility)
            // The second element of the signer details is expected to be the signed-in user's
            // email.
            assertEquals(email, repo.getSignerDetails().second)
        }
    }

    @Test
    fun rankingPreferencesAndRatesComeFromTheStoredRowWithManualRatesWinning() {
        val c = StandIn.signedInContainer("prefs-${System.nanoTime()}@example.com")
        val repo = OfferRepository(c)
        // The upsert on currency replaces any rates left by an earlier run, so the fetched EUR
        // rate is always 0.92 here.
        seed("insert into public.fx_rates (currency, per_usd, updated_at) values ('INR', 84, '2026-12-01T10:00:00Z'), ('EUR', 0.92, '2026-12-01T10:00:00Z') " +
            "on conflict (currency) do update set per_usd = excluded.per_usd, updated_at = excluded.updated_at")
        runBlocking {
            // The weights deliberately include a non-number ("x") for growth, and manual_rates
            // includes a zero EUR rate, to cover both fallbacks.
            c.restClient().insert("offer_preferences", SupabaseRestClient.params("auto_analyse" to false,
                "weights" to mapOf("guaranteed_pay" to 0.6, "growth" to "x"), "comparison_currency" to "USD",
                "hard_constraints" to mapOf("max_notice_days" to 60, "work_mode" to listOf("remote")),
                "manual_rates" to mapOf("INR" to 83.5, "EUR" to 0)))
            assertEquals(false, repo.isAutoAnalyseEnabled())
            val (prefs, rates) = repo.loadPreferencesAndRates("INR")
            assertEquals("USD", prefs.comparisonCurrency)
            // A weights object gives every factor a weight: what it names, else 0.
            assertEquals(0.6, prefs.weights.getValue(ScoreFactor.GUARANTEED_PAY), 0.0)
            // Growth is named in the weights but its value is not a number, so it also falls back
            // to 0.
            assertEquals(0.0, prefs.weights.getValue(ScoreFactor.GROWTH), 0.0)
            assertEquals(60, prefs.maxNoticeDays)
            assertEquals(listOf("remote"), prefs.hardWorkMode)
            // A positive manual rate wins; zero leaves the fetched one.
            assertEquals(RateInfo(83.5, null, "manual (entered by you)"), rates.getValue("INR"))
            // The fetched rate keeps the date part of updated_at and names fx_rates as its source.
            assertEquals(RateInfo(0.92, "2026-12-01", "fx_rates"), rates.getValue("EUR"))
        }
    }

    @Test
    fun analysisRunsOnceAndListsTheConcernsFoundInTheTerms() {
        val c = StandIn.signedInContainer("analyse-${System.nanoTime()}@example.com")
        val repo = OfferRepository(c)
        runBlocking {
            // With 1000000 fixed and 400000 variable, the variable share is 400000 / 1400000,
            // about 28.6%, which the title rounds to 29%.
            val form = OfferForm(company = "Globex", currency = "INR", fixed = "1000000", variable = "400000", noticeDays = "90",
                respondBy = LocalDate.now().plusDays(14))
            val id = repo.saveJobOffer(form, UUID.randomUUID().toString(), null)
            // The first run claims the analysis and reports true; the second call finds the run
            // finished and reports false.
            assertTrue(repo.runOfferAnalysis(id, null))
            // A finished run is not claimed again.
            assertEquals(false, repo.runOfferAnalysis(id, null))
            assertEquals("done" to null, repo.getLatestAnalysisRun(id))
            assertEquals(listOf("29% of pay is variable", "90-day notice period"),
                repo.listOfferFindings(id).filter { it.category == "concern" }.map { it.title })
            val analysed = repo.listMyOffers().single()
            // The two concerns, variable pay and the 90-day notice, give the headline its count of
            // 2.
            assertEquals("Globex offer: 2 point(s) to clarify", analysed.headline)
            // Real fixed cash equals the fixed component alone, 1000000, with the variable part
            // left out.
            assertEquals(1000000.0, analysed.offer.analysisObj!!.realFixedCash!!, 0.0)
        }
    }
}
