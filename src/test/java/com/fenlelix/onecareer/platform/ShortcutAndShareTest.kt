/*
 * Runs two independent checks on how MainActivity receives outside input. The first reads the
 * app's dynamic shortcuts, expects four ids in rank order, and launches the scan shortcut's intent
 * to compare the activity's link state. The second writes a small file and shares it to
 * MainActivity with ACTION_SEND. It then waits for ShareImporter.EmptyPredicate to list a copy
 * under the cache directory, and the @After hook empties that list between tests.
 */
package com.fenlelix.onecareer.platform

import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ActivityScenario
import app.attachments.ShareImporter
import com.fenlelix.onecareer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A launcher shortcut's link reaches MainActivity, and a shared file is copied in and published. */
@RunWith(RobolectricTestRunner::class)
class ShortcutAndShareTest {
    /** The published list outlives the test in this JVM; the shell would show it to later tests. */
    @After
    fun clearSharedFiles() = ShareImporter.clearCache()

    @Test
    fun scanShortcutOpensItsActionLink() {
        val app = RuntimeEnvironment.getApplication()
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        // Sorting by rank ties the check to the declared ordering rather than to the order the
        // shortcut manager returns them in.
        assertEquals(listOf("scan", "voice", "add", "ask"), shortcuts.sortedBy { it.rank }.map { it.id })
        val intent = shortcuts.first { it.id == "scan" }.intent
        ActivityScenario.launch<MainActivity>(intent).use { it.onActivity { a -> assertEquals("onecareer://action/scan", a.linkState.value) } }
    }

    @Test
    fun sharedFileIsCopiedAndPublished() {
        val app = RuntimeEnvironment.getApplication()
        val shared = File(app.filesDir, "cv.txt").apply { writeText("my cv") }
        val intent = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)).setType("text/plain")
        ActivityScenario.launch<MainActivity>(intent).use {
            val deadline = System.currentTimeMillis() + 10_000
            // Idling the main looper lets queued import work run; the loop stops once the list is
            // non-empty or after ten seconds.
            while (ShareImporter.EmptyPredicate.value.isEmpty() && System.currentTimeMillis() < deadline) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val files = ShareImporter.EmptyPredicate.value
            assertEquals(1, files.size)
            assertEquals("my cv", files[0].file.readText())
            // The parent check shows the file was copied into cacheDir/shared-in rather than used
            // in place under filesDir.
            assertEquals(File(app.cacheDir, "shared-in"), files[0].file.parentFile)
        }
    }
}
