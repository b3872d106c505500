/*
 * Runs a recruiter through the question bank against a real database. Two questions with different
 * competencies and one merge suggestion between them are seeded. The test filters by competency
 * and has a too-short question rejected before a padded one is added. It then turns on sharing and
 * merges the duplicate. Each write is confirmed with psql queries through `psql` or an inline
 * process, and polling waits cover the writes that finish after the tap.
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
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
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
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** A recruiter sees the bank's overview, shares it and merges a possible duplicate, browses the questions by competency and adds one; too short a question is turned away. */
@RunWith(RobolectricTestRunner::class)
class OrgQuestionBankTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Runs one query and returns psql's trimmed output. `-qAt` leaves just the values, so booleans
     * come back as "t" or "f" and counts as digits.
     */
    private fun psql(q: String): String =
        ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c", q)
            .apply { environment()["PGPASSWORD"] = "postgres" }.start().inputStream.bufferedReader().readText().trim()

    @Test
    fun recruiterFiltersByCompetencyAndAddsAQuestion() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-qb-${System.nanoTime()}@example.com"
        val org = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // The merge suggestion pairs this organisation's two questions. The lower id, compared in
        // text form, is kept as the question and the higher one becomes the duplicate, so the pair
        // is fixed however the ids were generated.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into public.question_bank (org_id, question, competency, quality) values
              (:'org', 'Tell me about a time you resolved a team conflict.', 'teamwork', 9),
              (:'org', 'How would you design an offline-first sync queue?', 'system_design', 7);
            insert into public.qb_merge_suggestions (org_id, question_id, duplicate_id)
              select :'org', min(id::text)::uuid, max(id::text)::uuid from public.question_bank where org_id = :'org';
            """.trimIndent(),
            "org" to org, "email" to email,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText("Browse and add interview questions")
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        waitFor(hasText("Tell me about a time you resolved a team conflict."))
        rule.onAllNodes(hasText("How would you design an offline-first sync queue?")).onFirst().assertExists()
        // Filtering to system design should hide the teamwork question, and the wait ends only
        // once it is gone from the tree.
        rule.onAllNodes(hasText("System design")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            rule.onAllNodes(hasText("Tell me about a time you resolved a team conflict.")).fetchSemanticsNodes().isEmpty()
        }

        // "Why?" should fall below the minimum length, so Add gives the rejection message and
        // saves nothing.
        rule.onAllNodes(hasSetTextAction() and hasText("Question")).onFirst().performTextReplacement("Why?")
        rule.onAllNodes(hasText("Add to bank")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Nothing to add: the question was empty or too short."))
        // The padding checks that the question is trimmed before it is stored, as the database
        // check below expects.
        rule.onAllNodes(hasSetTextAction() and hasText("Question")).onFirst().performTextReplacement("  Walk me through your last production incident. ")
        rule.onAllNodes(hasSetTextAction() and hasText("Competency")).onFirst().performTextReplacement("ownership")
        rule.onAllNodes(hasText("Add to bank")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Added as a new question."))
        val p = ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c",
            "select question || ' / ' || competency from public.question_bank where org_id = '$org' and competency = 'ownership'")
            .apply { environment()["PGPASSWORD"] = "postgres" }.start()
        // A single row is expected, because only this question was added with the 'ownership'
        // competency for this organisation.
        assertEquals("Walk me through your last production incident. / ownership", p.inputStream.bufferedReader().readText().trim())
        // The overview below the form: its possible duplicate shown, and sharing switched on.
        val shareRow = hasText("Share our questions with other organisations")
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(shareRow) }.isSuccess
        }
        // The seeded suggestion is this organisation's only one, so the overview should count 1.
        rule.onAllNodes(hasText("Possible duplicates \u00b7 1")).onFirst().assertExists()
        // The sharing switch is taken to be the first toggleable node. The wait then polls the
        // organisation's `qb_sharing` flag until psql prints "t".
        rule.onAllNodes(isToggleable()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { psql("select qb_sharing from public.organisations where id = '$org'") == "t" }
        // The duplicate merged into the first wording (qb_merge_decide through OrgApi).
        rule.onAllNodes(hasText("Merge")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { psql("select status from public.qb_merge_suggestions where org_id = '$org'") == "merged" }
        // Confirms the merge itself and not just the status. Exactly one question should now have
        // `merged_into` pointing at the suggestion's kept question.
        assertEquals("1", psql("select count(*) from public.question_bank q join public.qb_merge_suggestions s on s.duplicate_id = q.id and q.merged_into = s.question_id where s.org_id = '$org'"))
        waitFor(hasText("Merged. The first wording is kept."))
    }
}
