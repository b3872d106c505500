/*
 * Tests the placement screens for both sides of a campus drive. Each test seeds an organisation of
 * kind 'institute' or 'company' with a member in the matching role. `openPlacement` renders the
 * signed-in app and navigates to the placement entry, and `scrollTo` finds nodes in whichever
 * scrollable list holds them. The tests cover the college officer, who manages the roster, drives,
 * registrations and announcements, and the company recruiter, who answers drive invitations. Each
 * UI action is then checked against the database with `query`.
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
import androidx.compose.ui.test.performTextInput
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** A college's placement officer sees the roster and its drives, opens a drive's registrations, closes the drive, offers a student and posts an announcement. */
@RunWith(RobolectricTestRunner::class)
class OrgPlacementTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /** Opens Me → Placement & campus drives in the signed-in shell. */
    private fun openPlacement(c: app.data.remote.AppContainer) {
        // `setContent` may be called only once per test rule, so each test calls `openPlacement`
        // exactly once, before any other UI step.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText("Drives, registrations and students")
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * The screen can hold more than one scrollable list, so every list is tried. The wait ends as
     * soon as any list scrolls to a matching node, and a throwing scroll counts as a miss. Unlike
     * `waitFor`, it does not push snapshot notifications.
     */
    private fun scrollTo(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        val lists = rule.onAllNodes(hasScrollAction())
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(m) }.isSuccess }
    }

    /** The placement cell sees its roster and invites students by e-mail (placement_roster_list, placement_roster_invite through OrgApi). */
    @Test
    fun officerInvitesStudentsToTheRoster() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "placement-${System.nanoTime()}@example.com"
        val student = "roster-${System.nanoTime()}@example.com"
        val newcomer = "newcomer-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        val org = UUID.randomUUID().toString()
        // Only the student gets a profile name and a roster row, with ECE and 2027. The newcomer
        // has an account but no roster row. The profile insert uses `on conflict` so it works
        // whether or not a profile row already exists for that user.
        seed(
            """
            insert into public.organisations (id, name, kind) values (:'org', 'Hill College', 'institute');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'placement_officer' from auth.users where email = :'email';
            insert into auth.users (email) values (:'student'), (:'newcomer');
            insert into public.profiles (id, full_name) select id, 'Asha Rao' from auth.users where email = :'student'
              on conflict (id) do update set full_name = excluded.full_name;
            insert into public.placement_roster (org_id, user_id, branch, graduation_year) select :'org', id, 'ECE', 2027 from auth.users where email = :'student';
            """.trimIndent(),
            "org" to org, "email" to email, "student" to student, "newcomer" to newcomer,
        )
        openPlacement(c)
        scrollTo(hasText("Asha Rao"))
        rule.onAllNodes(hasText("ECE · 2027", substring = true)).onFirst().assertExists()
        val field = hasSetTextAction() and hasText("Student e-mails")
        scrollTo(field)
        // The input mixes commas, a semicolon and spaces as separators, and includes one token
        // that is not an e-mail. The button is expected to count 3 addresses: the newcomer, the
        // student already on the roster, and a fresh address that has no account.
        rule.onNode(field).performTextInput("$newcomer, not-an-email; $student nobody-${System.nanoTime()}@example.com")
        rule.onAllNodes(hasText("Invite 3 students")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The summary should report each of the three outcomes: 1 invited, 1 already present, and
        // the unknown address listed as having no account. The substring match allows for the
        // generated suffix of that address.
        waitFor(hasText("Invited 1 · 1 already on the roster · no account: nobody-", substring = true))
        // Only the newcomer should have gained a roster row, and its status should be "invited".
        check(query("select r.status from public.placement_roster r join auth.users u on u.id = r.user_id where r.org_id = :'o' and u.email = :'e'",
            "o" to org, "e" to newcomer) == "invited")
    }

    /** A company invited to a college's drive accepts it (placement_drive_company_respond through OrgApi) and then sees its registrations. */
    @Test
    fun companyAcceptsACollegesDrive() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "recruiter-${System.nanoTime()}@example.com"
        val student = "student-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        val drive = UUID.randomUUID().toString()
        // Both drives belong to the college and invite the same company. The SDE drive is dated 10
        // days ahead and the analyst drive 5 days ahead. Only the SDE drive has a registration,
        // and only its id is known to the test.
        seed(
            """
            insert into public.organisations (id, name, kind) values (:'college', 'Hill College', 'institute'), (:'company', 'Acme', 'company');
            insert into public.org_members (org_id, user_id, role) select :'company', id, 'recruiter' from auth.users where email = :'email';
            insert into auth.users (email) values (:'student');
            insert into public.profiles (id, full_name) select id, 'Asha Rao' from auth.users where email = :'student'
              on conflict (id) do update set full_name = excluded.full_name;
            insert into public.placement_drives (id, org_id, company_name, title, company_org_id, company_status, drive_date)
              values (:'drive', :'college', 'Acme', 'Acme SDE drive', :'company', 'invited', now() + interval '10 days'),
                     (gen_random_uuid(), :'college', 'Acme', 'Acme analyst drive', :'company', 'invited', now() + interval '5 days');
            insert into public.placement_registrations (drive_id, user_id) select :'drive', id from auth.users where email = :'student';
            """.trimIndent(),
            "college" to UUID.randomUUID().toString(), "company" to UUID.randomUUID().toString(), "drive" to drive,
            "email" to email, "student" to student,
        )
        openPlacement(c)
        waitFor(hasText("Acme analyst drive"))
        rule.onAllNodes(hasText("Hill College · Open · Company invited", substring = true)).onFirst().assertExists()
        // Drives list latest first: Accept answers the SDE drive, then Decline the analyst drive.
        rule.onAllNodes(hasText("Accept")).onFirst().performClick()
        waitFor(hasText("Accepted. You can now see registrations."))
        check(query("select company_status from public.placement_drives where id = :'d'", "d" to drive) == "accepted")
        // After Accept, the first Decline on screen is expected to belong to the analyst drive.
        rule.onAllNodes(hasText("Decline")).onFirst().performClick()
        waitFor(hasText("Declined"))
        // The analyst drive's id was generated in SQL, so it is found by title and by sharing the
        // SDE drive's company organisation.
        check(query("select company_status from public.placement_drives where title = 'Acme analyst drive' and company_org_id = (select company_org_id from public.placement_drives where id = :'d')",
            "d" to drive) == "declined")
        // Opening the accepted drive should now list its registered student.
        rule.onAllNodes(hasText("Acme SDE drive")).onFirst().performClick()
        waitFor(hasText("Asha Rao"))
    }

    @Test
    fun officerSeesTheDrivesAndOpensOnesRegistrations() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "placement-${System.nanoTime()}@example.com"
        val student = "student-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        val drive = UUID.randomUUID().toString()
        // The Acme drive is inserted without a status, while the Globex drive is a draft. Asha is
        // on the roster and registered for the Acme drive as shortlisted, which the roster count,
        // the drive summary and the per-status count all read.
        seed(
            """
            insert into public.organisations (id, name, kind) values (:'org', 'Hill College', 'institute');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'placement_officer' from auth.users where email = :'email';
            insert into auth.users (email) values (:'student');
            insert into public.profiles (id, full_name) select id, 'Asha Rao' from auth.users where email = :'student'
              on conflict (id) do update set full_name = excluded.full_name;
            insert into public.placement_roster (org_id, user_id, branch, graduation_year) select :'org', id, 'ECE', 2027 from auth.users where email = :'student';
            insert into public.placement_drives (id, org_id, company_name, title, role) values (:'drive', :'org', 'Acme', 'Acme SDE drive', 'SDE');
            insert into public.placement_drives (org_id, company_name, title, status) values (:'org', 'Globex', 'Globex analyst drive', 'draft');
            insert into public.placement_registrations (drive_id, user_id, status) select :'drive', id, 'shortlisted' from auth.users where email = :'student';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "drive" to drive, "email" to email, "student" to student,
        )
        openPlacement(c)
        waitFor(hasText("Globex analyst drive"))
        // One student on the roster and one registration on the Acme drive give these two counts.
        rule.onAllNodes(hasText("Roster: 1 students", substring = true)).onFirst().assertExists()
        rule.onAllNodes(hasText("Acme · Open · 1 registered", substring = true)).onFirst().assertExists()
        rule.onAllNodes(hasText("Acme SDE drive")).onFirst().performClick()
        waitFor(hasText("Asha Rao"))
        rule.onAllNodes(hasText("ECE · 2027", substring = true)).onFirst().assertExists()
        rule.onAllNodes(hasText("1 Shortlisted")).onFirst().assertExists()
        // Sets the drive's status, then polls the database directly because the test waits on no
        // UI message.
        rule.onAllNodes(hasText("Closed")).onFirst().performClick()
        rule.waitUntil(30_000) { query("select status from public.placement_drives where id = :'d'", "d" to drive) == "closed" }
        // Changing the only registration to Offered should move the count from "1 Shortlisted" to
        // "1 Offered".
        rule.onAllNodes(hasText("Offered")).onFirst().performClick()
        waitFor(hasText("1 Offered"))
        check(query("select status from public.placement_registrations where drive_id = :'d'", "d" to drive) == "offered")
        // The drive screen's only text field is taken to be the announcement box, found after
        // scrolling any list that can reach it.
        val field = hasSetTextAction()
        rule.waitUntil(30_000) {
            val lists = rule.onAllNodes(hasScrollAction())
            lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(field) }.isSuccess }
        }
        rule.onNode(field).performTextInput("Bring your college ID")
        rule.onAllNodes(hasText("Post")).onFirst().performClick()
        // The field still holds the typed text until it is cleared. Excluding nodes with a
        // set-text action means only the posted message can satisfy this wait.
        waitFor(hasText("Bring your college ID") and !field)
        check(query("select body from public.placement_messages where drive_id = :'d'", "d" to drive) == "Bring your college ID")
    }
}
