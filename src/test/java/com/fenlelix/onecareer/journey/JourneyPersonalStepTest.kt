/*
 * Types a step into the Journey tab's text field, taps Add step, and checks that exactly one
 * journey_items row with source_type personal was saved under the primary journey. The journey's
 * id is taken from the seed insert so the read-back is limited to that journey.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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

/** A personal step typed under the plan joins the selected journey (journey_add_personal). */
@RunWith(RobolectricTestRunner::class)
class JourneyPersonalStepTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Allows up to 30 seconds because the tab's content and the save result arrive asynchronously.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTypedStepJoinsThePlan() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("personal-${System.nanoTime()}@example.com")
        // The id from the returned row is kept so the query below is limited to this journey.
        val id = runBlocking {
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Run a half marathon", "is_primary" to true))
            journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Add a personal step")
        // hasSetTextAction alone must match a single text field, because onNode fails when more
        // than one node matches, so a second field on the tab would break this step.
        rule.onNode(hasSetTextAction()).performScrollTo().performTextInput("Buy running shoes")
        // Add step is matched by content description, so renaming that description breaks the test
        // even though nothing visible changes.
        rule.onNodeWithContentDescription("Add step").performClick()
        waitFor("Added to your plan \u2713")
        val rows = runBlocking {
            // Filtering by journey_id means the row must have joined the seeded journey. The
            // one-element list below also rules out a duplicate saved by one tap.
            c.restClient().select("journey_items", "select=title,source_type&journey_id=eq.$id").jsonArray
        }
        assertEquals(listOf("Buy running shoes" to "personal"), rows.map { it.jsonObject["title"]!!.jsonPrimitive.content to it.jsonObject["source_type"]!!.jsonPrimitive.content })
    }
}
