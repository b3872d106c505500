/*
 * Seeds a primary journey with two AI suggestions and taps Add on the first one from the Journey
 * tab. The server side is then checked twice: journey_items must hold only that suggestion's
 * title, and the suggestion row's status must read accepted. The second suggestion is there so the
 * test can tell which Add was pressed.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The primary journey's AI suggestions: Add puts the first on the plan (journey_add_personal) and retires it as accepted. */
@RunWith(RobolectricTestRunner::class)
class JourneySuggestionsTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun addingASuggestionPutsItOnThePlan() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("sugg-${System.nanoTime()}@example.com")
        val id = runBlocking {
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Move into product", "is_primary" to true))
            val jid = journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            // Inserted first, this suggestion is expected to render first, which the onFirst tap
            // below relies on.
            c.restClient().insert("journey_suggestions", SupabaseRestClient.params("journey_id" to jid, "title" to "Shadow a product manager", "why" to "See the role up close"))
            c.restClient().insert("journey_suggestions", SupabaseRestClient.params("journey_id" to jid, "title" to "Write a product teardown"))
            jid
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        // Waiting for both titles makes sure the list is complete before the first Add is picked
        // from it.
        waitFor("Shadow a product manager")
        waitFor("Write a product teardown")

        // hasText matches the whole text by default, so the Add buttons match but the Added
        // confirmation does not; onFirst takes the first in semantics order.
        rule.onAllNodes(hasText("Add")).onFirst().performScrollTo().performClick()
        waitFor("Added to your plan \u2713")
        val rows = runBlocking {
            // Selects every item of this journey with no source filter, so a second row of any
            // kind would fail the equality check.
            c.restClient().select("journey_items", "select=title&journey_id=eq.$id").jsonArray
        }
        assertEquals(listOf("Shadow a product manager"), rows.map { it.jsonObject["title"]!!.jsonPrimitive.content })
        val status = runBlocking {
            // Reads the first row matching the URL-encoded title; [0] throws if none matches.
            c.restClient().select("journey_suggestions", "select=status&title=eq.Shadow%20a%20product%20manager").jsonArray[0].jsonObject["status"]!!.jsonPrimitive.content
        }
        assertEquals("accepted", status)
    }
}
