/*
 * Drives the Jobs hub's Calendar end to end under Robolectric, with a fresh account for each test.
 * Each test seeds activities through the container's rest client or creates one through the UI. It
 * then composes MainScreen with openCalendar, acts on the agenda and its sheets, and reads the
 * stored row back to check the status, kind or start time. The shared waitFor polls the semantics
 * tree, because loading and saving finish some time after each click. Test WorkManager is set up
 * before anything is composed, and the last test runs SyncWorker by hand so queued writes reach
 * the backend before the row is read.
 */
package com.fenlelix.onecareer.calendar

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlelix.onecareer.core.local.SyncWorker
import java.time.OffsetDateTime
import java.time.ZoneId
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onLast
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

/** The Jobs hub's Calendar: today's activities are listed in the agenda, and one is marked done from its sheet. */
@RunWith(RobolectricTestRunner::class)
class CalendarHubTest {
    /**
     * A compose rule accepts setContent only once, which is why each test calls openCalendar
     * exactly once.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Returns once at least one node matches m, whether or not it is on screen; after 30 000 ms
     * waitUntil throws and the test fails.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun agendaListsTodayAndMarksAnActivityDone() {
        // The app asks WorkManager for its instance, so the test instance has to exist before the
        // screen is composed.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix makes the address differ on every run, so each test signs in as a
        // new account.
        val c = StandIn.signedInContainer("calendar-${System.nanoTime()}@example.com")
        // LocalDate.toString gives the ISO year-month-day form that due_date is sent as, which
        // puts both rows in today's agenda.
        val today = LocalDate.now().toString()
        // Both rows are inserted and awaited before composing, so the first agenda load already
        // includes them.
        runBlocking {
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Send portfolio", "due_date" to today))
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Call the recruiter", "due_date" to today))
        }
        openCalendar(c)
        // Waiting on the first title proves the agenda has loaded before any scrolling is tried.
        waitFor(hasContentDescription("Send portfolio", substring = true))
        // The agenda list is the last scrollable (the group chips come first); the second row is below the fold.
        rule.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasContentDescription("Call the recruiter", substring = true))
        // After the scroll down to the second row, scroll back so the first row is laid out again
        // before it is clicked.
        rule.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasContentDescription("Send portfolio", substring = true))
        // Substring matching is needed because the row's description holds more than the title.
        rule.onNode(hasContentDescription("Send portfolio", substring = true)).performClick()
        waitFor(hasText("Mark done"))
        rule.onNode(hasText("Mark done")).performClick()
        waitFor(hasText("Marked done \u2713"))
        // %20 encodes the space inside the eq filter; the status is read from the backend, not
        // from the screen.
        val rows = runBlocking { c.restClient().selectRows("activities", "select=status&title=eq.Send%20portfolio") }
        // single() fails if the title matches no row or several rows, and !! fails if status is
        // missing.
        assertEquals("completed", rows.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
    }

    /** Signed in as [c], opens the Jobs hub's Calendar. */
    private fun openCalendar(c: app.data.remote.AppContainer) {
        // StoreHolder.store is given c, so the screens read this test's container, and the view
        // model is built on the same container.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        // hasClickAction leaves out any plain text that also reads Calendar.
        waitFor(hasText("Calendar") and hasClickAction())
        // Several clickable nodes may read Calendar, so the first one is taken and scrolled into
        // view before the click.
        rule.onAllNodes(hasText("Calendar") and hasClickAction()).onFirst().performScrollTo().performClick()
    }

    /** A mandatory activity is done only once acknowledged: complete_activity's "ack:" refusal opens the dialog. */
    @Test
    fun mandatoryActivityAsksForAcknowledgementFirst() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("calendar-ack-${System.nanoTime()}@example.com")
        runBlocking {
            // is_mandatory true is the only difference from the first test's seed, and it is what
            // leads to the acknowledgement dialog.
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Sign the policy", "due_date" to LocalDate.now().toString(), "is_mandatory" to true))
        }
        openCalendar(c)
        waitFor(hasContentDescription("Sign the policy", substring = true))
        rule.onNode(hasContentDescription("Sign the policy", substring = true)).performClick()
        waitFor(hasText("Mark done"))
        rule.onNode(hasText("Mark done")).performClick()
        // The dialog's title proves that completion was refused and acknowledgement was asked for.
        waitFor(hasText("Acknowledge item"))
        rule.onNode(hasText("Acknowledge") and hasClickAction()).performClick()
        // The same confirmation as in the plain case appears once the acknowledged completion has
        // gone through.
        waitFor(hasText("Marked done \u2713"))
        val rows = runBlocking { c.restClient().selectRows("activities", "select=status&title=eq.Sign%20the%20policy") }
        assertEquals("completed", rows.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
    }

    /** An added meeting shows at once and keeps its start time when the outbox replays create_activity. */
    @Test
    fun addedMeetingSyncsWithItsTime() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("calendar-add-${System.nanoTime()}@example.com")
        // Nothing is seeded, so the meeting created below is the only activity row for this
        // account.
        openCalendar(c)
        waitFor(hasContentDescription("Add to calendar"))
        rule.onNodeWithContentDescription("Add to calendar").performClick()
        waitFor(hasText("Meeting"))
        // Choosing Meeting sets the kind that is later asserted as meeting.
        rule.onNode(hasText("Meeting") and hasClickAction()).performClick()
        rule.onNode(hasText("Title") and hasSetTextAction()).performTextInput("Mock interview")
        // The time is typed as local wall-clock time; the assertion below converts the stored
        // instant back to the device zone.
        rule.onNode(hasText("Time (HH:mm, optional)") and hasSetTextAction()).performTextInput("10:30")
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        waitFor(hasText("Added \u201cMock interview\u201d"))
        // The row is already in the agenda here, before any sync has run.
        waitFor(hasContentDescription("Mock interview", substring = true))
        // Builds SyncWorker and calls doWork once inside runBlocking, so the outbox is replayed
        // before the backend is queried.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // There is no filter, so single() needs exactly one activity row to come back.
        val row = runBlocking { c.restClient().selectRows("activities", "select=kind,starts_at") }.jsonArray.single().jsonObject
        assertEquals("meeting", row["kind"]!!.jsonPrimitive.content)
        // starts_at is an offset timestamp, and it should read hour 10 in the device zone; for
        // example, a value stored at 05:00Z reads 10:30 in a +05:30 zone.
        assertEquals(10, OffsetDateTime.parse(row["starts_at"]!!.jsonPrimitive.content).atZoneSameInstant(ZoneId.systemDefault()).hour)
    }
}
