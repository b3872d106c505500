/*
 * Checks an admin's offer approval queue on the composed MainScreen, with two applications seeded
 * at the offer_approval stage under one organisation. The first Approve tap is expected to act on
 * the older application; once that row leaves the list, the note and Send back act on the
 * remaining one. Each outcome is confirmed in the UI and by polling the application stage, plus
 * the stored approval row, because the database write can land after the message appears.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.test.performClick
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

/** An admin sees the offers waiting for approval, approves one and sends the other back with a note. */
@RunWith(RobolectricTestRunner::class)
class OrgApprovalsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds, flushing snapshot changes and scrolling the first scrollable
     * container to the matching node until that succeeds.
     */
    private fun show(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    /**
     * Scrolls the node into view first, then sends OnClick to the first match.
     */
    private fun tap(m: SemanticsMatcher) { show(m); rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick) }

    @Test
    fun adminApprovesOneOfferAndSendsAnotherBackWithANote() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-appr-${System.nanoTime()}@example.com"
        val (first, second) = UUID.randomUUID().toString() to UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'admin' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open'), (:'job2', :'org', 'Data analyst', 'open');
            insert into public.hiring_applications (id, opening_id, stage, updated_at) values
              (:'first', :'job', 'offer_approval', now() - interval '2 days'), (:'second', :'job2', 'offer_approval', now() - interval '1 day');
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "job2" to UUID.randomUUID().toString(),
            "email" to email, "first" to first, "second" to second,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasContentDescription("Me", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        tap(hasText("Approve or send back offers") and hasClickAction())

        show(hasText("Android engineer"))
        show(hasText("Data analyst"))
        // The first Approve button is expected to belong to Android engineer, because the stage
        // check that follows is made on the first application.
        tap(hasText("Approve") and hasClickAction())
        show(hasText("Approved. The recruiter was told."))
        // The stage is polled in the database because the approval may be written after the
        // confirmation text is shown.
        rule.waitUntil(30_000) { query("select stage from public.hiring_applications where id = :'a'", "a" to first) == "offer" }

        // Waiting for Android engineer to leave the list ensures the note field and Send back now
        // belong to Data analyst alone.
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Android engineer")).fetchSemanticsNodes().isEmpty() }
        show(hasSetTextAction() and hasText("Note to the recruiter"))
        // The note is padded with spaces, and the stored value is expected to come back trimmed.
        rule.onAllNodes(hasSetTextAction() and hasText("Note to the recruiter")).onFirst().performTextReplacement("  Match the band first ")
        tap(hasText("Send back") and hasClickAction())
        show(hasText("Sent back with your note."))
        rule.waitUntil(30_000) { query("select stage from public.hiring_applications where id = :'a'", "a" to second) == "debrief" }
        // A send-back is stored with approved false, which the query returns as "f", followed by
        // the trimmed note.
        assertEquals("f|Match the band first", query("select approved, note from public.hiring_offer_approvals where application_id = :'a'", "a" to second))
    }
}
