/*
 * Drives the Me hub's feedback form and its app review form in MainActivity. Each test then runs
 * SyncWorker once by hand and reads the synced rows through the container's REST client.
 * bugReportReachesTheTeam sends a too-short message, then a bug report. It answers the screenshot
 * picker with a file it writes into the cache, and checks both the feedback row and an attachment
 * row pointing at it. reviewWaitsForModeration sends once without consent, then with consent and
 * four stars, and checks that the testimonial row is pending.
 */
package com.fenlelix.onecareer.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Feedback & report from the Me hub: a too-short message shows the form's own message; a bug report with a screenshot reaches the stand-in's feedback table, the screenshot attached, once sync runs. Review the app: a review without consent is held back; with it, it waits for moderation. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun bugReportReachesTheTeam() {
        // Set up before the container is built, so work enqueued by the screens goes to the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // The storage client keeps its upload cache in the settings that androidx.startup sets up.
        val c = StandIn.signedInContainer("feedback-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Ideas, bugs and safety reports — with a screenshot")
        rule.tap("Ideas, bugs and safety reports — with a screenshot")
        rule.waitFor("Your message")
        // ok is two characters, one under the three the message asks for.
        rule.onNode(hasSetTextAction() and hasText("Your message")).performTextReplacement("ok")
        rule.tap("Send")
        rule.waitFor("Tell us a little more (at least 3 characters).")
        // Picks the bug kind, and the saved row's kind must then read bug.
        rule.tap("🐞 Something's broken")
        rule.onNode(hasSetTextAction() and hasText("Your message")).performTextReplacement("The calendar skips Sundays")
        rule.onNode(hasSetTextAction() and hasText("Screen it's about")).performTextReplacement("Calendar")
        // The test plays the system picker: one screenshot in the cache.
        rule.tap("Attach a screenshot")
        // The intent the screen started for a result when Attach was tapped. Its answer is
        // delivered by hand two lines down.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // A small file in the activity's cache directory. Its name is what the caption check at
        // the end expects.
        val shot = File(rule.activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        // Answers RESULT_OK with the file's Uri as data, as a picker would.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        // The attached file's name after 📎 shows the screen took the result.
        rule.waitFor("📎 shot.png")
        rule.tap("Send")
        rule.waitFor("Thank you! It went straight to the team.")
        // The report reaches the server only after sync, so the worker is run directly here.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // single() requires the fresh user's report to be the only feedback row returned.
        val row = runBlocking { c.restClient().selectRows("feedback", "select=id,kind,message,screen,status") }.jsonArray.single().jsonObject
        assertEquals(listOf("bug", "The calendar skips Sundays", "Calendar", "open"),
            listOf("kind", "message", "screen", "status").map { row[it]!!.jsonPrimitive.content })
        // The screenshot is uploaded as a document and attached to the report.
        val attached = runBlocking { c.restClient().selectRows("attachments", "select=entity_id,caption&entity_type=eq.feedback") }.jsonArray.single().jsonObject
        // The attachment must point at the report by id, with the file name as its caption.
        assertEquals(listOf(row["id"]!!.jsonPrimitive.content, "shot.png"), listOf("entity_id", "caption").map { attached[it]!!.jsonPrimitive.content })
    }

    @Test
    fun reviewWaitsForModeration() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("review-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Tell others how Brightpath helped you")
        rule.tap("Tell others how Brightpath helped you")
        rule.waitFor("Your review")
        rule.onNode(hasSetTextAction() and hasText("Your review")).performTextReplacement("It kept my offers in one place.")
        rule.onNode(hasSetTextAction() and hasText("Name to show")).performTextReplacement("Asha")
        rule.tap("Send review")
        // Sending without the consent box ticked is refused with this message, before any rating
        // is set.
        rule.waitFor("Please tick the consent box.")
        rule.tap("You may publish this review")
        // ★4 sets the rating that is read back as 4.
        rule.tap("★4")
        rule.tap("Send review")
        rule.waitFor("Thank you! Our team will review it before it appears.")
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // As with the bug report, the row exists only after the worker above has run.
        val row = runBlocking { c.restClient().selectRows("testimonials", "select=quote,rating,display_name,status") }.jsonArray.single().jsonObject
        // The rating is compared as text, since jsonPrimitive.content gives numbers as strings
        // too.
        assertEquals(listOf("It kept my offers in one place.", "4", "Asha", "pending"),
            listOf("quote", "rating", "display_name", "status").map { row[it]!!.jsonPrimitive.content })
    }
}
