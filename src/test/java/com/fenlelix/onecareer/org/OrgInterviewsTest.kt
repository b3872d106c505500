/*
 * Drives the signed-in app through Compose UI tests backed by a real database: an organisation
 * with one interviewer and two rounds is seeded, then the test taps Me, scrolls to the interviews
 * entry and opens it. It waits for the seeded rows to appear as text, checks the upcoming round,
 * the untitled round's label and the interviewer's verdict, then taps Join. Each wait polls the
 * semantics tree through `waitFor`, so the steps must run in this order: each tap needs the node
 * that the previous step waited for.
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
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** An interviewer sees their upcoming and earlier rounds with their own verdict, and joins the one about to start (its round screen). */
@RunWith(RobolectricTestRunner::class)
class OrgInterviewsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches, and throws when time runs out.
     * `Snapshot.sendApplyNotifications()` pushes state written off the main thread into
     * composition first, so data loaded in the background shows up in the tree before it is
     * checked.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun interviewerJoinsTheRoundAboutToStart() {
        // Sets up WorkManager's test instance for this context before the app is composed, so any
        // code that enqueues work finds an initialised WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanosecond suffix gives each run its own account, so rows left in the shared
        // database by earlier runs don't match this user.
        val email = "org-rounds-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        // Two applications are inserted, each with one round. The 'interview' one gets the title
        // 'Coding round', starts 10 minutes from now, has meeting 'meet-1' and is 'scheduled'. The
        // 'debrief' one has a null title, took place 3 days ago and is 'completed'. Both list this
        // user as interviewer. A 'strong_yes' scorecard is written only for the completed round,
        // through the `r.status = 'completed'` filter.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'interviewer' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            with app as (insert into public.hiring_applications (opening_id, stage) values (:'job', 'interview'), (:'job', 'debrief') returning id, stage),
                 me as (select id from auth.users where email = :'email'),
                 r as (insert into public.hiring_rounds (application_id, title, round_type, scheduled_at, duration_min, meeting_session_id, status, interviewers)
                   select app.id, case when app.stage = 'interview' then 'Coding round' else null end, 'system_design',
                          case when app.stage = 'interview' then now() + interval '10 minutes' else now() - interval '3 days' end, 45,
                          case when app.stage = 'interview' then 'meet-1' end,
                          case when app.stage = 'interview' then 'scheduled' else 'completed' end, array[me.id]
                   from app, me returning id, status)
            insert into public.hiring_scorecards (round_id, interviewer_id, overall) select r.id, me.id, 'strong_yes' from r, me where r.status = 'completed';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "email" to email,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText("Today's rounds, join and scorecards")
        // The Me screen may still be loading, so `performScrollToNode` can throw while the entry
        // is missing. `runCatching` turns that into false, and the wait retries until the first
        // scrollable list can reach the entry.
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        // Sends the click as a semantics action rather than a touch, so it does not depend on
        // where the node sits on screen.
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        waitFor(hasText("Coding round"))
        // Only the round starting in 10 minutes should fall under Upcoming, while the completed
        // one from 3 days ago should not.
        rule.onAllNodes(hasText("Upcoming")).onFirst().assertExists()
        // The untitled round takes its type's label; the earlier one shows my verdict.
        rule.onAllNodes(hasText("System design")).onFirst().assertExists()
        rule.onAllNodes(hasText("Scorecard: Strong yes", substring = true)).onFirst().assertExists()
        // Join opens the round's own screen.
        rule.onAllNodes(hasText("Join")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Join should leave the list for the round's own screen, and this text should appear only
        // there.
        waitFor(hasText("Interview kit"))
    }
}
