/*
 * Drives the interviewer's round screen end to end and checks what gets saved. openRound seeds an
 * organisation, an open job, a two-question coding bank and a round whose interviewers array holds
 * the signed-in user. It then composes MainScreen and pushes a deep link to that round. Each test
 * taps ratings through the semantics tree, submits, and reads the stored scorecard back with SQL.
 * waitFor polls for content, while show and tap scroll a node into view in the first scrollable
 * container before acting on it.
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
import androidx.compose.ui.test.onLast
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

/** An interviewer opens their round's link, reads the kit from the question bank and submits a scorecard once a verdict is chosen. */
@RunWith(RobolectricTestRunner::class)
class OrgRoundTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until at least one node matches. sendApplyNotifications first
     * publishes state writes made outside composition, such as link.value below, so the UI can
     * recompose before each check.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Has no retry, so the node must already exist or performScrollToNode fails at once.
     */
    private fun show(m: SemanticsMatcher) = rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m)

    /**
     * hasText matches the whole text here, so tap("4") hits a button labelled exactly 4 and not
     * one reading 14. Of several matches, the first is clicked.
     */
    private fun tap(label: String) {
        val m = hasText(label) and hasClickAction()
        show(m)
        rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Seeds a coding round of Acme Hiring's with [email] as its interviewer, runs [more] after it, and opens the round. */
    private fun openRound(email: String, round: String, more: String = "") {
        val c = StandIn.signedInContainer(email)
        // Values after the SQL fill its :'name' placeholders. [more] is joined after a newline, so
        // it runs in the same seed and can use :'round' and :'email'. The CTE inserts the
        // application and feeds its returned id into the round. Both bank questions carry
        // round_type coding, the round's type.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'interviewer' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            insert into public.question_bank (org_id, question, competency, round_type, follow_ups, quality) values
              (:'org', 'Reverse a linked list', 'Problem solving', 'coding', '["What is its cost?"]', 5),
              (:'org', 'Explain your approach to a teammate', 'Communication', 'coding', '[]', 3);
            with app as (insert into public.hiring_applications (opening_id, stage) values (:'job', 'interview') returning id)
            insert into public.hiring_rounds (id, application_id, title, round_type, scheduled_at, interviewers)
              select :'round', app.id, 'Coding round', 'coding', now(), array[u.id] from app, auth.users u where u.email = :'email';
            """.trimIndent() + "\n" + more,
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "round" to round, "email" to email,
        )
        // Held in snapshot state so that setting it later recomposes the same MainScreen with the
        // link.
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        // The link is set only once the Me tab is on screen, so MainScreen first composes with
        // null and then receives the round path as a change.
        waitFor(hasContentDescription("Me", substring = true))
        link.value = "/org/hiring/rounds/$round"
        waitFor(hasText("Reverse a linked list"))
    }

    @Test
    fun interviewerScoresTheKitsCompetencies() {
        // Initialises WorkManager's test instance for the application before the app is composed.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val round = UUID.randomUUID().toString()
        // nanoTime keeps the email unique per run, so the seed's where email = ... lookups match
        // only this test's user.
        openRound("org-round-${System.nanoTime()}@example.com", round)
        // Each kit line reads competency · follow-up; here the follow-up comes from the bank row's
        // follow_ups JSON array.
        rule.onAllNodes(hasText("Problem solving · What is its cost?")).onFirst().assertExists()
        // Each competency of the kit gets its row of 1-4; the last row shown is the last competency's.
        tap("4")
        show(hasText("Overall"))
        // The stored result expected below gives Communication 3, so the last clickable 3 in the
        // tree is taken as the Communication row's.
        rule.onAllNodes(hasText("3") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // No verdict yet: the screen says so and nothing is saved.
        tap("Submit scorecard")
        waitFor(hasText("Choose an overall verdict"))
        tap("Strong yes")
        show(hasSetTextAction() and hasText("Summary"))
        rule.onAllNodes(hasSetTextAction() and hasText("Summary")).onFirst().performTextReplacement("Clean, well explained")
        tap("Submit scorecard")
        waitFor(hasText("Scorecard submitted"))
        // Joins the verdict, the summary and each competency=rating from the ratings JSON array,
        // ordered by rating descending, so 4 before 3 gives Problem solving=4,Communication=3. The
        // ratings are compared as text, which orders single digits the same way as numbers.
        assertEquals("strong_yes|Clean, well explained|Problem solving=4,Communication=3", query(
            "select s.overall || '|' || s.summary || '|' || (select string_agg((e->>'competency') || '=' || (e->>'rating'), ',' order by (e->>'rating') desc) " +
                "from jsonb_array_elements(s.ratings) e) from public.hiring_scorecards s where s.round_id = :'round'", "round" to round))
    }

    /** Changing a rating on a scorecard submitted before keeps the evidence written for it. */
    @Test
    fun reratingACompetencyKeepsItsEvidence() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val round = UUID.randomUUID().toString()
        // The extra SQL stores an earlier scorecard for this interviewer: Problem solving at 2
        // with evidence, verdict yes and summary Solid.
        openRound("org-rerate-${System.nanoTime()}@example.com", round, """

            insert into public.hiring_scorecards (round_id, interviewer_id, ratings, overall, summary)
              select :'round', id, '[{"competency": "Problem solving", "rating": 2, "evidence": "Talked through the edge cases"}]', 'yes', 'Solid'
              from auth.users where email = :'email';
            """.trimIndent())
        tap("4")
        // No verdict is tapped before submitting, yet success is expected, so the form must start
        // from the stored yes.
        tap("Submit scorecard")
        waitFor(hasText("Scorecard submitted"))
        // Reads the Problem solving entry back: its rating must now be 4, while its evidence is
        // unchanged.
        assertEquals("4|Talked through the edge cases", query(
            "select e->>'rating' || '|' || (e->>'evidence') from public.hiring_scorecards s, jsonb_array_elements(s.ratings) e " +
                "where s.round_id = :'round' and e->>'competency' = 'Problem solving'", "round" to round))
    }
}
