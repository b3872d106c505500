/*
 * Drives the Certification exams flow end to end against a seeded database. Each test signs in a
 * new account through StandIn.signedInContainer and seeds programs, questions and attempts with
 * SQL through seed and query. It then mounts MainScreen with shell, clicks through the UI, and
 * checks both the screen text and the rows left behind. seedPrograms runs first in every test and
 * returns the Pro program's id, which later SQL binds as :'p'. The runner and result tests reach
 * their screens by setting the start state to a URL once the Grow tab has appeared.
 */
package com.fenlelix.onecareer.certify

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.di.AppContainer
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The Grow hub's Certification exams: the catalogue, a program's start, the exam runner and the result with its appeal. */
@RunWith(RobolectricTestRunner::class)
class CertifyExamTest {
    /**
     * A plain ComponentActivity lets the test set content itself through shell and move the
     * activity between lifecycle states in the runner test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Polls for up to 30 s until some node matches. sendApplyNotifications runs on every poll, so
     * state written from the test thread, such as start.value, is applied before the tree is read.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Blocks the test thread to read the signed-in user's id; the !! throws if the container has
     * no current user.
     */
    private fun uid(c: AppContainer) = runBlocking { c.authRepository.currentUserId()!! }

    /**
     * JUnit builds a new instance for each test, so every test seeds its programs under its own
     * Sql-and-digits skill and its rows do not clash with other tests' rows.
     */
    private val skill = "Sql${System.nanoTime()}"

    /** Two programs of [skill] (the Pro one with two choice questions, 50% to pass); the Pro program's id. */
    private fun seedPrograms(): String {
        // The random suffix keeps the Pro program's id unique; the Precision program takes the
        // same id plus "-p".
        val pro = "sql-pro-" + UUID.randomUUID()
        // The :'name' placeholders are bound from the pairs after the SQL. Only the Pro program
        // gets questions: two choices worth 2 marks each, with correct answers b and a. Its
        // maximum is therefore 4 marks, and pass_pct 50 needs 2 of them.
        seed(
            """
            insert into public.cert_programs (id, skill, tier, level, title, rules) values
              (:'pro', :'skill', 'pro', 1, :'skill' || ' Pro Certificate', '{"duration_min":20,"pass_pct":50}'),
              (:'pro' || '-p', :'skill', 'precision', 2, :'skill' || ' Precision Challenge', '{"duration_min":45,"pass_pct":70,"negative":{"enabled":true,"fraction":0.25}}');
            insert into public.cert_questions (program_id, ord, stem, marks, content, correct, competency) values
              (:'pro', 1, 'Which clause filters groups?', 2, '{"options":[{"id":"a","text":"WHERE"},{"id":"b","text":"HAVING"}]}', 'b', 'Aggregation'),
              (:'pro', 2, 'Which join keeps every left row?', 2, '{"options":[{"id":"a","text":"LEFT JOIN"},{"id":"b","text":"INNER JOIN"}]}', 'a', 'Joins');
            """.trimIndent(),
            "pro" to pro, "skill" to skill,
        )
        return pro
    }

    /**
     * Mounts the shell with c as the store. start holds a link for MainScreen, and the last lambda
     * sets it back to null when MainScreen calls it; tests that need no link take the default
     * fresh null state.
     */
    private fun shell(c: AppContainer, start: androidx.compose.runtime.MutableState<String?> = mutableStateOf(null)) = rule.setContent {
        CompositionLocalProvider(StoreHolder.store provides c) {
            AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
        }
    }

