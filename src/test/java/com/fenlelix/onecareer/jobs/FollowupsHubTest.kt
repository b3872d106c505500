/*
 * Drives the whole app under Robolectric against a newly signed-in account to check the Jobs hub's
 * Follow-ups screen. Three job applications are seeded over REST, MainScreen is composed with that
 * account's container, and the test reaches Jobs and then Follow-ups by waiting for each node
 * before clicking it. After each UI action it reads the rows back over REST, so a tap or swipe
 * passes only if it was written and not just shown. The order of actions matters: the Globex row
 * is closed as ghosted first, and the swipe then targets Acme by its text.
 */
package com.fenlelix.onecareer.jobs

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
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
import java.time.OffsetDateTime

/** The Jobs hub's Follow-ups: quiet applications are listed with the stats, one is closed as ghosted and one marked sent. */
@RunWith(RobolectricTestRunner::class)
class FollowupsHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches. The screens fill in their data
     * asynchronously, so clicking or asserting before this could find no node.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun quietApplicationsListedAndOneMarkedGhosted() {
        // Installs the test WorkManager for the application context before setContent, so it is
        // already initialised when the app composes.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives every run a fresh account email, so rows from earlier runs
        // never reach this account's lists or counts.
        val c = StandIn.signedInContainer("followups-${System.nanoTime()}@example.com")
        val rows = runBlocking {
            // Acme was applied 10 days ago and Globex 14 days ago, so both are seeded as quiet.
            // Initech gets no applied_at and is later asserted to be missing from the list.
            c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "Analyst", "applied_at" to OffsetDateTime.now().minusDays(10).toString()))
            c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Globex", "role" to "Designer", "applied_at" to OffsetDateTime.now().minusDays(14).toString()))
            c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Initech", "role" to "Tester"))
        }
        rule.setContent {
            // StoreHolder.store is the composition local the screens read their container from.
            // Providing c ties the UI to the same account the REST inserts went into.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        // Waits for a clickable Follow-ups node, then clicks the first node with that text,
        // scrolling it into view in case it is off screen.
        waitFor(hasText("Follow-ups") and hasClickAction())
        rule.onAllNodes(hasText("Follow-ups")).onFirst().performScrollTo().performClick()
        // Once Globex shows, the list has loaded, so Acme needs only a plain assertExists.
        waitFor(hasText("Designer at Globex"))
        rule.onNode(hasText("Analyst at Acme")).assertExists()
        // Applied counts all three seeded rows, Initech included, even though Initech is not
        // listed as quiet.
        waitFor(hasText("Applied 3 \u00b7 Replied 0 \u00b7 No reply 0"))
        // A node count of 0, rather than an assertDoesNotExist on one node, checks that no node
        // anywhere shows Initech.
        assertEquals(0, rule.onAllNodes(hasText("Tester at Initech")).fetchSemanticsNodes().size)
        // Clicks the first row's button. The status read back below expects Globex, the 14-day-old
        // row, so that row must come first.
        rule.onAllNodes(hasText("They never replied")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Marked: they never replied. It moves to closed."))
        // selectRows takes a PostgREST-style query: select=status picks the column and
        // company=eq.Globex picks the row. single() fails if zero rows or several rows come back.
        val status = runBlocking { c.restClient().selectRows("job_applications", "select=status&company=eq.Globex") }
        assertEquals("ghosted", status.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
        // A nudge marked sent (swiped right) is counted on the card at once.
        rule.onNodeWithText("Analyst at Acme").performTouchInput { swipeRight() }
        // The account is new, so a count of 1 can only come from this swipe.
        waitFor(hasText("1 follow-ups sent this week"))
        // The swiped row is the one marked, though it took the place of the row closed before it.
        val sent = runBlocking { c.restClient().selectRows("job_applications", "select=followups_sent&company=eq.Acme") }
        assertEquals("1", sent.jsonArray.single().jsonObject["followups_sent"]!!.jsonPrimitive.content)
    }
}
