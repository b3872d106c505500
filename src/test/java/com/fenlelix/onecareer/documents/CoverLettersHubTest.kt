/*
 * Drives the Jobs hub's cover letters through Compose tests that mount MainScreen directly, on a
 * 1000dp-tall screen. The signed-in container is supplied through StoreHolder.store. Each test
 * signs up a fresh user, inserts resumes or letters straight through the REST client, and then
 * navigates Jobs and Cover letters using a 90-second waitFor on semantics matchers. Edits made on
 * the phone reach the server only when a SyncWorker is built and run by hand, so the tests do that
 * before reading rows back. The last test follows Share to the chooser intent and opens the cached
 * PDF to count its pages.
 */
package com.fenlelix.onecareer.documents

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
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

/** The Jobs hub's Cover letters: the user's letters load from the stand-in, and a new one is drafted by cover_letter.generate, opened in the editor and synced. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoverLettersHubTest {
    /**
     * createComposeRule hosts only the content set below, with no activity navigation of its own.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Waits up to 90 seconds until at least one node matches, since the lists and drafts load over
     * the network.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(90_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun lettersListedAndANewOneIsDraftedAndSynced() {
        // Installs the test WorkManager on the application context before any screen is mounted.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("letters-${System.nanoTime()}@example.com")
        // One letter body shared by both seeded letters, in the greeting, paragraphs, closing and
        // signature shape the editor reads.
        val body = Json.parseToJsonElement("""{"greeting":"Dear Ana,","paragraphs":["Hello."],"closing":"Sincerely,","signature":"Asha"}""")
        runBlocking {
            // The resume is marked primary, and it exists only on the server until the app fetches
            // it.
            c.restClient().insert("resumes", SupabaseRestClient.params("title" to "Analyst CV", "is_primary" to true))
            // Only this letter has status "sent", so the SENT label checked below must belong to
            // it.
            c.restClient().insert("cover_letters", SupabaseRestClient.params("title" to "Designer at Loom", "body" to body, "status" to "sent"))
            c.restClient().insert("cover_letters", SupabaseRestClient.params("title" to "Analyst at Kite", "body" to body))
        }
        rule.setContent {
            // Screens that read StoreHolder.store get this signed-in container and its user's
            // data.
            CompositionLocalProvider(StoreHolder.store provides c) {
                // MainScreen gets a new AccountViewModel over the container, a null second
                // argument and an empty trailing lambda.
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // substring = true matches any content description that contains Jobs.
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Cover letters") and hasClickAction())
        // More than one clickable node can read Cover letters; the first is scrolled into view
        // before the click.
        rule.onAllNodes(hasText("Cover letters") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst at Kite"))
        rule.onNode(hasText("Designer at Loom")).assertExists()
        // The sent status shows upper-cased as SENT.
        rule.onNode(hasText("SENT")).assertExists()

        rule.onNodeWithContentDescription("New cover letter").performClick()
        // The form is ready once a text field reading Company exists.
        waitFor(hasSetTextAction() and hasText("Company"))
        // The account's resume (made on the stand-in, not yet on this phone) lets Build with AI run.
        waitFor(hasText("Build with AI") and isEnabled())
        rule.onNode(hasSetTextAction() and hasText("Company")).performTextReplacement("Acme")
        rule.onNode(hasSetTextAction() and hasText("Role")).performTextReplacement("Data analyst")
        rule.onNode(hasSetTextAction() and hasText("Job posting")).performTextReplacement("Python and dashboards for reporting")
        // The first clickable Create node is pressed.
        rule.onAllNodes(hasText("Create") and hasClickAction()).onFirst().performClick()
        // cover_letter.generate drafts the letter; the editor opens on its paragraphs.
        waitFor(hasText("Paragraph 1"))
        // The new letter's title is built from the role and the company typed above.
        rule.onNode(hasText("Data analyst at Acme")).assertExists()
        // The drafted first paragraph names both the role and the company.
        rule.onNode(hasText("I'm writing to apply for the Data analyst role at Acme.")).assertExists()

        // Runs one SyncWorker pass inline, so the new local letter is pushed before the server is
        // queried.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        val row = runBlocking {
            // The title filter is URL-encoded, with %20 for each space, in the PostgREST query
            // string.
            c.restClient().selectRows("cover_letters", "select=method,company_name,job_description,body,content&title=eq.Data%20analyst%20at%20Acme")
        }.jsonArray.single().jsonObject
        // The synced row records method "ai" and keeps the posting text unchanged in
        // job_description.
        assertEquals("ai", row["method"]!!.jsonPrimitive.content)
        assertEquals("Python and dashboards for reporting", row["job_description"]!!.jsonPrimitive.content)
        // content must contain the posting's three content words, lower-cased and comma-separated,
        // while "and" and "for" are left out.
        assertTrue(row["content"]!!.jsonPrimitive.content.contains("python, dashboards, reporting"))
        // single() asserts that exactly one version row is returned, and its label is checked.
        val versions = runBlocking { c.restClient().selectRows("cover_letter_versions", "select=label") }.jsonArray
        assertEquals("AI draft", versions.single().jsonObject["label"]!!.jsonPrimitive.content)
    }

    @Test
    fun openedLetterIsEditedSyncedAndPreviewed() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("letter-edit-${System.nanoTime()}@example.com")
        // Two paragraphs of 3 and 4 words give the 7-word count checked below.
        val body = Json.parseToJsonElement("""{"greeting":"Dear Ana,","paragraphs":["I build dashboards.","I ship on time."],"closing":"Sincerely,","signature":"Asha"}""")
        runBlocking {
            c.restClient().insert("cover_letters", SupabaseRestClient.params("title" to "Analyst at Kite", "company_name" to "Kite", "body" to body))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Cover letters") and hasClickAction())
        rule.onAllNodes(hasText("Cover letters") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst at Kite") and hasClickAction())
        rule.onNode(hasText("Analyst at Kite") and hasClickAction()).performClick()
        // The editor shows the letter's paragraphs and their word count.
        waitFor(hasSetTextAction() and hasText("I ship on time."))
        rule.onNode(hasText("7 words", substring = true)).assertExists()
        // The edit turns the second paragraph into 6 words, for 3 + 6 = 9 in total.
        rule.onNode(hasSetTextAction() and hasText("I ship on time.")).performTextReplacement("I ship on time, every week.")
        // "· saved" after the count shows the edit was stored before any sync runs.
        waitFor(hasText("9 words · saved"))

        // Each call runs a sync pass and then reads the row, so polling content() also retries the
        // push.
        fun content() = runBlocking {
            TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork()
            c.restClient().selectRows("cover_letters", "select=body,content&title=eq.Analyst%20at%20Kite")
        }.jsonArray.single().jsonObject
        // Polls for up to 30 seconds until the synced content text carries the edited sentence.
        rule.waitUntil(30_000) { content()["content"]?.jsonPrimitive?.content?.contains("I ship on time, every week.") == true }
        // The untouched first paragraph still reads the same in the row's body JSON.
        assertEquals("I build dashboards.", content()["body"]!!.jsonObject["paragraphs"]!!.jsonArray[0].jsonPrimitive.content)

        // Preview shows the letter as it reads.
        rule.onNode(hasText("Preview") and hasClickAction()).performClick()
        // !hasSetTextAction selects the preview's read-only text rather than the editor field with
        // the same words.
        waitFor(hasText("I ship on time, every week.") and !hasSetTextAction())
        rule.onNode(hasText("Share") and hasClickAction()).assertExists()
        // The preview also shows the letter's title.
        rule.onNode(hasText("Analyst at Kite")).assertExists()
    }

    @Test
    fun aListedLetterOpensInPreviewFromItsRow() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("letter-row-${System.nanoTime()}@example.com")
        val body = Json.parseToJsonElement("""{"greeting":"Dear Ana,","paragraphs":["I build dashboards."],"closing":"Sincerely,","signature":"Asha"}""")
        runBlocking {
            c.restClient().insert("cover_letters", SupabaseRestClient.params("title" to "Analyst at Kite", "company_name" to "Kite", "body" to body))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Cover letters") and hasClickAction())
        rule.onAllNodes(hasText("Cover letters") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst at Kite") and hasClickAction())
        // Preview is pressed straight from the list row, without opening the editor first.
        rule.onNode(hasText("Preview") and hasClickAction()).performClick()
        // The read-only paragraph confirms the preview loaded the seeded letter's body.
        waitFor(hasText("I build dashboards.") and !hasSetTextAction())
        rule.onNode(hasText("Share") and hasClickAction()).assertExists()
    }

    @Test
    fun previewedLetterIsSharedAsAPdf() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("letter-pdf-${System.nanoTime()}@example.com")
        // The sentence is repeated five times to make one paragraph.
        val paragraph = "I built the sales dashboards that the regional teams read every Monday, and I keep them fast, tested and plain to read. ".repeat(5).trim()
        // Twelve copies of that paragraph, each quoted and comma-joined into the JSON array, make
        // the body long enough to span several pages.
        val body = Json.parseToJsonElement("""{"greeting":"Dear Ana,","paragraphs":[${List(12) { "\"$paragraph\"" }.joinToString(",")}],"closing":"Sincerely,","signature":"Asha Rao"}""")
        runBlocking {
            // job_title is set because the share subject checked below is built from it.
            c.restClient().insert("cover_letters", SupabaseRestClient.params("title" to "Analyst at Kite", "company_name" to "Kite", "job_title" to "Analyst", "body" to body))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Cover letters") and hasClickAction())
        rule.onAllNodes(hasText("Cover letters") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Analyst at Kite") and hasClickAction())
        // Unlike the previous test, this one opens the editor first and reaches Preview from
        // there.
        rule.onNode(hasText("Analyst at Kite") and hasClickAction()).performClick()
        waitFor(hasText("Preview") and hasClickAction())
        rule.onNode(hasText("Preview") and hasClickAction()).performClick()
        // Share is enabled once the letter has loaded.
        waitFor(hasText("Share") and isEnabled())
        rule.onNode(hasText("Share") and hasClickAction()).performClick()
        // The share sheet gets the letter as a PDF named after the letter (no resume is on the phone), its long body over several A4 pages.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var chooser: Intent? = null
        // Drains the activities started on the application's shadow until a chooser intent
        // appears. nextStartedActivity returns null when none are left, which ends each pass of
        // the sequence.
        rule.waitUntil(90_000) { chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The subject is built from the job title: "Application for " plus Analyst.
        assertEquals("Application for Analyst", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file name is the letter's title followed by " – Cover letter.pdf".
        assertEquals("Analyst at Kite – Cover letter.pdf", uri.lastPathSegment)
        // The shared file is read from the cache's shared folder under the URI's last path
        // segment.
        val file = File(app.cacheDir, "shared/" + uri.lastPathSegment)
        // The first five bytes must be the PDF header.
        assertEquals("%PDF-", String(file.readBytes(), 0, 5))
        // PdfRenderer opens the file read-only to count its pages, and the count must fall between
        // 2 and 4.
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { pdf ->
            assertTrue("pages: ${pdf.pageCount}", pdf.pageCount in 2..4)
        }
    }
}
