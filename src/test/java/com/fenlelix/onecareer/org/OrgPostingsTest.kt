/*
 * Covers the hiring inbox for different roles. `openHiringInbox` seeds an organisation with one
 * open posting in Pune that has two applications, plus one closed posting. It signs in a member
 * with the given role, renders the app and opens the named entry from Me. The tests then check
 * status filtering for a recruiter, the interviewer panel, a referral's input normalisation and
 * the analytics funnel. Each test must call `openHiringInbox` once before anything else, because
 * it sets the compose content.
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

/** The hiring inbox lists the organisation's postings with their applicants, filtered by status; an interviewer gets the interviews panel; a member refers someone to a posting. */
@RunWith(RobolectricTestRunner::class)
class OrgPostingsTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own organisation id.
     * Seeds and queries filter on it to ignore rows from other runs.
     */
    private val org = UUID.randomUUID().toString()

    /**
     * Sets up the data, the content and the navigation for one test. `entry` picks which row on
     * the Me screen is tapped, and `role` becomes the member's org role through the `:'role'`
     * parameter. The Data analyst posting is created a day earlier and is 'closed', so it differs
     * from Android engineer in both status and age.
     */
    private fun openHiringInbox(role: String, entry: String = "Postings, pipelines and candidates") {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-$role-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, :'role' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, location, status) values (:'job', :'org', 'Android engineer', 'Pune', 'open');
            insert into public.job_openings (org_id, title, status, created_at) values (:'org', 'Data analyst', 'closed', now() - interval '1 day');
            insert into public.hiring_applications (opening_id, stage) values (:'job', 'applied'), (:'job', 'interview');
            """.trimIndent(),
            "org" to org, "job" to UUID.randomUUID().toString(), "email" to email, "role" to role,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val inbox = hasText(entry)
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(inbox) }.isSuccess
        }
        rule.onAllNodes(inbox).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun recruiterFiltersThePostingsByStatus() {
        openHiringInbox("recruiter")
        waitFor(hasText("Android engineer"))
        // The two applications seeded for the open posting give "2 applicants" next to its
        // location.
        rule.onAllNodes(hasText("Pune · 2 applicants", substring = true)).onFirst().assertExists()
        rule.onAllNodes(hasText("Data analyst")).onFirst().assertExists()
        // Requiring a click action selects the filter control, not a "Closed" status label.
        rule.onAllNodes(hasText("Closed") and hasClickAction()).onFirst().performClick()
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("Android engineer")).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodes(hasText("1 postings")).onFirst().assertExists()
    }

    @Test
    fun interviewerSeesTheInterviewsPanel() {
        openHiringInbox("interviewer")
        waitFor(hasText("Interviewers see their interviews"))
        // An interviewer should get the panel and no postings list, so no node may show the
        // posting's title.
        rule.onAllNodes(hasText("Android engineer")).fetchSemanticsNodes().isEmpty().let { check(it) }
    }

    @Test
    fun interviewerRefersSomeoneToAPosting() {
        openHiringInbox("interviewer", "Refer people you know")
        waitFor(hasText("Android engineer"))
        rule.onAllNodes(hasText("Android engineer")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Sending with empty fields first should produce the name prompt rather than a referral.
        rule.onAllNodes(hasText("Send referral")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Enter their name."))
        rule.onAllNodes(hasSetTextAction() and hasText("Their name")).onFirst().performTextReplacement("  Meera Nair ")
        rule.onAllNodes(hasSetTextAction() and hasText("Their e-mail")).onFirst().performTextReplacement("Meera@Example.com")
        rule.onAllNodes(hasText("Send referral")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Referral sent for Meera Nair"))
// No relationship is picked in the form, so the stored value should be "former_colleague". The
// three columns are joined with spaces into one string.
assertEquals("Meera Nair meera@example.com former_colleague",
            query("select name || ' ' || email || ' ' || relationship from public.referrals where org_id = :'org'", "org" to org))
    }

    @Test
    fun analyticsShowTheFunnelAndTimeToHire() {
        openHiringInbox("recruiter", "Funnel, time to hire and sources")
        // The hired application is inserted after the analytics screen has opened. It was created
        // 12 days ago and hired 2 days ago, and its source is 'referral'.
        seed("""
            insert into public.hiring_applications (opening_id, stage, source, created_at, hired_at)
              select id, 'hired', 'referral', now() - interval '12 days', now() - interval '2 days' from public.job_openings where org_id = :'org' and status = 'open';
            """.trimIndent(), "org" to org)
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasText("90 days")).fetchSemanticsNodes().isNotEmpty() }
        // Switching the range loads the figures again, now with the hire.
        rule.onAllNodes(hasText("90 days")).onFirst().performClick()
        // The figures come from the reload triggered by the range switch. The two seeded
        // applications plus the hire make 3. The single hire took 12 − 2 = 10 days, so the median
        // of 1 hire is 10.
        waitFor(hasText("3 applications"))
        rule.onAllNodes(hasText("Time to hire: 10 days (median of 1 hires)")).onFirst().assertExists()
        // Throws if no "Referral" node can be reached, so the scroll also asserts that the hire's
        // source is listed.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Referral"))
    }
}
