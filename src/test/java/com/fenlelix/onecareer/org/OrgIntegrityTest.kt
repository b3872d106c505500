/*
 * Takes a recruiter through the integrity queue for one organisation: a test attempt with three
 * proctoring signals and a meeting with one. The recruiter opens the attempt's timeline and
 * chooses Uphold. Saving without a note is expected to be refused with a validation message, and a
 * long enough note then saves. The stored decision and note are read back straight from Postgres
 * through psql, keyed by the attempt's session id.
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
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** A recruiter opens the integrity queue, replays a session's signals and upholds the flag, which needs a note. */
@RunWith(RobolectricTestRunner::class)
class OrgIntegrityTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds; sendApplyNotifications pushes pending snapshot writes to the
     * composition before each check.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun recruiterUpholdsAFlagWithANote() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-integrity-${System.nanoTime()}@example.com"
        // Suffixed to the candidate's e-mail and display name, so queue rows can be matched to
        // this run.
        val tag = System.nanoTime().toString()
        // Used as the subject id of the attempt's signals and later as the key for the stored
        // decision.
        val session = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // The cross join with the values list gives the candidate three signals at 9, 5 and 2
        // minutes ago: one of severity review and two serious. A separate meeting signal of
        // severity low has no candidate and a random subject id.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into auth.users (email) values ('ravi-' || :'tag' || '@example.com');
            update public.profiles set full_name = 'Ravi Iyer ' || :'tag' where email = 'ravi-' || :'tag' || '@example.com';
            insert into public.integrity_signals (org_id, kind, subject_id, title, candidate_id, signal, severity, at)
              select :'org', 'attempt', :'session', 'Kotlin screening test', id, s, v, now() - (n || ' minutes')::interval
              from auth.users, (values ('tab_switch', 'review', 9), ('second_face', 'serious', 5), ('copy_paste', 'serious', 2)) x(s, v, n)
              where email = 'ravi-' || :'tag' || '@example.com';
            insert into public.integrity_signals (org_id, kind, subject_id, title, signal, severity)
              values (:'org', 'meeting', gen_random_uuid(), 'Panel interview', 'focus_lost', 'low');
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "session" to session, "email" to email, "tag" to tag,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        // The queue is entered through this Me hub entry, matched by its exact text.
        val entry = hasText("Proctoring signals to review fairly")
        // Scrolling throws until the entry exists, so each failure is caught and the wait retries.
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        // The attempt's row joins the candidate's name with the signal title.
        waitFor(hasText("Ravi Iyer $tag · Kotlin screening test"))
        // The counts come from the seed: three signals, two of them serious.
        rule.onAllNodes(hasText("3 signals, 2 serious")).onFirst().assertExists()
        // The meeting signal is listed too, though it has no candidate.
        rule.onAllNodes(hasText("Panel interview")).onFirst().assertExists()
        rule.onAllNodes(hasText("Ravi Iyer $tag · Kotlin screening test")).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        // Opening the attempt shows a timeline with the same counts.
        waitFor(hasText("Timeline of 3 signals, 2 serious"))
        // The second_face signal is expected to read as "Second face".
        rule.onAllNodes(hasText("Second face")).onFirst().assertExists()
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Save decision"))
        // Chooses Uphold, then saves before any note is typed.
        rule.onAllNodes(hasText("Uphold") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.onAllNodes(hasText("Save decision")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Without a note, saving is refused with this message, which asks for at least 10
        // characters.
        waitFor(hasText("Add a note of at least 10 characters explaining what the evidence shows."))
        // The replacement note is well over 10 characters, so the second save goes through.
        rule.onAllNodes(hasSetTextAction() and hasText("Note")).onFirst().performTextReplacement("A second person answers the copied question.")
        rule.onAllNodes(hasText("Save decision")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Flag upheld"))
        // -qAt prints only the bare value, and PGPASSWORD avoids a prompt; filtering on the
        // session id selects this attempt's decision.
        val p = ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c",
            "select decision || ' / ' || note from public.integrity_decisions where subject_id = '$session'")
            .apply { environment()["PGPASSWORD"] = "postgres" }.start()
        // The decision is stored as uphold, joined with the note as "decision / note".
        assertEquals("uphold / A second person answers the copied question.", p.inputStream.bufferedReader().readText().trim())
    }
}
