/*
 * Exercises the owner's organisation pages. openAsOwner seeds Acme Hiring with five seats, the
 * signed-in owner and a recruiter colleague, plus any extra rows a test needs. It then opens one
 * Me hub entry. Each test checks what the page lists from those rows; where the page writes, it
 * also reads the change back with SQL: an invite, a disabled member, a reply message.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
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

/** The owner's org pages: Team & seats (a malformed e-mail refused, an invite stored, a colleague disabled), the activity log, unlocked & contacts, verification, introductions. */
@RunWith(RobolectricTestRunner::class)
class OrgTeamTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    private fun scrollTo(m: SemanticsMatcher) = rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m)

    /**
     * Forwards to the imported query. Inside, the call still resolves to the function, because the
     * String parameter named query cannot be invoked.
     */
    private fun sql(query: String, vararg vars: Pair<String, String>) = query(query, *vars)

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own organisation
     * id and colleague email.
     */
    private val org = UUID.randomUUID().toString()
    private val colleague = "colleague-${System.nanoTime()}@example.com"

    /** Signs in the organisation's owner (with a recruiter colleague) and opens the Me hub's org entry [entry]. */
    private fun openAsOwner(entry: String, extraSql: String = "") {
        // [extraSql] is appended as is. The callers' raw strings begin with a newline, which keeps
        // the statements apart, and they can use the same :'org', :'email' and :'colleague'
        // values.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-owner-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        seed(
            """
            insert into public.organisations (id, name, seats) values (:'org', 'Acme Hiring', 5);
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'owner' from auth.users where email = :'email';
            insert into auth.users (email) values (:'colleague');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'colleague';
            """.trimIndent() + extraSql,
            "org" to org, "email" to email, "colleague" to colleague,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val target = hasText(entry)
        // Retries the scroll while the Me hub is still loading its org entries.
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); runCatching { scrollTo(target) }.isSuccess }
        rule.onAllNodes(target).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun adminInvitesAndDisablesAColleague() {
        openAsOwner("Members, roles and invites")
        // The owner plus the colleague use 2 of the 5 seeded seats.
        waitFor(hasText("2 of 5 seats used"))
        rule.onAllNodes(hasText(colleague, substring = true)).onFirst().assertExists()

        val field = hasSetTextAction() and hasText("Work e-mail")
        scrollTo(field)
        // new.hire has no @ or domain, and the form is expected to refuse it with the message
        // awaited below.
        rule.onAllNodes(field).onFirst().performTextReplacement("new.hire")
        scrollTo(hasText("Send invite"))
        rule.onAllNodes(hasText("Send invite")).onFirst().performClick()
        waitFor(hasText("Enter a work e-mail like name@company.com"))
        // Mixed case on purpose: the confirmation and the stored row are both expected in lower
        // case. With no role chosen, the invite is expected to be stored as recruiter.
        rule.onAllNodes(field).onFirst().performTextReplacement("New.Hire@Acme.test")
        rule.onAllNodes(hasText("Send invite")).onFirst().performClick()
        waitFor(hasText("Invite sent to new.hire@acme.test"))
        assertEquals("recruiter", sql("select role from public.org_invites where org_id = :'org' and email = 'new.hire@acme.test'", "org" to org))

        scrollTo(hasText("Disable"))
        // The colleague is the only other member. The test expects its button to become Enable and
        // its status to read disabled.
        rule.onAllNodes(hasText("Disable")).onFirst().performClick()
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Enable")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("disabled", sql("select m.status from public.org_members m join auth.users u on u.id = m.user_id where u.email = :'colleague'", "colleague" to colleague))
    }

    @Test
    fun activityLogNamesEachAction() {
        // Adds two entries by the colleague: an unlock an hour ago and a view with no at given.
        // Each must appear under its own label.
        openAsOwner("Who viewed or unlocked what", """
            insert into public.org_activity (org_id, member_id, action, candidate, at)
              select :'org', id, 'unlock', 'Priya R.', now() - interval '1 hour' from auth.users where email = :'colleague';
            insert into public.org_activity (org_id, member_id, action, candidate) select :'org', id, 'view', 'Ravi I.' from auth.users where email = :'colleague';
            """)
        waitFor(hasText("Viewed a profile"))
        rule.onAllNodes(hasText("Unlocked a profile")).onFirst().assertExists()
        rule.onAllNodes(hasText("Priya R.", substring = true)).onFirst().assertExists()
    }

    @Test
    fun unlockedListsProfilesAndContactRequests() {
        // The colleague doubles as the unlocked candidate. Neither the unlock nor the contact
        // request is seeded with a status, yet they are expected to read active and Pending.
        openAsOwner("Profiles and contacts you unlocked", """
            insert into public.profiles (id, full_name, headline) select id, 'Priya Raman', 'Android engineer, 4 yrs' from auth.users where email = :'colleague'
              on conflict (id) do update set full_name = excluded.full_name, headline = excluded.headline;
            insert into public.org_unlocks (org_id, candidate_id) select :'org', id from auth.users where email = :'colleague';
            insert into public.org_contact_requests (org_id, candidate_id, job_title) select :'org', id, 'Staff engineer' from auth.users where email = :'colleague';
            """)
        waitFor(hasText("Android engineer, 4 yrs · active"))
        rule.onAllNodes(hasText("Staff engineer · Pending")).onFirst().assertExists()
    }

    @Test
    fun verificationShowsTheThreadAndSendsAReply() {
        // One uuid, :'org', serves as the organisation id, the application id and the document id
        // in their separate tables. The application is needs_info and has one admin message.
        openAsOwner("Status, documents and messages", """
            insert into public.org_applications (id, org_id, status, legal_name) values (:'org', :'org', 'needs_info', 'Acme Hiring Pvt Ltd');
            insert into public.documents (id, owner_id, title) select :'org', id, 'Certificate of incorporation' from auth.users where email = :'email';
            insert into public.org_application_documents (application_id, doc_kind, document_id) values (:'org', 'incorporation', :'org');
            insert into public.org_application_messages (application_id, from_admin, body) values (:'org', true, 'Please add your GST certificate.');
            """)
        waitFor(hasText("Needs info"))
        rule.onAllNodes(hasText("Certificate of incorporation")).onFirst().assertExists()
        scrollTo(hasText("Please add your GST certificate."))
        scrollTo(hasText("Send reply"))
        rule.onAllNodes(hasSetTextAction() and hasText("Reply")).onFirst().performTextReplacement("Uploading it today.")
        rule.onAllNodes(hasText("Send reply")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Polls the database until exactly one non-admin message exists. query returns the count
        // as text, hence the comparison with "1".
        rule.waitUntil(30_000) { sql("select count(*) from public.org_application_messages where application_id = :'org' and not from_admin", "org" to org) == "1" }
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); runCatching { scrollTo(hasText("Uploading it today.")) }.isSuccess }
    }

    @Test
    fun introductionsNameWhoIntroducedEachCandidate() {
        // Anita has a match score of 82 and comes from an institute; Kiran comes from a mentor
        // with no score. The expected lines map institute to From a placement cell and mentor to
        // From a mentor.
        openAsOwner("Candidates introduced to you", """
            insert into public.recruiter_inbox (recipient_org_id, name, match_score, source_type, headline, created_at)
              values (:'org', 'Anita Das', 82, 'institute', 'Final-year ECE', now() - interval '1 day');
            insert into public.recruiter_inbox (recipient_org_id, name, source_type, status) values (:'org', 'Kiran Rao', 'mentor', 'shortlisted');
            """)
        waitFor(hasText("Anita Das · 82% match"))
        rule.onAllNodes(hasText("From a placement cell")).onFirst().assertExists()
        rule.onAllNodes(hasText("From a mentor")).onFirst().assertExists()
    }
}
