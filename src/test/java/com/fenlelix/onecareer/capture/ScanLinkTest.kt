/*
 * Starts MainScreen with the scan deep link held in Compose state, and the callback clears that
 * state. The test waits for the clearing as the sign that the link was handled. It then takes the
 * activity Robolectric recorded as started for a result and checks it is the document scanner's
 * scan action. It answers with RESULT_OK and one page URI pointing at a cache file. The import
 * must end in the error text, with nothing pending in the timer repository's DAO.
 */
package com.fenlelix.onecareer.capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** onecareer://action/scan starts the document scanner (the stand-in); the page it returns goes to the scan import. */
@RunWith(RobolectricTestRunner::class)
class ScanLinkTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun scanLinkStartsTheScannerAndImportsItsPage() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("scan-${System.nanoTime()}@example.com")
        // Held in mutable state so that the callback's null reaches MainScreen through
        // recomposition, and the link is acted on only once.
        val start = mutableStateOf<String?>("onecareer://action/scan")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        // No started activity can be read until MainScreen reports that it handled the link.
        rule.waitUntil(30_000) { start.value == null }
        // Takes the next recorded start-for-result; if none was recorded, reading started.intent
        // throws.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(GmsDocumentScanner.ACTION_SCAN, started.intent.action)

        // The test plays the scanner: one page image in the cache.
        val page = File(rule.activity.cacheDir, "page-1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val scanned = Intent().putParcelableArrayListExtra(GmsDocumentScanningResult.EXTRA_PAGE_URIS, arrayListOf(Uri.fromFile(page)))
        // Delivers the result to whatever was registered for that intent, just as if the scanner
        // had returned.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, scanned)

        // The page reaches scanAndSave: on-device reading runs, then the import stops at the amount
        // pattern the recovered code hides (ExtractionPatterns.emptyFallback), so the scan is not kept.
        rule.waitUntil(20_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Couldn't save the scan. Try again.")).fetchSemanticsNodes().isNotEmpty() }
        // Asks for up to 100 pending entries and expects none.
        assertEquals(0, runBlocking { c.timerRepository.dao().pending(100).size })
    }
}
