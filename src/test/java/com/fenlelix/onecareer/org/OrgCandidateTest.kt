/*
 * Follows a recruiter through one job application opened by an in-app link: unlocking the
 * candidate's e-mail, sending a message, shortlisting and rejecting with a reason. The link is
 * held in Compose state that MainScreen reads, and it is set only after the shell is up. Each
 * action waits for its on-screen confirmation and then checks the stored row through the
 * psql-based query helper. Shortlisting changes the screen to the debrief, so the rejection step
 * depends on the navigation that happens first.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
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

/** A recruiter opens an application from its link, unlocks the candidate's e-mail, messages them, shortlists them and rejects with a reason. */
@RunWith(RobolectricTestRunner::class)
class OrgCandidateTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Runs one SQL statement through psql and returns stdout trimmed. Several rows come back as
     * several lines, so an equality assertion also checks the row count; stderr is never read, so
     * a failing statement yields an empty string.
     */
    private fun query(sql: String) = ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c", sql)
        .apply { environment()["PGPASSWORD"] = "postgres" }.start().inputStream.bufferedReader().readText().trim()

    @Test
    fun recruiterUnlocksMessagesAndRejectsACandidate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // Both e-mails carry a nanoTime suffix, so each run seeds fresh users.
        val email = "recruiter-${System.nanoTime()}@example.com"
        val candidate = "asha-${System.nanoTime()}@example.com"
        val job = UUID.randomUUID().toString()
        val app = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // The candidate's profile is upserted: on conflict, the existing row for that id takes the
        // seeded name, e-mail and phone. The application starts at stage interview.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into auth.users (email) values (:'candidate');
            insert into public.profiles (id, email, full_name, phone) select id, email, 'Asha Rao', '+919800000042' from auth.users where email = :'candidate'
              on conflict (id) do update set full_name = excluded.full_name, email = excluded.email, phone = excluded.phone;
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            insert into public.hiring_applications (id, opening_id, candidate_id, stage) select :'app', :'job', id, 'interview' from auth.users where email = :'candidate';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to job, "app" to app, "email" to email, "candidate" to candidate,
        )
        // Starts as null, so the shell first opens with no link.
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                // Reading link.value inside the content makes a later assignment recompose
                // MainScreen with the new link.
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        // The link is set only after the shell shows the Me tab, so it arrives into a running app.
        waitFor(hasContentDescription("Me", substring = true))
        // The path carries both the job id and the application id that were seeded above.
        link.value = "/org/hiring/jobs/$job/applications/$app"
        // The header pairs the seeded stage with the job title.
        waitFor(hasText("Interview · Android engineer"))
        // Before unlocking, contact details show masked, ending in the last two digits of the
        // seeded phone.
        waitFor(hasText("******42"))
        rule.onAllNodes(hasText("Unlock email") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The full e-mail appearing shows the unlock succeeded.
        waitFor(hasText(candidate))
        // Exactly one org_activity row for this job's organisation is expected, with action
        // unlock; an extra row would add a line and fail.
        assertEquals("unlock", query("select action from public.org_activity a join public.job_openings j on j.org_id = a.org_id where j.id = '$job'"))

        rule.onAllNodes(hasSetTextAction() and hasText("Message to the candidate")).onFirst().performTextReplacement("Please share your portfolio")
        rule.onAllNodes(hasText("Send message") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Message sent"))
        // The message is expected to be stored as the application's only event, of kind message.
        assertEquals("message|Please share your portfolio", query("select kind || '|' || body from public.hiring_application_events where application_id = '$app'"))

        // Shortlisting moves the application to the shortlist / debrief stage and opens its debrief.
        rule.onAllNodes(hasText("Shortlist") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The debrief opens with no scorecards, so the average and the calibrated figure show
        // dashes.
        waitFor(hasText("0 scorecards · average –, calibrated –"))
        // Polls the database rather than checking once, so the test tolerates the stage write
        // landing after the debrief text appears.
        rule.waitUntil(30_000) { query("select stage from public.hiring_applications where id = '$app'") == "debrief" }
        rule.onAllNodes(hasText("Open the candidate") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Debrief · Android engineer"))

        // Fills the rejection reason before Reject is tapped.
        rule.onAllNodes(hasSetTextAction() and hasText("Reason for rejecting")).onFirst().performTextReplacement("Role filled")
        rule.onAllNodes(hasText("Reject") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Closed: Role filled"))
        // Rejection stores stage rejected and the typed reason as closed_reason.
        assertEquals("rejected|Role filled", query("select stage || '|' || closed_reason from public.hiring_applications where id = '$app'"))
    }
}
