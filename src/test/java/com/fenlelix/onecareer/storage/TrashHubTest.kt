/*
 * Composes MainScreen on a bare Compose rule, with a signed-in container supplied through
 * StoreHolder, then opens the Me hub's trash entry and checks both the screen and the back end's
 * tables. Rows are seeded through the REST client, and one test also uploads a file to the vault
 * bucket through the Supabase storage client. The tests cover restoring a trashed document,
 * deleting one for good along with its stored file, moving picked large files to Trash from Clean
 * up, and an Add space purchase with no credits. waitFor polls the semantics tree for up to 30
 * seconds.
 */
package com.fenlelix.onecareer.storage

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import app.di.AppContainer
import io.github.jan.supabase.storage.storage
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * The Me hub's Trash lists the trashed items from the stand-in, and Restore puts a document back;
 * Clean up moves picked files to Trash; Add space without credits grants nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TrashHubTest {
    /**
     * A plain Compose rule, so each test sets the content itself in openTrash rather than
     * launching an activity.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Sends pending snapshot changes before each look, so state written outside a composition
     * reaches the tree being polled.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun trashListsItemsAndRestoresADocument() {
        // Set up from the application context, as this rule has no activity.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("trash-${System.nanoTime()}@example.com")
        val docId = UUID.randomUUID().toString()
        runBlocking {
            // The resume has no item_id or payload. The document carries both with the same id,
            // which gives a restore what it needs to recreate the documents row.
            c.restClient().insert("trash_items", SupabaseRestClient.params("title" to "Old resume", "item_type" to "resume", "size_bytes" to 4096, "trashed_at" to "2026-01-01T00:00:00Z"))
            c.restClient().insert("trash_items", SupabaseRestClient.params(
                "title" to "Offer letter", "item_type" to "document", "item_id" to docId, "size_bytes" to 2048,
                "payload" to buildJsonObject { put("id", docId); put("title", "Offer letter"); put("kind", "offer") },
            ))
        }
        openTrash(c)
        waitFor(hasText("Old resume"))
        // Newest first: the offer letter's row comes first, badged as a file.
        rule.onAllNodes(hasText("File · 2 KB", substring = true)).onFirst().assertExists()
        // The first Restore sits on the first row, the offer letter, per the ordering noted above.
        rule.onAllNodes(hasText("Restore")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Restored 1 item"))
        // The refresh drops the restored row from the list.
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Offer letter")).fetchSemanticsNodes().isEmpty() }
        // The documents row exists again under the id the payload held.
        val restored = runBlocking { c.restClient().select("documents", "select=title&id=eq.$docId") as JsonArray }
        assertEquals(1, restored.size)
    }

    @Test
    fun deleteForeverRemovesTheStoredFileAndMarksTheItemPurged() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("purge-${System.nanoTime()}@example.com")
        // The path is built under the signed-in user's id, and the trash row's payload points at
        // it.
        val path = "${c.auth.currentUserId()}/${UUID.randomUUID()}.pdf"
        runBlocking {
            // A few header bytes are enough to have a stored object for the purge to remove.
            c.supabase.storage.from("vault").upload(path, "%PDF-1.4".toByteArray())
            c.restClient().insert("trash_items", SupabaseRestClient.params(
                "title" to "Payslip March", "item_type" to "document", "size_bytes" to 8,
                "payload" to buildJsonObject { put("storage_path", path) },
            ))
        }
        openTrash(c)
        waitFor(hasText("Payslip March"))
        rule.onAllNodes(hasText("Delete forever")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Deleted forever: 1 item. Space is freed."))
        // The list reads empty once the item is purged, although its row stays in trash_items.
        waitFor(hasText("Trash is empty"))
        val states = runBlocking { c.restClient().select("trash_items", "select=state") as JsonArray }
        // The element's JSON text comes quoted, so the quotes are trimmed before comparing.
        assertEquals("purged", (states.single() as kotlinx.serialization.json.JsonObject)["state"].toString().trim('"'))
        // The file under the user's own folder is gone from the vault.
        assertTrue(runCatching { runBlocking { c.supabase.storage.from("vault").downloadAuthenticated(path) } }.isFailure)
    }

    @Test
    fun cleanUpMovesThePickedFilesToTrashAndLogsTheirDeletion() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("cleanup-${System.nanoTime()}@example.com")
        runBlocking {
            // Two large files are picked below, and the small one is left to show that unpicked
            // files stay.
            listOf("Big deck" to 3_000_000, "Old scan" to 2_000_000, "Tiny note" to 1_000).forEach { (title, size) ->
                c.restClient().insert("documents", SupabaseRestClient.params("title" to title, "kind" to "other", "size_bytes" to size))
            }
        }
        openTrash(c)
        rule.onNode(hasText("Clean up") and hasClickAction()).performClick()
        waitFor(hasText("Largest files"))
        // Each tap picks one file, after which the move button counts 2.
        rule.onNode(hasText("Big deck") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasText("Old scan") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The button sits under the list.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Move 2 files to Trash", substring = true))
        rule.onNode(hasText("Move 2 files to Trash", substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The move asks for confirmation first.
        waitFor(hasText("Move 2 files to Trash?"))
        rule.onNode(hasText("Move to Trash") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Moved 2 to Trash — restore within 30 days"))
        // Only rows still trashed, ordered by title, must be exactly the two picked files.
        val trashed = runBlocking { c.restClient().select("trash_items", "select=title&state=eq.trashed&order=title") as JsonArray }
        assertEquals(listOf("Big deck", "Old scan"), trashed.map { (it as JsonObject)["title"].toString().trim('"') })
        // Each moved file writes one deletion_log entry.
        val logged = runBlocking { c.restClient().select("deletion_log", "select=item_type") as JsonArray }
        assertEquals(2, logged.size)
        // The moved files leave documents, and only the unpicked one remains.
        val left = runBlocking { c.restClient().select("documents", "select=title") as JsonArray }
        assertEquals(listOf("Tiny note"), left.map { (it as JsonObject)["title"].toString().trim('"') })
    }

    @Test
    fun addSpaceWithoutCreditsSaysSoAndAddsNoSpace() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("addon-${System.nanoTime()}@example.com")
        openTrash(c)
        rule.onNode(hasText("Add space") and hasClickAction()).performClick()
        waitFor(hasText("Extra 5 GB"))
        // The first Add on the pack list opens that pack's confirmation.
        rule.onAllNodes(hasText("Add") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Add 5.0 GB?"))
        // Matching inside the dialog keeps this apart from the list's own Add buttons.
        rule.onNode(hasText("Add") and hasClickAction() and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        // Billing's stand-in answers unpaid: no credits, so the screen says so and offers the credits screen.
        waitFor(hasText("Not enough credits for this pack."))
        rule.onNode(hasText("Get credits")).assertExists()
        // No storage_addons row is written when the purchase fails.
        val addons = runBlocking { c.restClient().select("storage_addons", "select=id") as JsonArray }
        assertEquals(0, addons.size)
        // The quota is compared as raw JSON text, so it must match these digits exactly, with no
        // decimal part.
        val quota = runBlocking { (c.restClient().rpc("my_storage") as JsonObject)["quota"].toString() }
        assertEquals("1073741824", quota)
    }

    /**
     * Composes MainScreen with the test container, then opens Me and taps the trash entry.
     */
    private fun openTrash(c: AppContainer) {
        rule.setContent {
            // Providing c through StoreHolder.store gives the composition this signed-in user's
            // container.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // The substring match can find more than one Me node, so the first is clicked.
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        waitFor(hasText("Restore recently deleted items"))
        rule.onAllNodes(hasText("Restore recently deleted items")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }
}
