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

/** An applicant answers an employer's document request from its link: attaches a vault document and submits with a note. */
@RunWith(RobolectricTestRunner::class)
class DocRequestsTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    private fun show(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    private fun tap(label: String) {
        val m = hasText(label) and hasClickAction()
        show(m)
        rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun applicantAttachesAVaultDocumentAndSubmits() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "applicant-${System.nanoTime()}@example.com"
        val request = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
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
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        link.value = "/dashboard/documents/requests"
        waitFor(hasText("Acme Hiring · Android engineer"))
        rule.onAllNodes(hasText("Please share these before joining.")).onFirst().assertExists()
        // The first "Attach" of a document belongs to the first item, the ID proof.
        tap("Attach Aadhaar card")
        waitFor(hasText("Remove Aadhaar card"))
        assertEquals("ID proof|attached|Aadhaar card", query(
            "select i.label || '|' || i.status || '|' || d.title from public.doc_request_items i join public.doc_request_files f on f.item_id = i.id " +
                "join public.documents d on d.id = f.document_id where i.request_id = :'request'", "request" to request))

        val note = hasSetTextAction() and hasText("Note to the employer")
        show(note)
        rule.onAllNodes(note).onFirst().performTextReplacement("Degree to follow")
        tap("Submit documents")
        show(hasText("Documents sent"))
        assertEquals("submitted|Degree to follow", query("select status || '|' || candidate_note from public.doc_requests where id = :'request'", "request" to request))
    }
}
