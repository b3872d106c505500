/*
 * Composes MainScreen with a signed-in container to check the Jobs hub's resumes list and editor
 * against rows on the server. Each test inserts resumes over REST before composing and navigates
 * Jobs, then Resumes. It acts on the screen, then runs SyncWorker inline and reads the resumes
 * table back to confirm what the app wrote. Edits are saved on the device first and pushed only by
 * the worker, so every check of a server row follows a sync.
 */
package com.fenlelix.onecareer.documents

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Jobs hub's Resumes: the user's resumes load from the stand-in, a new one is created and synced, and one opens in the editor. */
@RunWith(RobolectricTestRunner::class)
class ResumesHubTest {
    /**
     * There is no activity; each test composes MainScreen itself after seeding.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * waitUntil throws once 30 seconds pass with no matching node.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun resumesListedAndANewOneSyncs() {
        // Set up before the container and screen, so any work they enqueue goes to the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("resumes-${System.nanoTime()}@example.com")
        runBlocking {
            // is_primary marks the resume expected to lead the list with the Primary label.
            c.restClient().insert("resumes", SupabaseRestClient.params("title" to "Analyst CV", "template_code" to "nordic", "is_primary" to true))
            // classic is the older template id that the list should show as ATS Pure design.
            c.restClient().insert("resumes", SupabaseRestClient.params("title" to "Designer CV", "template_code" to "classic"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Resumes") and hasClickAction())
        // More than one clickable node can read Resumes. The first is scrolled into view and
        // clicked.
        rule.onAllNodes(hasText("Resumes") and hasClickAction()).onFirst().performScrollTo().performClick()
        // The second seeded resume appearing shows the list has loaded both rows.
        waitFor(hasText("Designer CV"))
        // The primary resume leads; an older template id shows as its current design.
        rule.onNode(hasText("Primary · Nordic design", substring = true)).assertExists()
        rule.onNode(hasText("ATS Pure design", substring = true)).assertExists()

        rule.onNodeWithContentDescription("New resume").performClick()
        waitFor(hasSetTextAction() and hasText("Title"))
        rule.onNode(hasSetTextAction() and hasText("Title")).performTextReplacement("Data CV")
        rule.onNode(hasSetTextAction() and hasText("Target role")).performTextReplacement("Data analyst")
        // More than one clickable Create may exist; the first is taken.
        rule.onAllNodes(hasText("Create") and hasClickAction()).onFirst().performClick()
        // The sheet closes once the resume is saved on the device, and the list shows it.
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        waitFor(hasText("Data CV"))

        // One sync pass pushes the resume created on the device.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        val rows = runBlocking { c.restClient().selectRows("resumes", "select=template_code,target_job_title,content&title=eq.Data%20CV") }.jsonArray
        // single() fails if the title matched no row or several.
        val row = rows.single().jsonObject
        // A resume created without picking a design is stored with meridian.
        assertEquals("meridian", row["template_code"]!!.jsonPrimitive.content)
        assertEquals("Data analyst", row["target_job_title"]!!.jsonPrimitive.content)
        // A new resume starts with at least one section.
        assertTrue(row["content"]!!.jsonObject["sections"]!!.jsonArray.isNotEmpty())
    }

    @Test
    fun openedResumeIsEditedAndSynced() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("resume-edit-${System.nanoTime()}@example.com")
        // Basics holds a name but no headline. The checks below show the headline is added while
        // the name is kept.
        val content = Json.parseToJsonElement("""{"basics":{"name":"Asha"},"sections":[
            {"id":"s1","kind":"summary","title":"Summary","text":"Analyst."},
            {"id":"s2","kind":"experience","title":"Experience","items":[{"id":"i1","title":"Data intern","bullets":["Cut report time 40%"]}]}]}""")
        runBlocking { c.restClient().insert("resumes", SupabaseRestClient.params("title" to "Analyst CV", "template_code" to "nordic", "content" to content)) }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Resumes") and hasClickAction())
        rule.onAllNodes(hasText("Resumes") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst CV") and hasClickAction())
        // Selecting the row reveals an Open action rather than entering the editor directly.
        rule.onNode(hasText("Analyst CV") and hasClickAction()).performClick()
        waitFor(hasText("Open") and hasClickAction())
        rule.onNode(hasText("Open") and hasClickAction()).performClick()
        // The editor shows the resume's sections and their items.
        waitFor(hasText("Data intern"))
        // The section title shows alongside the item title.
        rule.onNode(hasText("Experience")).assertExists()
        rule.onNode(hasText("Nordic design", substring = true)).assertExists()

        // Personal details opens the sheet holding the basics fields, including Headline.
        rule.onNode(hasText("Personal details") and hasClickAction()).performClick()
        waitFor(hasSetTextAction() and hasText("Headline"))
        rule.onNode(hasSetTextAction() and hasText("Headline")).performTextReplacement("Data analyst · SQL")
        // first() because more than one clickable Save can match.
        rule.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performClick()
        // The debounced save writes the content on the device and queues it; the sync sends it to the stand-in.
        fun basics() = runBlocking {
            // Each call syncs before reading, so polling keeps retrying until the debounced save
            // has been queued and pushed.
            TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork()
            c.restClient().selectRows("resumes", "select=content&title=eq.Analyst%20CV")
        }.jsonArray.single().jsonObject["content"]!!.jsonObject["basics"]!!.jsonObject
        // The safe calls let a missing headline simply keep the wait going.
        rule.waitUntil(30_000) { basics()["headline"]?.jsonPrimitive?.content == "Data analyst · SQL" }
        // The headline edit leaves the existing basics name in place.
        assertEquals("Asha", basics()["name"]!!.jsonPrimitive.content)
    }
}
