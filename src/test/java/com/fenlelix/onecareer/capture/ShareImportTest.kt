package com.fenlelix.onecareer.capture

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
import androidx.compose.ui.test.onFirst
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

/**
 * A file shared into the app (as MainActivity hands the SEND intent on) shows on the "Save to One-Career"
 * sheet; picking Vault saves it and opens its document screen, read from the device before it syncs.
 */
@RunWith(RobolectricTestRunner::class)
class ShareImportTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun sharedFileOpensItsDocumentScreenFromTheImportSheet() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("share-${System.nanoTime()}@example.com")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        val shared = File(rule.activity.filesDir, "offer.pdf").apply { writeText("%PDF offer") }
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)).setType("application/pdf")
        runBlocking { ShareImporter.handleSendIntent(rule.activity, intent) }
        try {
            // The list is published outside composition; applying the global snapshot shows it even when
            // Robolectric lost the applier an earlier test scheduled.
            rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Save to One-Career")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("offer.pdf").assertExists()
            // The test's effects dispatcher resumes the save on the database's thread, where the app's main
            // dispatcher would bring it back: the navigation's lifecycle moves there count as on the main thread.
            val default = DefaultTaskExecutor()
            ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
                override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
                override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
                override fun isMainThread() = Looper.getMainLooper().isCurrentThread ||
                    Throwable().stackTrace.any { it.className == "androidx.lifecycle.LifecycleRegistry" }
            })
            rule.onNodeWithText("Vault").performClick()
            rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Rename")).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(hasText("offer")).onFirst().assertExists()
            rule.onNodeWithText("Waiting to upload").assertExists()
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
            ShareImporter.clearCache()
        }
    }
}
