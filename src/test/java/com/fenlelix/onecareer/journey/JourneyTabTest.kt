/*
 * Creates a primary journey with one item dated today, opens the Journey tab, and checks the goal
 * header and a starting message that names the journey. Clicking the journey's entry then loads
 * its detail. The item then appears under a label built from today's year and month.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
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
import java.time.LocalDate

/** The Journey tab opens the journey screen: the user's journey from my_journeys, its plan from journey_detail. */
@RunWith(RobolectricTestRunner::class)
class JourneyTabTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun journeyTabShowsTheJourney() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("journey-${System.nanoTime()}@example.com")
        runBlocking {
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Become a data analyst", "is_primary" to true))
            val id = journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            // LocalDate.now().toString() gives the ISO yyyy-MM-dd form, from the same clock the
            // expected label at the end reads.
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to id, "title" to "Finish the SQL course", "date" to LocalDate.now().toString()))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Goal: Become a data analyst")
        // The escaped quotes are part of the text the screen must show around the journey name.
        waitFor("You're starting \"Become a data analyst\"")

        // Picking the journey loads its plan (journey_detail): this month's item joins the timeline.
        rule.onAllNodes(hasText("Become a data analyst") and hasClickAction()).onFirst().performClick()
        // take(7) keeps the year, dash and month of the ISO date, so the label expected is that
        // month followed by " · task".
        waitFor(LocalDate.now().toString().take(7) + " · task")
    }
}
