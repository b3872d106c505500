/*
 * Checks the debrief for one application: the overall and per-competency raw and calibrated means,
 * disagreement on a competency, an interviewer's lean and a competency with no ratings. The seed
 * gives two interviewers a scorecard each on this application, and it gives one interviewer extra
 * low scores on a second, rejected application of the same job. The debrief is opened through a
 * link set in Compose state once the shell is up. Each expectation is an exact string on screen.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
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

/** A recruiter opens an application's debrief from its link: raw and calibrated means per competency, the disputed one, the lenient interviewer and the gap. */
@RunWith(RobolectricTestRunner::class)
class OrgCompareTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun debriefCalibratesEachInterviewersLean() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-debrief-${System.nanoTime()}@example.com"
        // Suffixed to the interviewers' e-mails so the seed's like filters select only this run's
        // two users.
        val tag = System.nanoTime().toString()
        val app = UUID.randomUUID().toString()
        // The recruiter opens the debrief; both interviewers are separate users created in the
        // seed.
        val c = StandIn.signedInContainer(email)
        // Asha rates low everywhere (her other candidate got 1s); Ben rates high.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, status, competencies) values (:'job', :'org', 'Android engineer', 'open', '{problem_solving,communication,ownership}');
            insert into auth.users (email) values ('asha-' || :'tag' || '@example.com'), ('ben-' || :'tag' || '@example.com');
            update public.profiles set full_name = initcap(split_part(email, '-', 1)) where email like '%-' || :'tag' || '@example.com';
            insert into public.hiring_applications (id, opening_id, stage) values (:'app', :'job', 'debrief');
            with other as (insert into public.hiring_applications (opening_id, stage) values (:'job', 'rejected') returning id),
                 r as (insert into public.hiring_rounds (application_id, round_type) select :'app', 'technical' union all select id, 'technical' from other returning id, application_id),
                 u as (select id, split_part(email, '-', 1) who from auth.users where email like '%-' || :'tag' || '@example.com')
            insert into public.hiring_scorecards (round_id, interviewer_id, ratings, overall)
              select r.id, u.id, case when r.application_id = :'app' and u.who = 'asha' then '{"problem_solving": 2, "communication": 4}'
                                      when r.application_id = :'app' then '{"problem_solving": 5, "communication": 4}'
                                      else '{"problem_solving": 1, "communication": 1}' end::jsonb, 'yes'
              from r, u where r.application_id = :'app' or u.who = 'asha';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "app" to app, "email" to email, "tag" to tag,
        )
        // The link arrives once the shell is up, as a tapped notification's does.
        val link = mutableStateOf<String?>(null)
        // MainScreen reads link.value here, so setting it later recomposes with the link.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        // Waits for the Me tab so the link arrives into a loaded shell.
        waitFor(hasContentDescription("Me", substring = true))
        link.value = "/org/hiring/compare/application/$app"
        // The raw overall average is (2 + 4 + 5 + 4) / 4 = 3.75, shown rounded as 3.8.
        waitFor(hasText("2 scorecards · average 3.8, calibrated 3.3"))
        // Problem solving: (2 + 5) / 2 = 3.5, and the spread between 2 and 5 brings the
        // disagreement note.
        rule.onAllNodes(hasText("raw 3.5 · calibrated 3.1 · 2 ratings · interviewers disagree")).onFirst().assertExists()
        // Communication: both interviewers gave 4, so the raw mean is 4.0 with no disagreement
        // note.
        rule.onAllNodes(hasText("raw 4.0 · calibrated 3.6 · 2 ratings")).onFirst().assertExists()
        // Ben's lean is measured against the organisation's ratings, which include Asha's low
        // scores on the other application.
        rule.onAllNodes(hasText("Ben rates 1.7 higher than the organisation's average")).onFirst().assertExists()
        // performScrollToNode throws if no node matches, so this also asserts that Ownership is
        // listed as unassessed.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Not yet assessed: Ownership"))
    }
}
