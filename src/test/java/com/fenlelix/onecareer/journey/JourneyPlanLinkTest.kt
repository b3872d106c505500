/*
 * Seeds two journeys through the REST client, a primary one and a second one with one plan item.
 * It then renders MainScreen and hands it a plan link for the second journey. The link starts as
 * null and is set only after the Journey tab is on screen. The two final waits then show that the
 * linked journey's goal and item were loaded, not the primary's.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A /dashboard/journey/plan/{id} link opens the Journey tab on that journey, not the primary one, with its plan. */
@RunWith(RobolectricTestRunner::class)
class JourneyPlanLinkTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until any node's text contains text; waitUntil throws on timeout,
     * which fails the test.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun planLinkSelectsItsJourney() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run a new email, so every run signs in as a new user.
        val c = StandIn.signedInContainer("planlink-${System.nanoTime()}@example.com")
        // Returns the second journey's id; only that journey gets a plan item, so seeing the item
        // proves the link picked it over the primary.
        val other = runBlocking {
            c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Finish my degree", "is_primary" to true))
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Start a side business"))
            // insert answers with a JSON array of the inserted rows; the first row's id is read,
            // and !! throws if it is absent.
            val id = journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to id, "title" to "Register the company"))
            id
        }
        // The link arrives once the shell shows (a start link before the NavHost has its graph throws).
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        rule.waitUntil(30_000) { rule.onAllNodes(hasContentDescription("Journey")).fetchSemanticsNodes().isNotEmpty() }
        link.value = "/dashboard/journey/plan/$other"
        waitFor("Goal: Start a side business")
        waitFor("Register the company")
    }
}
