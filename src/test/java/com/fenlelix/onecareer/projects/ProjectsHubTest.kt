/*
 * Hosts MainScreen directly in a compose rule, with the signed-in container provided through
 * StoreHolder.store rather than through MainActivity. Two projects are inserted first: one due in
 * three days and one thirty days past due. The test checks that only the first adds to the Me
 * tab's attention count, and that both are listed on the Projects screen. It then edits the old
 * project's tags. Because the edit is saved locally, tags() runs SyncWorker before each read, so
 * the saved row reaches the database before its tags are checked.
 */
package com.fenlelix.onecareer.projects

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The Me hub's Projects: a project due this week badges the Me tab, the hub lists Projects, its screen lists the project, and an edit saves its tags. */
@RunWith(RobolectricTestRunner::class)
class ProjectsHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls up to 30 seconds until at least one node matches, since data arrives from the network
     * after composition.
     */
    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun dueProjectBadgesMeAndOpensFromTheHub() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("projects-${System.nanoTime()}@example.com")
        runBlocking {
            // Deadlines are relative to today: +3 days falls within the week, and −30 days does
            // not count toward the badge.
            c.restClient().insert("projects", SupabaseRestClient.params("title" to "Campus robot arm", "deadline" to LocalDate.now().plusDays(3).toString()))
            c.restClient().insert("projects", SupabaseRestClient.params("title" to "Old essay", "deadline" to LocalDate.now().minusDays(30).toString()))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                // The empty trailing lambda and null argument are passed as they are; only the
                // container and theme matter here.
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Only the project due within the week counts.
        waitFor(hasContentDescription("Me, 1 need attention"))
        rule.onNodeWithContentDescription("Me, 1 need attention").performClick()
        waitFor(hasText("Work samples and evidence"))
        rule.onNodeWithText("Work samples and evidence").performScrollTo().performClick()
        waitFor(hasText("Campus robot arm"))
        rule.onNodeWithContentDescription("Add project").assertExists()
        rule.onNodeWithText("Old essay").assertExists()
        // A row opens its editor, seeded from the stored project.
        rule.onNodeWithText("Old essay").performClick()
        waitFor(hasText("Edit project"))
        waitFor(hasSetTextAction() and hasText("Old essay"))
        // Empty parts of the typed tags are not saved.
        rule.onNode(hasSetTextAction() and hasText("Tags")).performScrollTo().performTextReplacement("robotics,,ml,")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // The saved row reaches the stand-in through the outbox, which sync replays.
        fun tags() = runBlocking {
            TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork()
            // %20 is the URL-encoded space in the title filter.
            c.restClient().selectRows("projects", "select=tags&title=eq.Old%20essay")
        }.jsonArray.single().jsonObject["tags"]!!.jsonArray.map { it.jsonPrimitive.content }
        // Keeps polling until the synced tags show up, because the save and its outbox entry
        // complete asynchronously.
        rule.waitUntil(30_000) { tags().isNotEmpty() }
        assertEquals(listOf("robotics", "ml"), tags())
    }
}
