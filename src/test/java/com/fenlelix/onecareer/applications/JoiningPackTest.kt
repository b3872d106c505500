/*
 * Checks the joining pack export from the transition detail screen through to storage, the share
 * intent and the save-a-copy picker. The test inserts a joining transition, uploads one PDF
 * attachment, opens the transition from the Jobs hub and builds the pack. It then reads the log
 * row in joining_pack_exports to find the ZIP's storage path and downloads the ZIP from the vault
 * bucket. Share link is checked on the application's Robolectric shadow, and Save a copy through
 * the activity shadow's pending result, which feeds back a content URI whose registered stream
 * must receive the same bytes.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import io.github.jan.supabase.storage.storage
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.app.Application
import android.net.Uri
import java.io.ByteArrayOutputStream
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Export joining pack: the transition's Vault documents go into a ZIP with a cover index PDF, saved to the Vault and logged, its link is shared and a copy saved where the user picks. */
@RunWith(RobolectricTestRunner::class)
class JoiningPackTest {
    /**
     * An activity-backed rule is used because the save step needs rule.activity and its content
     * resolver.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun waitFor(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun joiningPackIsBuiltWithItsCoverIndexAndSaved() {
        val c = StandIn.signedInContainer("pack-${System.nanoTime()}@example.com")
        // The nanoTime suffix makes the title unique, so the SQL lookup below matches only this
        // run's transition.
        val title = "Joining Globex ${System.nanoTime()}"
        runBlocking {
            c.restClient().insertRows("transitions", buildJsonArray {
                addJsonObject { put("title", title); put("status", "joining"); put("new_employer", "Globex") }
            })
            // Uploads one document whose bytes begin with a PDF header before the screen loads.
            CareerEntityRepository(c).uploadAttachment("%PDF-1.4 offer".toByteArray(), "application/pdf", "Offer letter", "offer", "upload", "none", "docs", "pdf")
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        waitFor(hasText("Exit, documents, joining, check-ins"))
        rule.onNodeWithText("Exit, documents, joining, check-ins").performScrollTo().performClick()
        waitFor(hasText(title))
        rule.onNodeWithText(title).performClick()
        waitFor(hasText("\u2b07 Export joining pack"))
        // The button sits in a lazy list, so the node with a scroll-to-index action brings it into
        // composition before the click.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("\u2b07 Export joining pack"))
        rule.onNodeWithText("\u2b07 Export joining pack").performClick()
        waitFor(hasText("Build pack"))
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Build pack"))
        rule.onNodeWithText("Build pack").performClick()
        waitFor(hasText("Saved to your Vault \u2713"))
        // The pack's log row names the saved ZIP, whose first entry is the cover index PDF.
        val path = query("select d.storage_path from joining_pack_exports e join transitions t on t.id = e.transition_id " +
            "join documents d on d.id = e.document_id where t.title = :'t'", "t" to title)
        // Downloads with the signed-in session's credentials. These bytes also serve as the
        // reference for the saved copy at the end.
        val saved = runBlocking { c.supabase.storage.from("vault").downloadAuthenticated(path) }
        val zip = ZipInputStream(saved.inputStream())
        val cover = zip.nextEntry!!
        // Pairing the entry name with its first five bytes lets one assertion check both that the
        // cover comes first and that it is a PDF.
        assertEquals("00_Cover_index.pdf" to "%PDF-", cover.name to String(zip.readNBytes(5)))
        rule.onNodeWithText("Share link").performScrollTo().performClick()
        // The share goes through a chooser, so the intent actually sent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("My joining documents (link valid for 24 hours): http"))
        // Save a copy: the save picker opens, and the picked document gets the same ZIP as the Vault.
        rule.onNodeWithText("Save a copy").performScrollTo().performClick()
        val picker = shadowOf(rule.activity)
        // The create-document request may start after the click returns, so it is polled for
        // rather than read at once.
        rule.waitUntil(30_000) { picker.peekNextStartedActivityForResult() != null }
        val request = picker.nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val picked = Uri.parse("content://com.example.files/joining-pack.zip")
        val file = ByteArrayOutputStream()
        // Registers a buffer behind the picked URI so whatever the app writes there can be
        // compared with the Vault copy.
        shadowOf(rule.activity.contentResolver).registerOutputStream(picked, file)
        // Returns RESULT_OK with the picked URI as data, in the way a document picker answers.
        picker.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor(hasText("Saved."))
        assertTrue(saved.contentEquals(file.toByteArray()))
    }
}
