/*
 * Drives the whole MainScreen under Robolectric against an account from StandIn.signedInContainer.
 * Rows are seeded through its rest client before composing, so the first load can already see
 * them. Each test supplies the container through StoreHolder.store and polls the semantics tree
 * with waitFor, since data reaches the screen asynchronously. The first test also sets up a test
 * WorkManager and runs SyncWorker by hand, so the queued completion reaches the back end only when
 * the test asks for it. The second inserts a row after the first load and depends on Refresh to
 * fetch it.
 */
package com.fenlelix.onecareer.home

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.core.local.SyncWorker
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
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The home tab's Today dashboard: the pulse, the next interview and today's plan; a plan row swiped to done completes its activity. */
@RunWith(RobolectricTestRunner::class)
class TodayDashboardTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches; it does not check uniqueness, so
     * a matcher that hits two nodes still passes.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun planInterviewAndTickOff() {
        // Set up before composing, so any work the screens enqueue goes to a test WorkManager that
        // the test can drive itself.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run a fresh address, so its account and rows stay apart
        // from earlier runs.
        val c = StandIn.signedInContainer("today-${System.nanoTime()}@example.com")
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so both activities are due today by
        // the device clock.
        val today = LocalDate.now().toString()
        runBlocking {
            // Priority 1 against 2 sets the plan's order; the swipe below removes this priority-1
            // row and leaves the other open.
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Send thank-you note", "due_date" to today, "priority" to 1))
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Update resume", "due_date" to today, "priority" to 2))
            // Scheduled three hours ahead, so it lies in the future and qualifies as the next
            // interview.
            c.restClient().insert("interview_rounds", SupabaseRestClient.params("title" to "Design round",
                "scheduled_at" to Instant.now().plus(3, ChronoUnit.HOURS).toString()))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasText("Update resume"))
        waitFor(hasText("Next interview", substring = true))
        rule.onNode(hasText("Design round")).assertExists()
        // The pulse leads with the interview, then the plan: two open things, the first by priority.
        waitFor(hasText("2 things on your plan", substring = true))

        // The row is scrolled on screen first so that the left swipe lands on it; the swipe is the
        // gesture that ticks it off.
        rule.onNode(hasText("Send thank-you note")).performScrollTo().performTouchInput { swipeLeft() }
        waitFor(hasText("1 thing on your plan", substring = true))
        // The completion waits in the outbox; the sync sends complete_activity (synced until it has arrived).
        rule.waitUntil(30_000) {
            // Each poll runs one SyncWorker pass directly instead of waiting for WorkManager, then
            // reads the row back; the wait ends once the status reads completed.
            runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
            val done = runBlocking { c.restClient().selectRows("activities", "select=status&title=eq.Send%20thank-you%20note") }
            // single() throws if the title matches no row or more than one, so the seeded titles
            // must stay unique.
            done.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content == "completed"
        }
        val open = runBlocking { c.restClient().selectRows("activities", "select=status&title=eq.Update%20resume") }
        // The other activity must still be open, which shows that the swipe changed only its own
        // row.
        assertEquals("open", open.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
        // Practice on the next interview opens the spoken mock interview.
        rule.onNode(hasText("Practice") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Practise out loud"))
    }

    /** Plan my day: the pulse card's Refresh fetches my_daily_plan again, and an activity due today joins the plan. */
    @Test
    fun refreshPlanFromCard() {
        val c = StandIn.signedInContainer("plan-${System.nanoTime()}@example.com")
        val today = LocalDate.now().toString()
        runBlocking {
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Call the recruiter", "due_date" to today, "priority" to 1))
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Read the job post", "due_date" to today, "priority" to 2))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasText("2 things on your plan", substring = true))
        // Inserted after the count reached 2, so it can reach the screen only through a new fetch.
        runBlocking { c.restClient().insert("activities", SupabaseRestClient.params("title" to "Book a mock interview", "due_date" to today, "priority" to 3)) }
        waitFor(hasText("Refresh") and hasClickAction()) // the spinner stands in its place while a load runs
        rule.onNode(hasText("Refresh") and hasClickAction()).performScrollTo().performClick()
        // Three means the refresh picked up the new activity alongside the two seeded earlier.
        waitFor(hasText("3 things on your plan", substring = true))
        rule.onNode(hasText("Book a mock interview")).assertExists()
    }
}
