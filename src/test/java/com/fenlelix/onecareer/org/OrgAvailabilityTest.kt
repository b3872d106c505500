/*
 * Checks that an interviewer's saved hours load into the availability editor and that edits to the
 * days, end time and daily cap are written back. The seeded row stores work days 1, 2 and 3 with
 * start and end as minutes, 600 and 960, which the editor is expected to show as 10:00 and 16:00.
 * The test reaches the editor from the Me tab, adds Friday, sets the end to 17:30 and the daily
 * cap to 6, and saves. Once "Availability saved" appears, it reads the row straight from Postgres
 * through psql and compares it with one formatted string.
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

/** An interviewer sees their saved interview hours, changes the days, hours and daily cap and saves them. */
@RunWith(RobolectricTestRunner::class)
class OrgAvailabilityTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds; sendApplyNotifications pushes pending snapshot writes to the
     * composition before each check.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun interviewerSavesTheirHours() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run its own interviewer account in the shared database.
        val email = "org-avail-${System.nanoTime()}@example.com"
        // Kept so the final psql query can select only this run's availability row.
        val org = UUID.randomUUID().toString()
        val c = StandIn.signedInContainer(email)
        // start_min and end_min count minutes from midnight: 600 is 10 × 60, shown as 10:00, and
        // 960 is 16 × 60, shown as 16:00.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'interviewer' from auth.users where email = :'email';
            insert into public.org_member_availability (org_id, user_id, work_days, start_min, end_min)
              select :'org', id, '{1,2,3}', 600, 960 from auth.users where email = :'email';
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
        val entry = hasText("Interview hours and calendar sync")
        // Scrolling throws until the entry exists in the Me hub, so the failure is caught and the
        // wait retries.
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        // hasText matches a field's label as well as its value, so this waits for the editable
        // field whose value is the seeded start of 10:00.
        waitFor(hasSetTextAction() and hasText("10:00"))
        rule.onAllNodes(hasSetTextAction() and hasText("16:00")).onFirst().assertExists()
        // Tapping Fri is expected to add 5 to the stored days, giving {1,2,3,5}.
        rule.onAllNodes(hasText("Fri")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The field labelled To takes the new end; 17:30 is 17 × 60 + 30 = 1050 minutes.
        rule.onAllNodes(hasSetTextAction() and hasText("To")).onFirst().performTextReplacement("17:30")
        // Sets the daily cap that is stored as daily_cap.
        rule.onAllNodes(hasSetTextAction() and hasText("Interviews a day")).onFirst().performTextReplacement("6")
        rule.onAllNodes(hasText("Save")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Availability saved"))
        // -qAt prints only the bare row values without headers or alignment, so the trimmed output
        // is a single comparable line. PGPASSWORD avoids a password prompt, and the database name
        // falls back to onecareer when STUB_DB_NAME is unset.
        val p = ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", System.getenv("STUB_DB_NAME") ?: "onecareer", "-qAt", "-c",
            "select work_days::text || ' ' || start_min || '-' || end_min || ' ' || daily_cap from public.org_member_availability where org_id = '$org'")
            .apply { environment()["PGPASSWORD"] = "postgres" }.start()
        // The start stays 600 because only the end was edited: days {1,2,3,5}, 600-1050, cap 6.
        assertEquals("{1,2,3,5} 600-1050 6", p.inputStream.bufferedReader().readText().trim())
    }
}
