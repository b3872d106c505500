/*
 * Walks an organisation admin from the Me hub into the organisation home, where a pending join
 * request is listed, and approves it. The request leaving the list is the on-screen signal, and
 * the requester's membership role is then checked in the database. The test ends by following the
 * home's billing link to the web handoff screen. Only waitFor is shared; the other scrolls and
 * clicks go inline through the one compose rule.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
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

/**
 * The org hub: an organisation's admin sees the Me hub's Organisation section, its home lists the
 * admin's tools and the pending join request, approving it makes the requester a member, and its billing link opens the web handoff.
 */
@RunWith(RobolectricTestRunner::class)
class OrgHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds; sendApplyNotifications pushes pending snapshot writes to the
     * composition before each check.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun adminOpensTheOrgHomeAndApprovesAJoinRequest() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The admin and joiner e-mails and the organisation id are fresh for each run, so seeded
        // rows don't clash.
        val email = "org-admin-${System.nanoTime()}@example.com"
        val joiner = "joiner-${System.nanoTime()}@example.com"
        val org = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // Makes the signed-in user an admin and creates a joiner with one pending request titled
        // Campus recruiter.
        seed(
            """
            insert into public.organisations (id, name, kind) values (:'org', 'Acme Hiring', 'company');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'admin' from auth.users where email = :'email';
            insert into auth.users (email) values (:'joiner');
            insert into public.org_join_requests (org_id, user_id, email, title)
              select :'org', id, email, 'Campus recruiter' from auth.users where email = :'joiner';
            """.trimIndent(),
            "org" to org, "email" to email, "joiner" to joiner,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        // The home is reached through this Me hub entry, matched by its exact text.
        val home = hasText("Recruiter tools for your organisation")
        // Scrolling throws until the entry exists, so each failure is caught and the wait retries.
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(home) }.isSuccess
        }
        rule.onAllNodes(home).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The pending request shows the joiner's e-mail, which is unique to this run.
        waitFor(hasText(joiner))
        rule.onAllNodes(hasText("Acme Hiring")).onFirst().assertExists()
        // The admin's tools follow the requests.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Team & seats"))
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Approve"))
        rule.onAllNodes(hasText("Approve")).onFirst().performClick()
        // Waits until the joiner's e-mail leaves the list, which shows the approval went through.
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText(joiner)).fetchSemanticsNodes().isEmpty() }
// After approval, the joiner is expected to hold the recruiter role in org_members.
assertEquals("recruiter", query("select m.role from public.org_members m join auth.users u on u.id = m.user_id where u.email = :'joiner'", "joiner" to joiner))
        // Plan & billing is web-only: the home's link opens the web handoff.
        val billing = hasText("Plan, invoices and billing (on the web)")
        // Scrolls the billing link into view before clicking it.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(billing)
        rule.onAllNodes(billing).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // This screen text marks the web handoff.
        waitFor(hasText("Best on a bigger screen"))
    }
}
