/*
 * Checks that a recruiter can move a candidate to another stage. An organisation, a posting and
 * two candidates with unique names are seeded in different stages. The test then goes from Me to
 * the hiring inbox and into the posting's pipeline, and asserts the per-stage counts. It moves the
 * applied candidate to Screening and confirms the change both in the UI message and in the
 * database, which `stageOf` reads directly with psql.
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** A recruiter opens a posting's pipeline from the hiring inbox, sees its candidates by stage and moves one on. */
@RunWith(RobolectricTestRunner::class)
class OrgPipelineTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads a candidate's stage straight from Postgres. The database name comes from
     * `STUB_DB_NAME` and falls back to "onecareer". `-qAt` makes psql print only bare values, so
     * the trimmed output is just the stage, or an empty string when no profile has that name.
     */
    private fun stageOf(name: String): String {
        val p = ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c",
            "select a.stage from public.hiring_applications a join public.profiles p on p.id = a.candidate_id where p.full_name = '$name'")
            .apply { environment()["PGPASSWORD"] = "postgres" }.start()
        // Reads the whole of stdout, which ends once psql exits, so the result holds the query's
        // final answer.
        return p.inputStream.bufferedReader().readText().trim()
    }

    @Test
    fun recruiterMovesACandidateToScreening() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-pipeline-${System.nanoTime()}@example.com"
        // The tag is appended to both candidate names and e-mails. This keeps `stageOf`, which
        // looks up by full name, from matching candidates seeded by earlier runs.
        val tag = System.nanoTime().toString()
        val c = StandIn.signedInContainer(email)
        // The name updates run after the user inserts and depend on profile rows already existing
        // for those e-mails. Applications are then made for every user whose e-mail ends in this
        // run's tag: Asha's as 'applied' and Ben's as 'interview', giving one candidate in each
        // stage.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into public.job_openings (id, org_id, title, location, status) values (:'job', :'org', 'Android engineer', 'Pune', 'open');
            insert into auth.users (email) values ('asha-' || :'tag' || '@example.com'), ('ben-' || :'tag' || '@example.com');
            update public.profiles set full_name = 'Asha Rao ' || :'tag', headline = 'Kotlin developer' where email = 'asha-' || :'tag' || '@example.com';
            update public.profiles set full_name = 'Ben Kumar ' || :'tag' where email = 'ben-' || :'tag' || '@example.com';
            insert into public.hiring_applications (opening_id, candidate_id, stage)
              select :'job', id, case when email like 'asha-%' then 'applied' else 'interview' end from auth.users where email like '%-' || :'tag' || '@example.com';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "email" to email, "tag" to tag,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val inbox = hasText("Postings, pipelines and candidates")
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(inbox) }.isSuccess
        }
        rule.onAllNodes(inbox).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Android engineer"))
        rule.onAllNodes(hasText("Android engineer")).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        // Waits on Asha's name because the pipeline loads after the posting is tapped. Ben's name
        // and the two "(1)" counts are checked only once it is there.
        waitFor(hasText("Asha Rao $tag"))
        rule.onAllNodes(hasText("Ben Kumar $tag")).onFirst().assertExists()
        rule.onAllNodes(hasText("Applied (1)")).onFirst().assertExists()
        rule.onAllNodes(hasText("Interviews (1)")).onFirst().assertExists()
        // Applied comes first, so the first Move is Asha's.
        rule.onAllNodes(hasText("Move")).onFirst().performClick()
        waitFor(hasText("Screening"))
        rule.onAllNodes(hasText("Screening")).onFirst().performClick()
        // The confirmation names the candidate and the target stage. The database is checked
        // afterwards to prove the move was saved, where the UI message alone would not.
        waitFor(hasText("Moved Asha Rao $tag to Screening"))
        // Stages are stored as lowercase keys, so the "Screening" label should be saved as
        // "screening".
        assertEquals("screening", stageOf("Asha Rao $tag"))
    }
}