    @Test
    fun catalogueOpensAProgramThatStartsOnceTheRulesAreAccepted() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("certify-${System.nanoTime()}@example.com")
        // The next seed gives both programs a catalogue term that the user also holds through
        // user_skills. It also adds a third program, skill plus x, with no term; this is the one
        // the skill filter later hides.
        val pro = seedPrograms()
        // The user's own skill is the programs' catalogue term.
        seed(
            """
            with t as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', :'skill', lower(:'skill')) returning id),
                 p as (update public.cert_programs set term_id = (select id::text from t) where skill = :'skill')
            insert into public.user_skills (user_id, term_id) select :'u', id from t;
            insert into public.cert_programs (skill, title) values (:'skill' || 'x', :'skill' || 'x Pro Certificate');
            """.trimIndent(),
            "skill" to skill, "u" to uid(c),
        )
        shell(c)
        waitFor(hasContentDescription("Grow", substring = true))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText("Certification exams") and hasClickAction())
        // Several nodes can read Certification exams, so the first clickable one is scrolled into
        // view and opened.
        rule.onAllNodes(hasText("Certification exams") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("$skill Pro Certificate"))
        rule.onNodeWithText("$skill Precision Challenge").assertExists()
        // Picking the skill leaves only its programs.
        val proTitles = SemanticsMatcher("a Pro program") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { Regex("Sql\\d+x? Pro Certificate").matches(it.text) } == true }
        // The regex matches any Sql-and-digits Pro title, with or without the x, so Pro programs
        // seeded by other tests can count too. That is why the check is at least two (this test's
        // Pro program and the x one) rather than exactly two.
        rule.waitUntil(30_000) { rule.onAllNodes(proTitles).fetchSemanticsNodes().size >= 2 }
        // The clickable node whose text is exactly the skill name is that skill's filter.
        // Afterwards only the Pro program tied to the term matches, so the count must fall to
        // exactly one.
        rule.onNode(hasText(skill) and hasClickAction()).performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(proTitles).fetchSemanticsNodes().size == 1 }

        rule.onNodeWithText("$skill Pro Certificate").performScrollTo().performClick()
        // The pass mark text comes from pass_pct 50 in the program's rules.
        waitFor(hasText("Pass mark: 50%"))
        // Start stays off until the rules are ticked, and the screen says so.
        rule.onNodeWithText("Tick every box above to enable the start button.").assertExists()
        // The consent label is matched by substring; ticking it enables Start.
        rule.onNodeWithText("I agree to follow the rules.", substring = true).performScrollTo().performClick()
        // The 20 min shown comes from duration_min in the program's rules.
        waitFor(hasText("20 min · free"))
        rule.onNodeWithText("Start certification").performScrollTo().performClick()
        waitFor(hasText("1. Which clause filters groups?"))
        // ->> reads the JSON field as text, so a started attempt with rules consent comes back as
        // in_progress|true.
        assertEquals("in_progress|true", query("select status || '|' || (consent ->> 'rules') from public.cert_attempts where program_id = :'p'", "p" to pro))
    }

    @Test
    fun runnerSavesAnswersAndSubmitsToAPassedResult() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("certify-run-${System.nanoTime()}@example.com")
        val pro = seedPrograms()
        // Seeds an attempt directly instead of starting one in the UI, with a deadline 20 minutes
        // ahead and max_marks 4, the sum of both questions' marks. query returns rows as text
        // lines, so the first line is the new id.
        val attempt = query(
            "insert into public.cert_attempts (program_id, user_id, deadline_at, max_marks) values (:'p', :'u', now() + interval '20 minutes', 4) returning id",
            "p" to pro, "u" to uid(c),
        ).lines().first()
        val start = mutableStateOf<String?>(null)
        shell(c, start)
        waitFor(hasContentDescription("Grow", substring = true))
        // The runner is opened by a URL under c.webBase, set only after the Grow tab is up.
        start.value = c.webBase + "/dashboard/certify/attempt/" + attempt
        waitFor(hasText("2. Which join keeps every left row?"))
        // HAVING is the right answer to question 1 and INNER JOIN the wrong one to question 2.
        rule.onNodeWithText("HAVING").performScrollTo().performClick()
        rule.onNodeWithText("INNER JOIN").performScrollTo().performClick()
        waitFor(hasText("All answers saved"))
        // One saved row for each answered question.
        assertEquals("2", query("select count(*) from public.cert_answers where attempt_id = :'a'", "a" to attempt))
        // Leaving the exam screen for 3 s three times is signalled at once (ProctorSession sends a
        // violation straight away), and the server's warning shows.
        repeat(3) {
            // CREATED stops the activity as if the user left it, idleFor moves the main looper's
            // clock on by 3 s, and RESUMED brings the activity back.
            rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
            // it counts from 0 and query returns text, so after each leave exactly one more
            // tab_hidden signal must exist: "1", then "2", then "3".
            rule.waitUntil(30_000) { query("select count(*) from public.cert_signals where attempt_id = :'a' and kind = 'tab_hidden'", "a" to attempt) == "${it + 1}" }
        }
        waitFor(hasText("You have left the examination 3 times. Leaving it again may invalidate the attempt."))
        rule.onNodeWithText("Submit examination").performScrollTo().performClick()
        // One of two 2-mark answers is right: 50%, the pass mark.
        waitFor(hasText("Passed"))
        rule.onNodeWithText("Score: 50% (pass mark 50%)").assertExists()
        // The Aggregation question scored its full 2 marks. The query then checks that the attempt
        // passed and that the new user holds exactly one certificate.
        rule.onNodeWithText("Aggregation: 2 / 2").assertExists()
        assertEquals("passed|1", query(
            "select a.status || '|' || (select count(*) from public.certificates t where t.user_id = a.user_id) from public.cert_attempts a where a.id = :'a'",
            "a" to attempt,
        ))
    }

    @Test
    fun aWrittenAnswerIsGradedAndTheFinalResultAppealedOnce() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("certify-appeal-${System.nanoTime()}@example.com")
        // The seed below adds a 4-mark explain question with a two-term rubric, plus an attempt
        // already submitted as pending_practical with max_marks 8 (2 + 2 + 4). Only questions 1
        // and 3 are answered. Question 3 has no correct value, so it gets the written text;
        // question 1 gets a, which is wrong because its answer is b.
        val pro = seedPrograms()
        // A submitted attempt: one choice answer wrong, one written answer naming one of its rubric's two terms.
        val attempt = query(
            """
            insert into public.cert_questions (program_id, ord, qtype, stem, marks, rubric, competency)
              values (:'p', 3, 'explain', 'Why index a foreign key?', 4, '["join", "lock"]', 'Indexing');
            with a as (insert into public.cert_attempts (program_id, user_id, status, deadline_at, submitted_at, max_marks)
                       values (:'p', :'u', 'pending_practical', now(), now(), 8) returning id)
            insert into public.cert_answers (attempt_id, question_id, answer)
              select a.id, q.id, case when q.correct is null then '"Faster joins on the child table"'::jsonb else '"a"'::jsonb end
                from a, public.cert_questions q where q.program_id = :'p' and q.ord in (1, 3)
            returning attempt_id;
            """.trimIndent(),
            "p" to pro, "u" to uid(c),
        ).lines().first()
        val start = mutableStateOf<String?>(null)
        shell(c, start)
        waitFor(hasContentDescription("Grow", substring = true))
        // The result screen is opened by URL, like the runner.
        start.value = c.webBase + "/dashboard/certify/result/" + attempt
        // cert.grade gives the written answer half its 4 marks: 2 of 8 is below the pass mark.
        waitFor(hasText("Not passed"))
        rule.onNodeWithText("Score: 25% (pass mark 50%)").assertExists()
        rule.onNodeWithText("Indexing: 2 / 4").assertExists()
        // A result that did not pass offers Retake.
        rule.onNodeWithText("Retake").assertExists()
        // The reason field is found by its label together with text input support.
        val reason = hasSetTextAction() and hasText("Why should this result be reviewed?")
        rule.onNode(reason).performScrollTo().performTextInput("Question 3 names the join it speeds up.")
        rule.onNodeWithText("File appeal").performScrollTo().performClick()
        waitFor(hasText("Appeal filed. We will notify you when it is decided."))
        // The first appeal leaves a cert_appeals row with status open.
        assertEquals("open", query("select status from public.cert_appeals where attempt_id = :'a'", "a" to attempt))
        // Filing again on the same attempt is refused while the first appeal is open, and the
        // screen says why.
        rule.onNodeWithText("File appeal").performScrollTo().performClick()
        waitFor(hasText("You already have an open appeal on this attempt. We will notify you when it is decided."))
    }
}
