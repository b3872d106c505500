/*
 * Exercises the Tasks list of the Jobs hub, both on tasks created on the server before the screen
 * opens and on one typed into the screen. openTasks renders MainScreen with a container and walks
 * from Jobs to Tasks. sync calls SyncWorker's doWork directly, so local changes reach the server
 * at a point the test chooses instead of whenever WorkManager schedules them. Each test
 * initialises the test WorkManager first, and the second runs its steps in this order: add, sync,
 * pull down, tick.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Tasks: tasks saved through rpc create_activity are listed; ticking one off by its
 * box or a swipe right shows "Done" and takes it from the open list, and once sync replays complete_activity the stand-in
 * holds it completed.
 */
@RunWith(RobolectricTestRunner::class)
class TasksHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until a node matches m, announcing snapshot writes before each
     * check so background state changes reach the semantics tree.
     */
    private fun waitFor(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens Jobs → Tasks in the shell signed in as [c]. */
    private fun openTasks(c: AppContainer) {
        // A compose rule accepts setContent only once, so each test opens Tasks a single time.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        // Matched by substring because the entry's text may carry more than this phrase.
        waitFor(hasText("Your to-dos, meetings and events", substring = true))
        rule.onNodeWithText("Your to-dos, meetings and events", substring = true).performScrollTo().performClick()
    }

    /**
     * Builds the worker with the application context and runs it to completion in runBlocking. Its
     * result is not checked, only the rows it leaves on the server.
     */
    private fun sync() = runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }

    @Test
    fun hubEntryListsSavedTasksAndTicksOneOff() {
        // Sets up the test WorkManager before the container or the screen is created.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("tasks-${System.nanoTime()}@example.com")
        runBlocking {
            for (title in listOf("Send portfolio to Acme", "Book mock interview")) {
                // Each task goes through the create_activity RPC with its arguments nested under
                // p: type task, the title and source voice.
                c.restClient().rpc("create_activity", buildJsonObject {
                    putJsonObject("p") { put("p_activity_type", "task"); put("p_title", title); put("p_source", "voice") }
                })
            }
        }
        openTasks(c)
        waitFor(hasText("Send portfolio to Acme"))
        rule.onNodeWithText("Book mock interview").assertExists()

        // Ticks the toggleable box whose parent holds the title, rather than clicking the title
        // text itself.
        rule.onNode(isToggleable() and hasParent(hasText("Send portfolio to Acme"))).performClick()
        waitFor(hasText("Done: Send portfolio to Acme"))
        // The ticked row leaves the open list straight away, before any sync has run.
        rule.onNodeWithText("Send portfolio to Acme").assertDoesNotExist()
        // A swipe right ticks a row off too (its "Done" waits behind the first one's Undo).
        rule.onNodeWithText("Book mock interview").performTouchInput { swipeRight() }
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Book mock interview")).fetchSemanticsNodes().isEmpty() }
        // Both completions were made on the device, and after this sync the server rows must show
        // each of them completed.
        sync()
        // Titles are unique here, so associate builds a title-to-status map and the comparison
        // ignores row order.
        val rows = runBlocking { c.restClient().selectRows("activities", "select=title,status&order=title") }.jsonArray
            .associate { it.jsonObject["title"]!!.jsonPrimitive.content to it.jsonObject["status"]!!.jsonPrimitive.content }
        assertEquals(mapOf("Book mock interview" to "completed", "Send portfolio to Acme" to "completed"), rows)
    }

    /** A task added here and synced has no owner on the phone until the list is pulled down; then it is ticked off. */
    @Test
    fun aNewTaskIsTickedOffAfterPullingTheListDown() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        openTasks(StandIn.signedInContainer("tasks-${System.nanoTime()}@example.com"))
        // A new user starts with an empty task list.
        waitFor(hasText("Nothing to do", substring = true))
        rule.onNodeWithContentDescription("New task").performClick()
        rule.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Call recruiter at Kite")
        // Save is clicked through its semantics action instead of a touch, which does not depend
        // on the button being on screen.
        rule.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        // The row's box, not the title field, shows that the list holds the stored task.
        waitFor(isToggleable() and hasParent(hasText("Call recruiter at Kite")))
        sync()
        // The drag ends well below the list's bottom so that the pull travels far enough to start
        // a refresh.
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown(endY = bottom + 1000f) }
        // An indeterminate progress node marks the refresh, and the wait lasts until no such node
        // remains.
        val refreshing = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        rule.waitUntil(30_000) { rule.onAllNodes(refreshing).fetchSemanticsNodes().isEmpty() }
        rule.onNode(isToggleable() and hasParent(hasText("Call recruiter at Kite"))).performClick()
        waitFor(hasText("Done: Call recruiter at Kite"))
    }
}
