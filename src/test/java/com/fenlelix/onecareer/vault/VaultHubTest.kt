/*
 * Renders the real MainScreen under Robolectric over a container signed in as a fresh user. One
 * document is inserted through the REST client before the content is set. Each test walks the UI
 * by semantics: the Me tab, then the Vault entry, then the document row. The rename test runs the
 * first test's body as its setup on the same rule, then checks that the saved title appears
 * trimmed.
 */
package com.fenlelix.onecareer.vault

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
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

/** The Me hub's Vault lists the user's documents from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VaultHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds. sendApplyNotifications pushes state written outside composition
     * into the snapshot, so the matcher checks a current tree.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun vaultListsTheStoredDocument() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // nanoTime makes the address unique, so each run gets its own user and sees no documents
        // from other runs.
        val c = StandIn.signedInContainer("vault-${System.nanoTime()}@example.com")
        runBlocking {
            c.restClient().insert("documents", SupabaseRestClient.params("title" to "Form 16 FY25", "kind" to "tax_form", "mime_type" to "application/pdf", "size_bytes" to 2048))
        }
        rule.setContent {
            // Provides this container through StoreHolder.store to the composables that read it.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        waitFor(hasText("All your documents, read by AI"))
        // Scrolls first, since the entry can lie below the visible part of the hub.
        rule.onAllNodes(hasText("All your documents, read by AI")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Form 16 FY25"))
        // The row's line: its kind, size, and the Pay & tax group counts it.
        rule.onAllNodes(hasText("Tax form · 2 KB", substring = true)).onFirst().assertExists()
    }

    @Test
    fun renameTrimsTheTitleOnThisDevice() {
        vaultListsTheStoredDocument()
        // The row's own click action: the row may sit under the add button on the test's small screen.
        rule.onAllNodes(hasText("Form 16 FY25", substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Rename"))
        rule.onAllNodes(hasText("Rename")).onFirst().performClick()
        // Matches only the editable field still holding the old title, not the row text behind the
        // dialog.
        val field = hasSetTextAction() and hasText("Form 16 FY25")
        waitFor(field)
        // The leading and trailing spaces are what the trim must remove.
        rule.onAllNodes(field).onFirst().performTextReplacement("  Form 16 (2025)  ")
        rule.onAllNodes(hasText("Save")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The stored row carries the trimmed title, which the screen shows.
        waitFor(hasText("Form 16 (2025)"))
    }
}
