/*
 * Seeds a primary journey with one dated item and one undated item, opens its plan from the
 * Journey tab, and checks both rows and their spoken descriptions. It then ticks the first
 * checkbox and reads back the dated item's status. The row order on screen decides which box gets
 * ticked, so the dated item's date and the other item's missing date both matter.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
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
import java.time.LocalDate

/** The picked journey's plan lists its items, each read out as one line; ticking a personal item's box marks it completed on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class JourneyPlanItemsTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun tickingAPlanItemMarksItDone() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("plan-${System.nanoTime()}@example.com")
        // Seeds the journey and both items in one block and returns the journey id for the status
        // query at the end.
        val id = runBlocking {
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Land a backend role", "is_primary" to true))
            val jid = journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            // A date one month from today keeps this item dated and in the future on any run.
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to jid, "title" to "Build a REST API", "date" to LocalDate.now().plusMonths(1).toString()))
            // With no date, this is the row expected to show as Unscheduled.
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to jid, "title" to "Mock interview"))
            jid
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Goal: Land a backend role")
        // The goal line has shown by this point, so the first clickable node with the journey name
        // is there to open the plan.
        rule.onAllNodes(hasText("Land a backend role") and hasClickAction()).onFirst().performClick()
        waitFor("Build a REST API")
        waitFor("Mock interview")
        waitFor("Unscheduled")
        // Each row is read out as one line that says what a tap does (app/journey/ui/PlanItemSemantics.kt).
        rule.onAllNodes(hasContentDescription("Mock interview", substring = true) and hasContentDescription("Tap to mark done", substring = true))
            .onFirst().assertExists()

        // Items are listed by date: the dated one's box comes first.
        rule.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        // Done ✓ confirms the UI accepted the tick before the database is read.
        waitFor("Done \u2713")
        val status = runBlocking {
            // Spaces in the title are URL-encoded as %20 in the eq filter. The jsonArray[0] index
            // fails if no row matches.
            c.restClient().select("journey_items", "select=status&journey_id=eq.$id&title=eq.Build%20a%20REST%20API")
                .jsonArray[0].jsonObject["status"]!!.jsonPrimitive.content
        }
        // completed is the status a tick is expected to write for the dated item.
        assertEquals("completed", status)
    }
}
