/*
 * Drives the quick-add sheet on MainScreen. A Quick task is typed and added, and after "Saved for
 * today" shows, the test runs SyncWorker once by hand. It then checks that the server's activities
 * table holds exactly one row with that title. The sheet is then reopened, and "Add an offer" must
 * lead to a form showing "Save offer". The activity-based rule is used because the worker builder
 * needs the activity's application.
 */
package com.fenlelix.onecareer.capture

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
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
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quick-add sheet's Quick task saves a typed task; its Add an offer opens the offer form. */
@RunWith(RobolectricTestRunner::class)
class QuickCaptureTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Applies pending global snapshot writes before each check, so state written outside
     * composition shows up in the tree being searched.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Matches only nodes that carry the Button role, so a node with the same text but no such role
     * is not picked.
     */
    private fun button(text: String) = rule.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    @Test
    fun quickTaskAndAddOffer() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("capture-${System.nanoTime()}@example.com")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNode(hasContentDescription("Quick add")).performClick()
        rule.onNode(hasText("Quick task")).performClick()
        // The first editable node in the tree is taken as the task title field.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Email the panel")
        button("Add task").performClick()
        waitFor("Saved for today")
        // Runs one sync pass right away; until it runs, the task exists only on the device and the
        // server query would find no row.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(rule.activity.application).build().doWork() }
        // single() fails on zero or on several rows, so it also checks that the fresh user got
        // exactly one activity.
        val row = runBlocking { c.restClient().selectRows("activities", "select=title") }.jsonArray.single().jsonObject
        assertEquals("Email the panel", row["title"]!!.jsonPrimitive.content)

        rule.onNode(hasContentDescription("Quick add")).performClick()
        // The half-open sheet may hold the row below the window: the click goes through its semantics.
        rule.onNode(hasText("Add an offer")).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Save offer")
    }
}
