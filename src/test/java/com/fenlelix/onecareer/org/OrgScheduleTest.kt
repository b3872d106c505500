/*
 * Checks the recruiter's scheduling screen against their own calendar. The seed puts a 30-minute
 * scheduled round tomorrow at 10:00 local time, with the signed-in user as interviewer. A deep
 * link then opens scheduling for the same application, with a title and a mode in its query
 * string. The test waits for the 10:00 slot to show as busy under the user's profile name, then
 * picks 14:00 and 16:00 and sends them. Finally it checks with SQL that a proposed round holding
 * two slots was stored.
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
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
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
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID

/** A recruiter opens a schedule link with a title and mode, sees their own round block a time, and offers two free times. */
@RunWith(RobolectricTestRunner::class)
class OrgScheduleTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * substring = true makes a label match any clickable node whose text contains it. There is no
     * retry, so the node must already be present when tap runs.
     */
    private fun tap(label: String) {
        val m = hasText(label, substring = true) and hasClickAction()
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m)
        rule.onAllNodes(m).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun recruiterOffersTwoFreeTimes() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "scheduler-${System.nanoTime()}@example.com"
        val app = UUID.randomUUID().toString()
        // The seeded time and the expected labels both use the system default zone and tomorrow's
        // date in it, so a round seeded at 10:00 is looked for as 10:00.
        val zone = ZoneId.systemDefault()
        val tomorrow = LocalDate.now(zone).plusDays(1)
        val c = StandIn.signedInContainer(email)
        // :'at' is tomorrow at 10:00 in that zone as an ISO offset string, for example ending
        // T10:00+05:30 in a +05:30 zone, and the SQL casts it to timestamptz. The profile upsert
        // sets Ravi Menon, the name the busy label must show.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into public.profiles (id, email, full_name) select id, email, 'Ravi Menon' from auth.users where email = :'email'
              on conflict (id) do update set full_name = excluded.full_name;
            insert into public.job_openings (id, org_id, title, status) values (:'job', :'org', 'Android engineer', 'open');
            insert into public.hiring_applications (id, opening_id, stage) values (:'app', :'job', 'interview');
            insert into public.hiring_rounds (application_id, title, status, scheduled_at, duration_min, interviewers)
              select :'app', 'Screening', 'scheduled', (:'at')::timestamptz, 30, array[id] from auth.users where email = :'email';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "job" to UUID.randomUUID().toString(), "app" to app, "email" to email,
            "at" to tomorrow.atTime(10, 0).atZone(zone).toOffsetDateTime().toString(),
        )
        val link = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), link.value) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        // %20 decodes to a space, so the screen is expected to show the title Final round.
        // mode=onsite is what the final query reads back.
        link.value = "/org/hiring/schedule/$app?title=Final%20round&mode=onsite"
        waitFor(hasText("Final round"))
        // Weekday and month abbreviations come from the default locale, so the expected labels
        // assume the screen formats days the same way.
        val day = DateTimeFormatter.ofPattern("EEE d MMM").format(tomorrow)
        // My own round tomorrow at 10:00 keeps that time from being offered.
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("$day, 10:00 · busy: Ravi Menon")) }.isSuccess
        }
        tap("$day, 14:00")
        tap("$day, 16:00")
        // The count in the button follows the two slots just picked.
        tap("Send 2 times to the candidate")
        waitFor(hasText("Times sent", substring = true))
        // Filters on status proposed, which leaves out the seeded Screening round because that one
        // is scheduled. The subquery counts the proposed round's slots, which should be 2.
        assertEquals("Final round|onsite|proposed|2", query(
            "select r.title || '|' || r.mode || '|' || r.status || '|' || (select count(*) from public.hiring_round_slots s where s.round_id = r.id) " +
                "from public.hiring_rounds r where r.application_id = :'app' and r.status = 'proposed'", "app" to app))
    }
}
