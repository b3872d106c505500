/*
 * Drives the signing flow end to end: repository calls seed an accepted offer plus a default
 * signature image, and then the composed MainScreen is tapped through Jobs, Offer Desk, the offer
 * and Sign. After the UI confirms, the backing tables are queried directly to check what was
 * recorded. The two tests differ only in whether an offer letter PDF was uploaded, which decides
 * whether the letter itself is signed or an acceptance letter is generated. Setup has to finish
 * inside runBlocking before setContent, so the screens load with the data already stored.
 */
package com.fenlelix.onecareer.offers

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.display.formatDate
import app.money.DateFormat
import app.offers.OfferForm
import app.offers.OfferRepository
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository
import io.github.jan.supabase.storage.storage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign offer: an accepted offer's PDF letter is stamped with the saved signature, or without one the
 * acceptance letter is signed, and recorded through sign_offer.
 */
@RunWith(RobolectricTestRunner::class)
class OfferSigningTest {
    /**
     * The compose rule hosts the app UI and provides the node queries and waits used below.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches, which covers the time the
     * screens take to load data.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun acceptedOfferLetterIsSignedAndRecorded() {
        // WorkManager is initialised for tests because the app may enqueue work once MainScreen is
        // composed.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offersign-${System.nanoTime()}@example.com")
        // Builds a one-page 200×280 PDF in memory; the same bytes are hashed later to check the
        // recorded original.
        val letter = PdfDocument().run {
            val page = startPage(PdfDocument.PageInfo.Builder(200, 280, 1).create())
            page.canvas.drawText("Offer of employment", 20f, 40f, Paint())
            finishPage(page)
            ByteArrayOutputStream().also { writeTo(it); close() }.toByteArray()
        }
        runBlocking {
            val uid = c.sessionManager.currentUserId()!!
            val repo = OfferRepository(c)
            // The uploaded letter's document id links the offer to its letter, which is what makes
            // the UI offer "Sign the letter".
            val docId = repo.uploadOfferLetter(letter, "offer.pdf", "Globex")
            repo.saveJobOffer(OfferForm(company = "Globex", currency = "INR", respondBy = LocalDate.now().plusDays(12)), UUID.randomUUID().toString(), docId)
            // Signing requires an accepted offer, so the offer is accepted before the UI is shown.
            repo.decideOffer(repo.listOffers().single(), "accept", null)
            // A 40×10 solid blue PNG is used as the signature image that gets stamped onto the
            // letter.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The image is uploaded under the user's id folder, and the user_signatures row below
            // points at that same path as the default.
            c.supabase.storage.from("signatures").upload("$uid/full-1.png", png.toByteArray())
            c.restClient().insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "$uid/full-1.png", "is_default" to true))
        }
        rule.setContent {
            // The container is provided through StoreHolder.store so the composed screens read
            // this test user's session and data.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        // "Offer Desk" can match more than one node, so the first match is scrolled into view and
        // clicked.
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Globex"))
        rule.onNodeWithText("Globex").performClick()
        waitFor(hasText("Sign") and hasClickAction())
        rule.onNodeWithText("Sign").performScrollTo().performClick()
        waitFor(hasText("Sign the letter"))
        rule.onNodeWithText("Sign the letter").performClick()
        waitFor(hasText("Signed ✓", substring = true))
        // The recorded signing shows its date in the user's date format (DMY: no format picked), not the raw timestamp.
        waitFor(hasText("Signed ${formatDate(LocalDate.now(ZoneOffset.UTC), DateFormat.DMY)} · ", substring = true))
        val row = runBlocking { c.restClient().selectRows("offer_signatures", "select=kind,original_sha256") }.jsonArray.single().jsonObject
        // original_sha256 must equal the SHA-256 of the unsigned letter bytes, tying the signature
        // to the exact original that was uploaded.
        assertEquals(listOf("offer_pdf", DeletionRepository.sha256Of(letter)), listOf("kind", "original_sha256").map { row[it]!!.jsonPrimitive.content })
        val status = runBlocking { c.restClient().selectRows("job_offers", "select=status") }.jsonArray.single().jsonObject
        // A recorded signature moves the offer's status to signed.
        assertEquals("signed", status["status"]!!.jsonPrimitive.content)
    }

    /** An offer added with no letter is signed as the acceptance letter, which is kept in the Vault. */
    @Test
    fun acceptedOfferWithoutALetterSignsTheAcceptanceLetter() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offeraccept-${System.nanoTime()}@example.com")
        runBlocking {
            val uid = c.sessionManager.currentUserId()!!
            val repo = OfferRepository(c)
            // A null letter document id is what steers signing towards the generated acceptance
            // letter.
            repo.saveJobOffer(OfferForm(company = "Initech", role = "Analyst", ctcTotal = "1800000", currency = "INR", respondBy = LocalDate.now().plusDays(12)), UUID.randomUUID().toString(), null)
            repo.decideOffer(repo.listOffers().single(), "accept", null)
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            c.supabase.storage.from("signatures").upload("$uid/full-1.png", png.toByteArray())
            c.restClient().insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "$uid/full-1.png", "is_default" to true))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Initech"))
        rule.onNodeWithText("Initech").performClick()
        waitFor(hasText("Sign") and hasClickAction())
        rule.onNodeWithText("Sign").performScrollTo().performClick()
        waitFor(hasText("Sign the acceptance letter"))
        // The explanatory text is checked so that this branch is known to have shown the
        // acceptance-letter variant.
        rule.onNodeWithText("A formal letter accepting the offer, signed by you. Send it to HR yourself.").assertExists()
        rule.onNodeWithText("Sign the acceptance letter").performClick()
        waitFor(hasText("The PDF is in your Vault.", substring = true))
        val row = runBlocking { c.restClient().selectRows("offer_signatures", "select=kind,original_document_id,signed_document_id") }.jsonArray.single().jsonObject
        assertEquals("acceptance_letter", row["kind"]!!.jsonPrimitive.content)
        // No original document exists in this case, so original_document_id is stored as JSON
        // null.
        assertEquals(JsonNull, row["original_document_id"])
        // The signed acceptance letter is looked up by the signed_document_id that the signature
        // row points at.
        val document = runBlocking { c.restClient().selectRows("documents", "select=title,mime_type&id=eq.${row["signed_document_id"]!!.jsonPrimitive.content}") }.jsonArray.single().jsonObject
        assertEquals(listOf("Offer acceptance · Initech (signed)", "application/pdf"), listOf("title", "mime_type").map { document[it]!!.jsonPrimitive.content })
        val status = runBlocking { c.restClient().selectRows("job_offers", "select=status") }.jsonArray.single().jsonObject
        assertEquals("signed", status["status"]!!.jsonPrimitive.content)
    }
}
