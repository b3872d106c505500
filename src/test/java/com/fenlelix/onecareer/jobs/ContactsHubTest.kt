/*
 * Composes the full MainScreen over a signed-in account with two seeded contacts, only one of
 * which has an open request. The Jobs tab's content description carries the attention count, so
 * the test finds the tab by that text. It then opens the hub and the Contacts entry, and checks
 * the list. Both the 1 in the description and the 1 request label come from the seeded
 * open_requests value.
 */
package com.fenlelix.onecareer.jobs

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Contacts: a contact with an open request badges the Jobs tab, the hub lists
 * Contacts, and opening it shows the contact from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun jobsBadgeHubEntryAndContactList() {
        // Set up before composing, so any work the screens schedule goes to a test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("contacts-${System.nanoTime()}@example.com")
        runBlocking {
            // open_requests 1 should give the tab a count of one; the second contact has no
            // requests and adds nothing.
            c.restClient().insert("contacts", SupabaseRestClient.params("name" to "Priya Raman", "organisation" to "Acme", "open_requests" to 1))
            c.restClient().insert("contacts", SupabaseRestClient.params("name" to "Ravi Iyer"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // The count is read from the tab's content description, for example Jobs, 1 need attention
        // for the one contact with a request.
        waitFor(hasContentDescription("Jobs, 1 need attention"))
        rule.onNodeWithContentDescription("Jobs, 1 need attention").performClick()
        waitFor(hasText("Contacts"))
        // Scrolled into view first, since the entry can sit below the visible part of the hub.
        rule.onNodeWithText("Contacts").performScrollTo().performClick()
        waitFor(hasText("Priya Raman"))
        rule.onNodeWithText("1 request").assertExists()
        rule.onNodeWithText("Ravi Iyer").assertExists()
    }
}
