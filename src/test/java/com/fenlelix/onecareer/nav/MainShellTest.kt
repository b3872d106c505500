/*
 * Renders MainScreen for a newly signed-in account and checks the shell by text and content
 * description. Rows are inserted through the container's rest client before composing, so Today
 * and the Me hub can find them on their first reads. The start state carries a pending link into
 * MainScreen, which hands it back through the callback that resets it to null.
 */
package com.fenlelix.onecareer.nav

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * The signed-in shell: Today shows the stand-in's daily plan, the five tabs switch pages, the shell's
 * counts come from my_module_counts; onecareer://action/add opens the quick-add sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Waits up to 30 s for any node whose text contains the given string, because the shell's data
     * loads asynchronously.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * initializeTestWorkManager returns Unit, so let only orders it ahead of creating a new,
     * uniquely named signed-in container.
     */
    private fun signedIn() = WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        .let { StandIn.signedInContainer("shell-${System.nanoTime()}@example.com") }

    @Test
    fun tabsCountsAndToday() {
        val c = signedIn()
        val uid = c.auth.currentUserId()!!
        runBlocking {
            // runBlocking is needed because insert suspends. The activity is due today, so it
            // belongs in Today's plan.
            c.restClient().insert("activities", SupabaseRestClient.params("title" to "Send thank-you note", "due_date" to LocalDate.now().toString()))
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Interview on Friday", "kind" to "interview"))
            c.restClient().insert("notifications", SupabaseRestClient.params("user_id" to uid, "title" to "Offer received", "kind" to "offer"))
        }
        // Built once outside setContent, so recomposition does not replace the view model.
        val vm = AccountViewModel(c)
        val start = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(vm, start.value) { start.value = null } }
            }
        }
        waitFor("Send thank-you note")
        listOf("Today", "Journey", "Jobs", "Grow", "Me").forEach { rule.onNodeWithContentDescription(it).assertExists() }

        // The Me tab's hub lists the inbox with the counts the stand-in gave the shell: 2 rows, 2 unread.
        rule.onNodeWithContentDescription("Me").performClick()
        waitFor("2 · 2 due")
        rule.onNodeWithContentDescription("Today").performClick()
        // Returning to Today shows the plan again, so switching tabs keeps it.
        waitFor("Send thank-you note")
    }

    @Test
    fun actionAddLinkOpensQuickAddSheet() {
        val c = signedIn()
        val start = mutableStateOf<String?>("onecareer://action/add")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        waitFor("Quick add")
        // The sheet's Ask AI, beside the Today screen's own quick action.
        rule.onAllNodesWithText("Ask AI").assertCountEquals(2)
        // null shows that MainScreen consumed the link and called back, so the link is not handled
        // twice.
        assertEquals(null, start.value)
    }
}
