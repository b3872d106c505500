/*
 * Seeds two journeys with only the first marked primary, switches the main goal from the Journey
 * tab, then checks that the database now marks only the other journey primary. The UI path is:
 * wait for the current goal line, pick the second journey, tap Make this my main goal, wait for
 * the confirmation, then query journeys.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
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

/** A picked journey that is not the main goal becomes it (journey_set_primary); the other stops being primary. */
@RunWith(RobolectricTestRunner::class)
class JourneyMainGoalTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPickedJourneyBecomesTheMainGoal() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("primary-${System.nanoTime()}@example.com")
        runBlocking {
            c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Become a designer", "is_primary" to true))
            // is_primary is left unset, and the goal line waited for below expects the designer
            // journey, not this one, to be the goal at the start.
            c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Start a bakery"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        // Waiting for the goal line shows the journeys have loaded, so the next click has a node
        // to find.
        waitFor("Goal: Become a designer")
        // onFirst takes the first clickable node with this name if more than one shows it.
        rule.onAllNodes(hasText("Start a bakery") and hasClickAction()).onFirst().performClick()
        // The button is scrolled into view before the click, since it may be off screen after the
        // pick.
        rule.onNode(hasText("Make this my main goal") and hasClickAction()).performScrollTo().performClick()
        waitFor("Main goal updated")
        val primary = runBlocking {
            // is_primary=is.true filters on the boolean. A list of exactly one name proves the
            // designer journey lost primary, not only that the bakery journey gained it.
            c.restClient().select("journeys", "select=name&is_primary=is.true").jsonArray
        }
        assertEquals(listOf("Start a bakery"), primary.map { it.jsonObject["name"]!!.jsonPrimitive.content })
    }
}
