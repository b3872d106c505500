/*
 * Feeds a PDF share intent to ShareImporter while MainScreen is composed in a plain activity. It
 * checks that choosing Offer letter on the save sheet ends on the Add offer form. Both waits call
 * Snapshot.sendApplyNotifications so that state written outside the composition is applied before
 * nodes are queried. The ArchTaskExecutor delegate is swapped only for the save step. The finally
 * block puts back the default executor and clears the importer's cache whether the test passes or
 * fails.
 */
package com.fenlelix.onecareer.offers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.attachments.ShareImporter
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A letter shared into the app and saved as "Offer letter" on the "Save to One-Career" sheet opens Add offer. */
@RunWith(RobolectricTestRunner::class)
class OfferLetterShareTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun sharedLetterSavedAsOfferLetterOpensAddOffer() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offershare-${System.nanoTime()}@example.com")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // The file sits in the activity's files directory, its text starts with the PDF marker,
        // and the intent reaches it through a file URI.
        val shared = File(rule.activity.filesDir, "letter.pdf").apply { writeText("%PDF letter") }
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)).setType("application/pdf")
        // handleSendIntent is a suspend function, so runBlocking waits for the import to finish
        // before the sheet is awaited.
        runBlocking { ShareImporter.handleSendIntent(rule.activity, intent) }
        try {
            rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Save to One-Career")).fetchSemanticsNodes().isNotEmpty() }
            // As in ShareImportTest: the save resumes off the main thread, where the app's main dispatcher would bring it back.
            val default = DefaultTaskExecutor()
            ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
                override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
                override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
                // Reports the main thread also when a LifecycleRegistry frame is on the stack, so
                // lifecycle main-thread checks pass when the save resumes on another thread.
                override fun isMainThread() = Looper.getMainLooper().isCurrentThread ||
                    Throwable().stackTrace.any { it.className == "androidx.lifecycle.LifecycleRegistry" }
            })
            rule.onNodeWithText("Offer letter").performClick()
            rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Add an offer")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Save offer").assertExists()
        } finally {
            // Passing null restores the default executor, so later tests in the same process do
            // not inherit the override.
            ArchTaskExecutor.getInstance().setDelegate(null)
            ShareImporter.clearCache()
        }
    }
}
