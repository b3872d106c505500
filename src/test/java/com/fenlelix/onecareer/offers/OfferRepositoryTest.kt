package com.fenlelix.onecareer.offers

import app.offers.OfferForm
import app.offers.OfferRepository
import com.fenlelix.onecareer.container.StandIn
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
}
