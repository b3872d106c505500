/*
 * Stores a primary journey whose plan column holds a three-milestone proposal, opens the Journey
 * tab, unchecks one milestone and accepts the plan. The outcome is checked twice, first by the
 * confirmation text. It is then checked by reading back the journey_items rows with source_type
 * plan, which must hold exactly the two checked milestones in date order.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A journey's proposed plan: the checked milestones go on the plan (journey_accept_plan), an unchecked one stays off. */
@RunWith(RobolectricTestRunner::class)
class JourneyPlanProposalTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun acceptingAPlanAddsTheCheckedMilestones() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("proposal-${System.nanoTime()}@example.com")
        // The proposal sits under a version 2 envelope; the middle milestone has a why but no
        // date, and the other two have dates.
        val plan = Json.parseToJsonElement(
            """{"version":2,"proposal":{"milestones":[
              {"key":"sql","title":"Finish a SQL course","date":"2027-01-15"},
              {"key":"portfolio","title":"Build a dashboard portfolio","why":"Shows your work"},
              {"key":"apply","title":"Apply to 10 analyst roles","date":"2027-04-01"}]}}""",
        )
        val id = runBlocking {
            // The JsonElement goes in as the plan column, so the proposal is already on the
            // journey when the screen first loads.
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Become a data analyst", "is_primary" to true, "plan" to plan))
            journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Proposed plan")
        waitFor("Build a dashboard portfolio")

        // Taps the second toggleable node, which is the portfolio milestone as long as the
        // checkboxes render in proposal order with none before them. The count in the next wait
        // assumes all three start checked, so three minus one gives 2.
        rule.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        rule.onNode(hasText("Accept plan") and hasClickAction()).performScrollTo().performClick()
        waitFor("2 milestones added to your path")
        val rows = runBlocking {
            // Filters to the rows the acceptance created (source_type plan) and orders them by
            // date, so the SQL course, dated earlier, comes first.
            c.restClient().select("journey_items", "select=title&journey_id=eq.$id&source_type=eq.plan&order=date").jsonArray
        }
        assertEquals(listOf("Finish a SQL course", "Apply to 10 analyst roles"), rows.map { it.jsonObject["title"]!!.jsonPrimitive.content })
    }
}
