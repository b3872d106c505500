/*
 * Tests the Ask AI chat two ways. One goes through the shell, where a start link opens the sheet
 * and a typed question is sent and answered. The other uses ChatViewModel alone, with the session
 * resolved on the server between questions. Both end with clearStoredSession. While the test
 * thread waits, idle keeps Robolectric's main looper running so main-thread work can finish.
 */
package com.fenlelix.onecareer.chat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.account2.AskContext
import app.ai.chat.LocalSettings
import app.ai.chat.PrefKeys
import app.ai.chat.SupabaseRestClient
import app.ai.chat.dataStore
import app.ai.ui.AppTheme
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.chat.ChatViewModel
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** onecareer://action/ask opens the Ask AI sheet; a question sent there gets the stand-in's ai-chat reply. */
@RunWith(RobolectricTestRunner::class)
class AskSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Runs every task due on the main looper, then sleeps 20 ms so work on other threads can
     * advance before the next check.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The answer stores its session as the last chat session (DataStore runs that edit on the main
     * thread): wait for it, then remove it, so the next test starts without one.
     */
    private fun clearStoredSession(c: AppContainer) {
        // Allows up to 10 s for the session to appear; if it never does, the removal still runs.
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking(Dispatchers.IO) { c.settingsStore.settings.first().lastChatSession } == null && System.currentTimeMillis() < end) idle()
        // The edit is launched on IO and the main looper is pumped until it completes. Blocking
        // this thread on the job would keep the edit's main-thread step from ever running.
        val job = CoroutineScope(Dispatchers.IO).launch { c.fileStore.context.dataStore.edit { it.remove(PrefKeys.lastChatSessionKey) } }
        while (!job.isCompleted) idle()
    }

    @Test
    fun askLinkOpensSheetAndAnswers() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("ask-${System.nanoTime()}@example.com")
        // The start state begins with the ask link, so MainScreen gets it on first composition and
        // the callback clears it.
        val start = mutableStateOf<String?>("onecareer://action/ask")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        rule.waitFor("What should I do today?")
        rule.onNode(hasSetTextAction()).performTextReplacement("Which offer pays more?")
        // Only the clickable node reading Send is pressed.
        rule.onNode(hasText("Send") and hasClickAction()).performClick()
        rule.await("the stand-in's reply") {
            rule.onAllNodes(hasText("no AI runs here", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The sent question also stays in the transcript.
        rule.waitFor("Which offer pays more?")
        clearStoredSession(c)
    }

    /** A question in a resolved session is dropped with session_closed, and the next one starts a new session. */
    @Test
    fun closedSessionStartsOver() {
        val c = StandIn.signedInContainer("ask-${System.nanoTime()}@example.com")
        // Drives ChatViewModel directly, with no UI composed.
        val vm = ChatViewModel(c)
        // Sends a question, then pumps the main looper until the sending flag clears or 30 s pass.
        fun ask(q: String) {
            vm.sendQuestion(q, AskContext(), null)
            val end = System.currentTimeMillis() + 30_000
            while (vm.uiState.value.sending && System.currentTimeMillis() < end) idle()
        }
        ask("First")
        val first = vm.uiState.value.sessionId!!
        // The first answer gave the ViewModel a session id; the RPC resolves that session on the
        // server.
        runBlocking { c.restClient().callRpc("ai_chat_resolve", SupabaseRestClient.params("p_session" to first)) }
        ask("Second")
        // The second question is turned away with session_closed: it is not kept among the user
        // messages, and the session id is cleared.
        assertEquals("session_closed", vm.uiState.value.error?.code)
        assertEquals(listOf("First"), vm.uiState.value.messages.filter { it.role == "user" }.map { it.content })
        assertEquals(null, vm.uiState.value.sessionId)
        ask("Third")
        // Four messages: First and its reply, then Third and its reply. Third opened a session
        // whose id differs from the first.
        assertEquals(4, vm.uiState.value.messages.size)
        assertNotEquals(first, vm.uiState.value.sessionId)
        clearStoredSession(c)
    }
}
