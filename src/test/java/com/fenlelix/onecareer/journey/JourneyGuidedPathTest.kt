/*
 * Walks the Journey tab's guided path for a new account that has one primary journey: Explain,
 * then Add to plan on the first step, then Not now on the step that is left. After each action the
 * rows it writes to journey_items or journey_guide_marks are checked. Each action changes which
 * buttons are on screen, so the waits between taps keep a tap from landing on a step that is about
 * to disappear.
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

/** The guided path: Explain ranks the steps (journey.guide), Add to plan puts one on the goal's plan, Not now hides another (journey_guide_mark). */
@RunWith(RobolectricTestRunner::class)
class JourneyGuidedPathTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Taps the first clickable node with exactly this text, after scrolling it into view. With
     * several steps showing, onFirst picks the button of the first step in semantics order.
     */
    private fun tap(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performScrollTo().performClick()

    @Test
    fun guideStepsAreExplainedPlannedAndHidden() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("guide-${System.nanoTime()}@example.com")
        // The insert returns the created rows as a JSON array. The new journey's id is kept so the
        // journey_items query can be limited to it.
        val id = runBlocking {
            val journey = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Move into product", "is_primary" to true))
            journey.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Your guided path")
        // These are the two steps a new account is expected to see: skills and story.
        waitFor("Add your skills")
        waitFor("Record a moment from your story")

        tap("Explain")
        // Explain reports two open steps and names skills first, so the next Add to plan tap acts
        // on the skills step.
        waitFor("2 open steps; start with \"Add your skills\".")
        tap("Add to plan")
        waitFor("Added to your 12-month plan.")
        // The filter source_id=eq.skills expects the planned item to carry the skills step's key
        // as its source_id.
        val planned = runBlocking {
            c.restClient().select("journey_items", "select=title&journey_id=eq.$id&source_id=eq.skills").jsonArray
        }
        assertEquals(listOf("Add your skills"), planned.map { it.jsonObject["title"]!!.jsonPrimitive.content })

        // The path loads again without the planned step: the story step's buttons are the only ones left.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Add to plan")).fetchSemanticsNodes().size == 1 }
        // With one step left, this Not now can only reach the story step, which is why the single
        // mark expected is story dismissed.
        tap("Not now")
        waitFor("Hidden from your path.")
        // There is no filter here: the new account has no other marks, so the whole table should
        // hold just this one.
        val marks = runBlocking { c.restClient().select("journey_guide_marks", "select=key,status").jsonArray }
        assertEquals(listOf("story" to "dismissed"), marks.map { it.jsonObject["key"]!!.jsonPrimitive.content to it.jsonObject["status"]!!.jsonPrimitive.content })
    }
}
