/*
 * Runs document-request scenarios from both sides on the composed MainScreen. Each test first
 * seeds an organisation, an opening, an application and a request through SQL, with :'name'
 * placeholders bound from the trailing pairs. It then opens a screen by setting a deep link held
 * in mutable state and acts through scroll-then-click helpers. Database queries confirm the item,
 * file and request statuses that each action leaves behind. The helpers call
 * Snapshot.sendApplyNotifications on every poll, so state changes made from the test thread reach
 * the composition.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** An applicant answers an employer's document request (attaches a vault document, submits with a note); the recruiter accepts it and asks for another. */
@RunWith(RobolectricTestRunner::class)
class DocRequestsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Flushes snapshot changes before each poll, because link.value is written outside composition
     * and would otherwise go unseen.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Retries for up to 30 seconds to scroll the first scrollable container to a matching node;
     * success means the node exists and is in view.
     */
    private fun show(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    /**
     * Matching needs both the label and a click action, so plain text with the same words is never
     * tapped.
     */
    private fun tap(label: String) {
        val m = hasText(label) and hasClickAction()
        show(m)
        // The click is sent as the semantics OnClick action on the first match, once show has
        // brought it into view.
        rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun applicantAttachesAVaultDocumentAndSubmits() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "applicant-${System.nanoTime()}@example.com"
        val request = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // Seeds an open request for the applicant with a required ID proof at position 0 and an
        // optional Degree at position 1, plus two vault documents the applicant owns.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            insert into public.hiring_applications (id, opening_id, candidate_id, stage) select :'app', :'job', id, 'offer' from auth.users where email = :'email';
            insert into public.documents (owner_id, title, kind) select id, t, 'id_document' from auth.users, unnest(array['Aadhaar card', 'Degree certificate']) t where email = :'email';
            insert into public.doc_requests (id, application_id, org_id, candidate_id, message) select :'request', :'app', :'org', id, 'Please share these before joining.' from auth.users where email = :'email';
            insert into public.doc_request_items (request_id, label, required, position) values (:'request', 'ID proof', true, 0), (:'request', 'Degree', false, 1);
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "app" to UUID.randomUUID().toString(),
            "request" to request, "email" to email,
        )
        // The deep link is held in state so that setting it later makes MainScreen navigate
        // without recomposing from scratch.
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        // The "Me" tab appearing shows the shell has loaded, and only then is it safe to push the
        // link.
        waitFor(hasContentDescription("Me", substring = true))
        link.value = "/dashboard/documents/requests"
        waitFor(hasText("Acme Hiring · Android engineer"))
        rule.onAllNodes(hasText("Please share these before joining.")).onFirst().assertExists()
        // The first "Attach" of a document belongs to the first item, the ID proof.
        tap("Attach Aadhaar card")
        waitFor(hasText("Remove Aadhaar card"))
        // The join only returns a row once a file links a document to an item, so this checks both
        // the item's status and which document was attached.
        assertEquals("ID proof|attached|Aadhaar card", query(
            "select i.label || '|' || i.status || '|' || d.title from public.doc_request_items i join public.doc_request_files f on f.item_id = i.id " +
                "join public.documents d on d.id = f.document_id where i.request_id = :'request'", "request" to request))

        // Requires a settable field whose text is the placeholder, so the right input is the one
        // that gets replaced.
        val note = hasSetTextAction() and hasText("Note to the employer")
        show(note)
        rule.onAllNodes(note).onFirst().performTextReplacement("Degree to follow")
        tap("Submit documents")
        show(hasText("Documents sent"))
        // Submitting stores the status together with the typed note, joined here as
        // "submitted|Degree to follow".
        assertEquals("submitted|Degree to follow", query("select status || '|' || candidate_note from public.doc_requests where id = :'request'", "request" to request))
    }

    @Test
    fun recruiterAcceptsASubmittedDocumentAndRequestsAnother() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "doc-recruiter-${System.nanoTime()}@example.com"
        val candidate = "doc-candidate-${System.nanoTime()}@example.com"
        val job = UUID.randomUUID().toString()
        val app = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // The chained CTEs create a submitted request with one attached ID proof item and link it
        // to a document the candidate owns.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into auth.users (email) values (:'candidate');
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            insert into public.hiring_applications (id, opening_id, candidate_id, stage) select :'app', :'job', id, 'offer' from auth.users where email = :'candidate';
            with r as (insert into public.doc_requests (application_id, org_id, candidate_id, status)
                         select :'app', :'org', id, 'submitted' from auth.users where email = :'candidate' returning id, candidate_id),
                 i as (insert into public.doc_request_items (request_id, kind, label, status) select id, 'id_proof', 'ID proof', 'attached' from r returning id),
                 d as (insert into public.documents (owner_id, title) select candidate_id, 'Aadhaar card' from r returning id)
            insert into public.doc_request_files (item_id, document_id) select i.id, d.id from i, d;
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to job, "app" to app, "email" to email, "candidate" to candidate,
        )
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        // The link opens the application detail for this job and application, where the recruiter
        // reviews the request.
        link.value = "/org/hiring/jobs/$job/applications/$app"
        show(hasText("ID proof · Attached · Aadhaar card"))
        tap("Accept ID proof")
        show(hasText("ID proof · Accepted · Aadhaar card"))
        // Accepting the request's only item is expected to mark the whole request completed.
        assertEquals("completed", query("select status from public.doc_requests where application_id = :'app'", "app" to app))

        // Tapping "Degree certificate" and then "Request documents" is expected to create a new
        // open request holding that single item.
        tap("Degree certificate")
        tap("Request documents")
        show(hasText("Degree certificate · Pending"))
        // The query is filtered to open requests, so it skips the completed one and finds only the
        // new request and its item.
        assertEquals("open|Degree certificate", query("select r.status || '|' || i.label from public.doc_requests r join public.doc_request_items i on i.request_id = r.id " +
            "where r.application_id = :'app' and r.status = 'open'", "app" to app))
    }
}
