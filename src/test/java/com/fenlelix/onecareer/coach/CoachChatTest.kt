/*
 * Checks the coach screens through the composed shell. Two threads are inserted over REST before
 * composing, a /dashboard/coach link is set once the Grow tab is up, and the coach home must list
 * both threads. A question typed there is asked, sent from the chat and answered. The test then
 * reads the newest thread and its messages over REST to check the title and that a user message
 * and then an assistant message were stored.
 */
package com.fenlelix.onecareer.coach

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coach link opens the coach home with the user's threads; a question asked there is answered in the chat. */
@RunWith(RobolectricTestRunner::class)
class CoachChatTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Retries until a scroll reaches a node for matcher. onNode throws when there is no
     * scrollable-to-node container or more than one, and runCatching keeps waiting through both.
     * The matcher's description labels the wait.
     */
    private fun scrollTo(matcher: SemanticsMatcher) =
        rule.await("$matcher") { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }

    @Test
    fun coachHomeListsThreadsAndChatAnswersAQuestion() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("coach-${System.nanoTime()}@example.com")
        runBlocking {
            // The threads are written over REST before any UI exists, so the coach home must load
            // them from the server.
            c.restClient().insert("coach_threads", SupabaseRestClient.params("title" to "Salary talk", "mode" to "salary"))
            c.restClient().insert("coach_threads", SupabaseRestClient.params("title" to "Interview prep", "mode" to "interview"))
        }
        val start = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        // The link opens once the shell's navigation graph is up.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow")).fetchSemanticsNodes().isNotEmpty() }
        // The path without a host opens the coach home.
        start.value = "/dashboard/coach"
        rule.waitFor("Popular questions")
        scrollTo(hasText("Salary talk"))
        scrollTo(hasText("Interview prep"))
        // Brings the question field into view so it can be typed in.
        scrollTo(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextReplacement("Should I take the Acme offer?")
        rule.onNodeWithContentDescription("Ask").performClick()
        rule.waitFor("Coach chat")
        // Sends from the chat screen without typing anything more there.
        rule.onNodeWithContentDescription("Send").performClick()
        rule.await("the coach's reply") { rule.onAllNodes(hasText("no AI runs here", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Takes the newest thread by created_at; the asked question became its title. single
        // throws unless exactly one row comes back.
        val thread = runBlocking { c.restClient().selectRows("coach_threads", "select=id,title&order=created_at.desc&limit=1") }.jsonArray.single().jsonObject
        assertEquals("Should I take the Acme offer?", thread["title"]!!.jsonPrimitive.content)
        // Reads that thread's messages, oldest id first.
        val roles = runBlocking { c.restClient().selectRows("coach_messages", "select=role&thread_id=eq.${thread["id"]!!.jsonPrimitive.content}&order=id.asc") } as JsonArray
        assertEquals(listOf("user", "assistant"), roles.map { it.jsonObject["role"]!!.jsonPrimitive.content })
    }
}
