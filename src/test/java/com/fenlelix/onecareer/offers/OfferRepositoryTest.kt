package com.fenlelix.onecareer.offers

import app.offers.OfferForm
import app.ai.chat.SupabaseRestClient
import app.offers.OfferRepository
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
        val c = StandIn.signedInContainer("offers-${System.nanoTime()}@example.com")
        val repo = OfferRepository(c)
        val form = OfferForm(company = "  Acme Corp  ", role = "SDE II", currency = "inr", ctcTotal = "₹12,50,000", noticeDays = "30.5", workMode = "onsite")
        val rows = runBlocking {
            repo.saveJobOffer(form, UUID.randomUUID().toString(), null)
            repo.listMyOffers()
        }
        val offer = rows.single().offer
        assertEquals("Acme Corp", offer.company)
        assertEquals("INR", offer.currency)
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
        fun form(company: String, respondBy: LocalDate) = OfferForm(company = company, currency = "INR", respondBy = respondBy)
        runBlocking {
            val app = UUID.randomUUID().toString()
            val acme = repo.saveJobOffer(form("Acme", today.plusDays(20)), app, null)
            val globex = repo.saveJobOffer(form("Globex", today.plusDays(3)), app, null)
            val initech = repo.saveJobOffer(form("Initech", today.minusDays(1)), app, null)
            suspend fun byId() = repo.listMyOffers().associateBy { it.offer.id }
            assertEquals(listOf("valid", "expiring_soon", "expired"), listOf(acme, globex, initech).map { byId().getValue(it).eligibility })
            // An expired offer can't be accepted.
            assertTrue(runCatching { repo.decideOffer(byId().getValue(initech).offer, "accept", null) }.isFailure)
            val result = repo.decideOffer(byId().getValue(acme).offer, "accept", null)
            assertEquals(1, result.otherOpenOffers)
            assertEquals("accepted", byId().getValue(acme).eligibility)
            repo.withdrawOffer(globex, "employer", "Role closed")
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
            rest.insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "old.png", "is_default" to true, "revoked_at" to "2025-01-01T00:00:00Z"))
            rest.insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "me/full-1.png", "is_default" to true))
            val signature = repo.getDefaultSignature()!!
            assertEquals("me/full-1.png", signature.path)
            val id = repo.saveJobOffer(OfferForm(company = "Acme", currency = "INR", respondBy = LocalDate.now().plusDays(10)), UUID.randomUUID().toString(), null)
            val signed = UploadResult(UUID.randomUUID().toString(), "ab12")
            // An offer is signed only once accepted.
            assertTrue(runCatching { repo.signOffer(id, "acceptance", signature.id, signed, null, null, null, null) }.isFailure)
            repo.decideOffer(repo.listMyOffers().single().offer, "accept", null)
            val reference = repo.signOffer(id, "acceptance", signature.id, signed, null, null, " Pune ", "Asia/Kolkata")!!
            assertEquals(listOf("acceptance" to reference), repo.listOfferSignatures(id).map { it.kind to it.reference })
            assertEquals("signed", repo.listMyOffers().single().eligibility)
            assertEquals(email, repo.getSignerDetails().second)
        }
    }
}
