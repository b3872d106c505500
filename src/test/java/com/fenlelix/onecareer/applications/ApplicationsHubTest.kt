/*
 * Seeds job_applications and interview_rounds on the server through restClient, then composes
 * MainScreen inside AppTheme with StoreHolder.store providing a container signed in under a fresh
 * email. Each test reaches Applications & interviews the same way: the Jobs tab by content
 * description, then the "Track jobs…" entry, with waitFor between steps. Queued writes are checked
 * on screen first and then on the server after one manual SyncWorker.doWork run. Chosen columns
 * are joined with "/" so a whole table compares as one list. The rounds test runs no worker and
 * still finds its changes on the server.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.addJsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Applications & interviews: the user's applications on the stand-in are listed;
 * a job added from the "Add a job" sheet is stored and, once sync runs, sits on the stand-in. An
 * application opens on its rounds, where one round is cancelled and one rescheduled, then marked
 * done; its Edit form
 * changes the role and the stage, which its page shows.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsHubTest {
    /**
     * A plain compose rule with no activity launch, so each test sets its own content and provides
     * the container itself.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Each poll calls Snapshot.sendApplyNotifications first, so state written to the global
     * snapshot outside composition is applied and observed before the tree is queried; otherwise
     * the screen could lag behind the stored data until the 90-second wait runs out.
     */
    private fun waitFor(m: SemanticsMatcher) = rule.waitUntil(90_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun hubEntryListsApplicationsAndAddsOne() {
        // WorkManager is initialized on the test's application context before the container is
        // built; the rounds test skips this step.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix makes the email unique, and the exact-list assertions at the end
        // rely on seeing only this account's rows.
        val c = StandIn.signedInContainer("apps-${System.nanoTime()}@example.com")
        runBlocking {
            c.restClient().insertRows("job_applications", buildJsonArray {
                addJsonObject { put("company", "Acme"); put("role", "Android developer"); put("status", "applied") }
                addJsonObject { put("company", "Globex"); put("role", "QA engineer"); put("status", "interview") }
            })
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        waitFor(hasText("Track jobs, rounds and in-app interviews"))
        // The entry is scrolled into view before the click, because a click needs the node on
        // screen.
        rule.onNodeWithText("Track jobs, rounds and in-app interviews").performScrollTo().performClick()
        waitFor(hasText("Acme"))
        rule.onNodeWithText("Globex").assertExists()
        // "Interviewing" is the label shown for Globex's interview status.
        rule.onNodeWithText("Interviewing").assertExists()

        rule.onNode(hasContentDescription("Add a job")).performClick()
        // Text plus hasSetTextAction picks the editable Company field, not any other "Company"
        // text on the sheet.
        waitFor(hasText("Company") and hasSetTextAction())
        // Saved with the company and role empty, the sheet says so and stores nothing (the rows below).
        rule.onNodeWithText("Save").performClick()
        waitFor(hasText("Add the company and the role."))
        rule.onNode(hasText("Company") and hasSetTextAction()).performTextInput("Initech")
        rule.onNode(hasText("Role") and hasSetTextAction()).performTextInput("Backend engineer")
        rule.onNodeWithText("Save").performClick()
        // Initech is listed before any sync has run, so the list shows what was stored locally.
        waitFor(hasText("Initech"))
        // The sheet closes once the row and its outbox entry are stored.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Save")).fetchSemanticsNodes().isEmpty() }

        // One direct doWork run uploads the queued insert without going through WorkManager
        // scheduling.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // order=company makes the row order fixed, so the comparison below can use a plain list.
        val rows = runBlocking { c.restClient().selectRows("job_applications", "select=company,role,status&order=company") }.jsonArray
            .map { it.jsonObject.let { o -> listOf("company", "role", "status").joinToString("/") { k -> o[k]!!.jsonPrimitive.content } } }
        // The sheet never set a status, yet Initech arrives as applied, so applied is the status a
        // new job gets.
        assertEquals(listOf("Acme/Android developer/applied", "Globex/QA engineer/interview", "Initech/Backend engineer/applied"), rows)
    }

    @Test
    fun applicationOpensOnItsRoundsAndTheirActionsReachTheServer() {
        val c = StandIn.signedInContainer("rounds-${System.nanoTime()}@example.com")
        runBlocking {
            // insertRows returns the inserted rows; the first row's id links both rounds below to
            // this application.
            val app = c.restClient().insertRows("job_applications", buildJsonArray {
                addJsonObject { put("company", "Acme"); put("role", "Android developer"); put("status", "interview") }
            }).jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            c.restClient().insertRows("interview_rounds", buildJsonArray {
                addJsonObject { put("application_id", app); put("round_no", 1); put("title", "Coding test") }
                addJsonObject { put("application_id", app); put("round_no", 2); put("title", "HR chat") }
            })
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        waitFor(hasText("Track jobs, rounds and in-app interviews"))
        rule.onNodeWithText("Track jobs, rounds and in-app interviews").performScrollTo().performClick()
        waitFor(hasText("Acme"))
        rule.onNodeWithText("Acme").performClick()
        // Rounds are labelled round_no, a dot and the title.
        waitFor(hasText("1. Coding test"))
        rule.onNodeWithText("2. HR chat").assertExists()

        // Rounds are listed in order, so the first "Cancel round" button belongs to Coding test.
        rule.onAllNodesWithText("Cancel round")[0].performClick()
        waitFor(hasText("Round cancelled."))
        // Once reloaded, the cancelled round offers no actions.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Mark done").fetchSemanticsNodes().size == 1 }
        // onNodeWithText needs exactly one match; with Coding test cancelled, only HR chat still
        // offers Reschedule.
        rule.onNodeWithText("Reschedule").performScrollTo().performClick()
        rule.onNode(hasText("New date and time (YYYY-MM-DD HH:MM)") and hasSetTextAction()).performTextInput("2030-05-01 10:00")
        rule.onNodeWithText("Save").performClick()
        // Matched as a substring, so the message may carry more text after "Rescheduled.".
        waitFor(hasText("Rescheduled.", substring = true))
        // Reloaded, the round shows its new state.
        waitFor(hasText("· Rescheduled", substring = true))
        rule.onNodeWithText("Prepare for the interview with AI").performScrollTo().performClick()
        waitFor(hasText("Interview prep requested."))
        // Checked on the server right after the confirmation: exactly one interview_prep
        // notification, titled after the round still open.
        val prep = runBlocking { c.restClient().selectRows("notifications", "select=title&kind=eq.interview_prep") }.jsonArray
        assertEquals(listOf("Interview prep: HR chat"), prep.map { it.jsonObject["title"]!!.jsonPrimitive.content })
        rule.onNodeWithText("Mark done").performScrollTo().performClick()
        // The outcome chosen here is stored as passed, which the final comparison expects.
        waitFor(hasText("✅ Cleared"))
        rule.onNodeWithText("✅ Cleared").performClick()
        // The round is read back from the stand-in once completed (late in a full run the screen's own
        // "Round marked done." line was seen to lag past the wait though the row had changed).
        rule.waitUntil(90_000) {
            runBlocking { c.restClient().selectRows("interview_rounds", "select=status&title=eq.HR%20chat") }.jsonArray
                .single().jsonObject["status"]!!.jsonPrimitive.content == "completed"
        }

        // jsonPrimitive.content of JsonNull is "null", so the cancelled round reads Coding
        // test/cancelled/null/0. HR chat, rescheduled once and cleared, reads completed/passed/1.
        val rows = runBlocking { c.restClient().selectRows("interview_rounds", "select=title,status,outcome,reschedule_count&order=round_no") }.jsonArray
            .map { it.jsonObject.let { o -> listOf("title", "status", "outcome", "reschedule_count").joinToString("/") { k -> o[k]!!.jsonPrimitive.content } } }
        assertEquals(listOf("Coding test/cancelled/null/0", "HR chat/completed/passed/1"), rows)
    }

    @Test
    fun editFormChangesTheApplication() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("edit-${System.nanoTime()}@example.com")
        runBlocking {
            c.restClient().insertRows("job_applications", buildJsonArray {
                addJsonObject { put("company", "Acme"); put("role", "Android developer"); put("status", "applied") }
                // Globex is left alone, so the final list shows that the edit changed only its own
                // row.
                addJsonObject { put("company", "Globex"); put("role", "QA engineer"); put("status", "saved") }
            })
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        waitFor(hasText("Track jobs, rounds and in-app interviews"))
        rule.onNodeWithText("Track jobs, rounds and in-app interviews").performScrollTo().performClick()
        waitFor(hasText("Acme"))
        rule.onNodeWithText("Acme").performClick()
        waitFor(hasContentDescription("Edit"))
        rule.onNode(hasContentDescription("Edit")).performClick()
        // The role field is found by its current value, which also shows that the form opens
        // prefilled.
        waitFor(hasText("Android developer") and hasSetTextAction())
        rule.onNode(hasText("Android developer") and hasSetTextAction()).performTextReplacement("Senior Android developer")
        // The Offer choice sets the stage, and the server later holds status offer.
        rule.onNodeWithText("Offer").performScrollTo().performClick()
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // "No rounds yet" appears once Save returns to the application's page, since this
        // application has no rounds.
        waitFor(hasText("No rounds yet"))
        // The page shows the edit at once, before it syncs.
        waitFor(hasText("Senior Android developer") and !hasSetTextAction())

        // One direct worker run pushes the queued edit to the server.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        val rows = runBlocking { c.restClient().selectRows("job_applications", "select=company,role,status&order=company") }.jsonArray
            .map { it.jsonObject.let { o -> listOf("company", "role", "status").joinToString("/") { k -> o[k]!!.jsonPrimitive.content } } }
        // Only Acme changes, in both role and status; Globex keeps QA engineer and saved.
        assertEquals(listOf("Acme/Senior Android developer/offer", "Globex/QA engineer/saved"), rows)
    }
}
