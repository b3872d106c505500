/*
 * Composes MainScreen directly under Robolectric, with a signed-in container supplied through
 * StoreHolder.store, to exercise the resume editor, its preview, PDF export, design picker and job
 * check. openEditor inserts one resume row over REST, navigates Jobs, Resumes, the resume and
 * Open, and returns once the editor's Preview button exists. openPreview builds on it by opening
 * the preview. Edits made on screen reach the server only when sync runs SyncWorker by hand. Tests
 * that read server rows therefore sync first, or poll a function that does. The h1000dp qualifier
 * gives a tall screen, so more of each screen lays out without scrolling.
 */
package com.fenlelix.onecareer.documents

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A resume's preview from the editor, its design picker (Resume templates) and its job check (Resume ↔ job match). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ResumeToolsTest {
    /**
     * There is no activity here; each test sets the content itself through openEditor.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls until at least one node matches m. waitUntil throws once 90 seconds pass without a
     * match.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(90_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Runs one SyncWorker pass inline rather than through WorkManager, so pending local changes
     * are pushed before the test reads the server. The returned Result is ignored.
     */
    private fun sync() = runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }

    /** Signs in with one resume and opens it in the editor. */
    private fun openEditor(email: String): AppContainer {
        // Set up before the container and screen exist, so any work they enqueue goes to the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer(email)
        // One summary section and one experience item with a single bullet. Later steps look for
        // the item title, the bullet text and the basics name.
        val content = Json.parseToJsonElement("""{"basics":{"name":"Asha","email":"asha@example.com"},"sections":[
            {"id":"s1","kind":"summary","title":"Summary","text":"Analyst."},
            {"id":"s2","kind":"experience","title":"Experience","items":[{"id":"i1","title":"Data intern","bullets":["Built dashboards in Python"]}]}]}""")
        // The row exists on the server before the screen is composed, so the list finds it. Its
        // nordic template_code is what the preview's Nordic design check relies on.
        runBlocking { c.restClient().insert("resumes", SupabaseRestClient.params("title" to "Analyst CV", "template_code" to "nordic", "content" to content)) }
        rule.setContent {
            // Composables reading StoreHolder.store get the same container the test queries
            // through restClient.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Resumes") and hasClickAction())
        // More than one clickable node can read Resumes. The first is scrolled into view before it
        // is clicked.
        rule.onAllNodes(hasText("Resumes") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst CV") and hasClickAction())
        rule.onNode(hasText("Analyst CV") and hasClickAction()).performClick()
        waitFor(hasText("Open") and hasClickAction())
        rule.onNode(hasText("Open") and hasClickAction()).performClick()
        // Preview appearing marks the editor as loaded; both callers rely on this.
        waitFor(hasText("Preview") and hasClickAction())
        return c
    }

    /** Signs in with one resume and opens its preview from the editor. */
    private fun openPreview(email: String): AppContainer {
        val c = openEditor(email)
        // Opens the preview, whose Export PDF, Design and job-check actions the tests use.
        rule.onNode(hasText("Preview") and hasClickAction()).performClick()
        // The preview shows the resume as it reads.
        waitFor(hasText("• Built dashboards in Python"))
        // Nordic design confirms the template_code inserted in openEditor.
        rule.onNode(hasText("Nordic design")).assertExists()
        return c
    }

    @Test
    fun editorMenuSavesAVersionOfTheResume() {
        val c = openEditor("resume-version-${System.nanoTime()}@example.com")
        rule.onNode(hasContentDescription("More") and hasClickAction()).performClick()
        rule.onNode(hasText("Save a version") and hasClickAction()).performClick()
        waitFor(hasText("Version saved", substring = true))
        // single() fails the test if the menu action saved no version or more than one.
        val row = runBlocking { c.restClient().selectRows("resume_versions", "select=label,content") }.jsonArray.single().jsonObject
        // Versions saved from this menu carry this fixed label.
        assertEquals("Saved on phone", row["label"]!!.jsonPrimitive.content)
        // The version holds a copy of the resume content, so its basics name matches the inserted
        // one.
        assertEquals("Asha", row["content"]!!.jsonObject["basics"]!!.jsonObject["name"]!!.jsonPrimitive.content)
    }

    @Test
    fun itemBulletIsImprovedWithAi() {
        openEditor("resume-improve-${System.nanoTime()}@example.com")
        // Opens the item's sheet, whose bullets field is labelled Bullets, one a line.
        rule.onNode(hasText("Data intern") and hasClickAction()).performClick()
        waitFor(hasSetTextAction() and hasText("Bullets, one a line"))
        // Replaces the bullets with a weak opening phrase for the AI action to rewrite.
        rule.onNode(hasSetTextAction() and hasText("Bullets, one a line")).performTextReplacement("responsible for weekly sales reports.")
        rule.onNode(hasText("Improve with AI") and hasClickAction()).performClick()
        // The negated hasSetTextAction picks the node showing the same text outside the editable
        // field, which is clicked next.
        waitFor(hasText("responsible for weekly sales reports.") and !hasSetTextAction())
        rule.onNode(hasText("responsible for weekly sales reports.") and !hasSetTextAction()).performClick()
        // The stand-in's resume.improve turns the weak opening into an action verb.
        waitFor(hasText("Use it") and hasClickAction())
        rule.onNode(hasText("Use it") and hasClickAction()).performClick()
        // After Use it, the field holds the rewritten bullet.
        waitFor(hasSetTextAction() and hasText("Owned weekly sales reports"))
    }

    @Test
    fun previewExportsTheResumeAsAPdfToTheShareSheet() {
        openPreview("resume-pdf-${System.nanoTime()}@example.com")
        rule.onNode(hasText("Export PDF") and hasClickAction()).performClick()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var chooser: Intent? = null
        // generateSequence stops when nextStartedActivity returns null, so each poll drains every
        // activity started since the last poll. The lambda sets the outer chooser var so the
        // intent is available once found.
        rule.waitUntil(90_000) { chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared file is named after the resume's basics name.
        assertEquals("Asha.pdf", uri.lastPathSegment)
        // The file is the resume drawn on one A4 page in the Nordic design: its accent rule and titles show.
        val file = File(app.cacheDir, "shared/Asha.pdf")
        // The first five bytes must be the PDF header before the file is handed to PdfRenderer.
        assertEquals("%PDF-", String(file.readBytes(), 0, 5))
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { pdf ->
            assertEquals(1, pdf.pageCount)
            // 595 by 842 is A4 in PDF points, rendered one pixel per point.
            val bitmap = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888)
            pdf.openPage(0).use { it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
            val pixels = IntArray(595 * 842).also { bitmap.getPixels(it, 0, 595, 0, 0, 595, 842) }
            // More than 500 pixels of exactly #0f766e shows the accent was drawn. Exact matching
            // leaves out blended edge pixels.
            assertTrue(pixels.count { it == Color.parseColor("#0f766e") } > 500)
        }
    }

    @Test
    fun previewOpensTheDesignPickerAndADesignIsApplied() {
        val c = openPreview("resume-design-${System.nanoTime()}@example.com")
        rule.onNode(hasText("Design") and hasClickAction()).performClick()
        waitFor(hasText("Choose a design"))
        // Harbor may be off screen in the picker, so it is scrolled to first.
        rule.onNode(hasText("Harbor") and hasClickAction()).performScrollTo().performClick()
        // Waiting for Harbor's description confirms it is the selected design before applying.
        waitFor(hasText("Calm sidebar with skills and contact on the left."))
        rule.onNode(hasText("Use this design") and hasClickAction()).performClick()
        // Each call runs a sync pass and then reads template_code, so polling it retries both
        // until the change reaches the server. %20 in the title filter is an encoded space.
        fun template() = run { sync(); runBlocking { c.restClient().selectRows("resumes", "select=template_code&title=eq.Analyst%20CV") } }
            .jsonArray.single().jsonObject["template_code"]!!.jsonPrimitive.content
        // harbor is the stored code expected for the Harbor design.
        rule.waitUntil(30_000) { template() == "harbor" }
    }

    @Test
    fun jobCheckScoresTheResumeAndSavesTheTailoredOne() {
        val c = openPreview("resume-match-${System.nanoTime()}@example.com")
        rule.onNode(hasText("Check against a job") and hasClickAction()).performClick()
        waitFor(hasSetTextAction() and hasText("Job description"))
        rule.onNode(hasText("Paste the job description", substring = true)).assertExists()
        // The text names Python twice and SQL twice. The resume mentions Python but not SQL.
        rule.onNode(hasSetTextAction() and hasText("Job description"))
            .performTextReplacement("Data analyst. You must know Python and SQL. Python dashboards and SQL reports every week for the sales team.")
        // The score appears once the description is entered, with no button pressed.
        waitFor(hasText("ATS match:", substring = true))
        // sql must show as missing because the resume never mentions it.
        rule.onNode(hasText("Missing: ", substring = true) and hasText("sql", substring = true)).assertExists()
        rule.onNode(hasText("Tailor with AI") and hasClickAction()).performClick()
        // resume.generate names the job's keywords in the summary; the tailored copy is saved as a new resume.
        waitFor(hasText("Save as a new resume") and hasClickAction())
        rule.onNode(hasText("Save as a new resume") and hasClickAction()).performClick()
        waitFor(hasText("Analyst CV – tailored"))
        sync()
        // The filter encodes the en dash as %E2%80%93 and spaces as %20 to match the title the
        // screen showed.
        val row = runBlocking { c.restClient().selectRows("resumes", "select=content,job_description,ats_score&title=eq.Analyst%20CV%20%E2%80%93%20tailored") }
            .jsonArray.single().jsonObject
        // sections[0] is the summary section from openEditor's content.
        val summary = row["content"]!!.jsonObject["sections"]!!.jsonArray[0].jsonObject["text"]!!.jsonPrimitive.content
        // The original summary text must lead, followed by the keywords. The message argument
        // prints the actual summary on failure.
        assertTrue(summary, summary.startsWith("Analyst. Focus for this role: analyst, python"))
        // The score comes back as a JSON primitive parsed to Int; any positive value passes.
        assertEquals("true", (row["ats_score"]!!.jsonPrimitive.content.toInt() > 0).toString())
    }
}
