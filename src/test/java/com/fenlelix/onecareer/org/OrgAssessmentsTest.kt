/*
 * Drives a recruiter through the assessment campaign screens end to end against a live database,
 * after seeding an organisation, an assessment, one open campaign with a target of 3 and two
 * submitted invites. The three helpers share one compose rule: waitFor polls until a node exists,
 * show scrolls the first scrollable container until a node is reached, and tap combines show with
 * a click. Each UI step waits for its visible result, and then the database is queried to confirm
 * the stored change. The steps build on each other, so Pause must land before Open and Open before
 * Advance.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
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

/** A recruiter opens a campaign from the hub, reads its progress and results, pauses and reopens it and advances the best candidate. */
@RunWith(RobolectricTestRunner::class)
class OrgAssessmentsTest {
    /**
     * Hosts the composition; setContent is called on it once, and every later lookup and wait goes
     * through it.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches; sendApplyNotifications pushes
     * pending snapshot state writes, such as those made after a database reply, to the composition
     * before each check.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * performScrollToNode throws while no node matches yet, and runCatching turns that into false,
     * so the wait keeps polling until the scrollable list has loaded the target instead of failing
     * on the first try.
     */
    private fun show(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    /**
     * The label must be the node's whole text and the node must be clickable, so "Open" does not
     * match "Open · taking attempts ·…"; the OnClick semantics action runs the click handler
     * without a touch gesture.
     */
    private fun tap(label: String) {
        val m = hasText(label) and hasClickAction()
        show(m)
        rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun recruiterPausesACampaignAndAdvancesTheBestCandidate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run its own account, so seeded rows don't collide with an
        // earlier run's in the same database.
        val email = "org-assess-${System.nanoTime()}@example.com"
        // Kept because later queries filter on it, and the candidates' e-mails embed it, so the
        // like '%-<campaign>@example.com' filters in the seed pick up only this run's two users.
        val campaign = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // Named pairs fill the :'name' placeholders. Two submitted invites against a target of 3
        // give "2 of 3 delivered", and the scores 82 and 41 decide which candidate's row comes
        // first.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into public.assessments (id, org_id, title) values (:'assessment', :'org', 'Android fundamentals');
            insert into public.assessment_campaigns (id, assessment_id, name, status, target) values (:'campaign', :'assessment', 'Campus batch 2027', 'open', 3);
            insert into auth.users (email) values ('asha-' || :'campaign' || '@example.com'), ('kiran-' || :'campaign' || '@example.com');
            insert into public.profiles (id, email, full_name) select id, email, case when email like 'asha-%' then 'Asha Rao' else 'Kiran Das' end
              from auth.users where email like '%-' || :'campaign' || '@example.com' on conflict (id) do update set full_name = excluded.full_name;
            insert into public.assessment_invites (campaign_id, user_id, state, score_pct)
              select :'campaign', id, 'submitted', case when email like 'asha-%' then 82 else 41 end from auth.users where email like '%-' || :'campaign' || '@example.com';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "assessment" to UUID.randomUUID().toString(), "campaign" to campaign, "email" to email,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // The Me tab's content description appearing shows the shell has loaded; the first match
        // is clicked because the label can occur more than once.
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        tap("Progress, open/close and results")

        waitFor(hasText("Android fundamentals"))
        tap("Campus batch 2027")
        // Progress reads from the seed: two delivered invites against the campaign's target of 3.
        show(hasText("Open · taking attempts · 2 of 3 delivered"))
        show(hasText("Asha Rao"))
        rule.onAllNodes(hasText("82% · Submitted")).onFirst().assertExists()

        tap("Pause")
        show(hasText("Pause: done"))
        // Pause is expected to store status ready with enabled false, read back as one
        // "status|enabled" string.
        assertEquals("ready|false", query("select status || '|' || enabled from public.assessment_campaigns where id = :'c'", "c" to campaign))
        // A paused campaign reads as ready, in the list too, and offers Open, Close and Cancel; Open takes attempts again.
        show(hasText("Ready · paused · 2 of 3 delivered"))
        // The bare "Ready" label checks the status shown in the campaign list, next to the detail
        // line above.
        show(hasText("Ready"))
        rule.onAllNodes(hasText("Cancel campaign") and hasClickAction()).onFirst().assertExists()
        rule.onAllNodes(hasText("Close") and hasClickAction()).onFirst().assertExists()
        // Matches only the clickable node whose whole text is "Open", leaving the status line that
        // starts with the same word alone.
        tap("Open")
        show(hasText("Open: done"))
        // Reopening is expected to restore status open with enabled true.
        assertEquals("open|true", query("select status || '|' || enabled from public.assessment_campaigns where id = :'c'", "c" to campaign))
        show(hasText("Open · taking attempts · 2 of 3 delivered"))

        // Asha has the best score, so her row comes first.
        tap("Advance")
        // The query lists every accepted invite's name, so a second accepted row would add a line
        // and fail the equality check.
        show(hasText("Decision saved"))
        assertEquals("Asha Rao", query("select p.full_name from public.assessment_invites i join public.profiles p on p.id = i.user_id " +
            "where i.campaign_id = :'c' and i.decision = 'accepted'", "c" to campaign))
        // A result's report opens its web page.
        tap("Report")
        // Ends the test once the web handoff screen appears after the Report tap.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Best on a bigger screen")).fetchSemanticsNodes().isNotEmpty() }
    }
}
