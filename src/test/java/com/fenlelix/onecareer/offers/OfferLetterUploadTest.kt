/*
 * Launches MainActivity itself and plays through Add offer with a picked letter, using the await,
 * waitFor, tap and type helpers from the authshell StandIn. The picker is answered through
 * Robolectric's shadow activity. The test takes the intent the app started for a result and hands
 * back a PDF from the cache directory. After saving, it follows the offer's document_id to the
 * documents row and checks that row's kind and title.
 */
package com.fenlelix.onecareer.offers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Add offer with the letter picked: the letter is stored in the Vault and the saved offer points at it. */
@RunWith(RobolectricTestRunner::class)
class OfferLetterUploadTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun pickedLetterIsStoredWithTheOffer() {
        // Initialized with the launched activity before the container is built, so any work the
        // app enqueues uses the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("offerletter-${System.nanoTime()}@example.com")
        runBlocking { c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "SDE II", "status" to "interview")) }
        // await takes a label and a condition; the shell counts as ready once a node with Jobs in
        // its content description exists.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        rule.waitFor("Offer Desk")
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        rule.await("Add offer") { rule.onAllNodes(hasContentDescription("Add offer")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Add offer").performClick()
        rule.waitFor("SDE II · Acme")
        rule.tap("SDE II · Acme")
        rule.type("Company", "Acme")
        // The test plays the system picker: one PDF in the cache.
        rule.tap("Attach the offer letter")
        // The most recent activity started for a result is the picker launched by the attach
        // button; its intent is needed to route the result back.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // The bytes include nanoTime, so the file content differs on every run.
        val pdf = File(rule.activity.cacheDir, "acme-offer.pdf").apply { writeBytes("%PDF-1.4 offer ${System.nanoTime()}".toByteArray()) }
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // The confirmation shows the fixed name offer-letter.pdf, not the name of the file in the
        // cache.
        rule.waitFor("Letter attached: offer-letter.pdf")
        rule.tap("Save offer")
        rule.waitFor("Status: deadline unknown")
        val offer = runBlocking { c.restClient().selectRows("job_offers", "select=document_id&company=eq.Acme") }.jsonArray.single().jsonObject
        // single() on both reads requires exactly one offer for the company and exactly one
        // document with the id stored on it.
        val doc = runBlocking { c.restClient().selectRows("documents", "select=kind,title&id=eq.${offer["document_id"]!!.jsonPrimitive.content}") }.jsonArray.single().jsonObject
        assertEquals(listOf("offer_letter", "Offer letter · Acme"), listOf("kind", "title").map { doc[it]!!.jsonPrimitive.content })
    }
}
