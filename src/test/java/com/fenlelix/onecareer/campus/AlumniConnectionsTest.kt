/*
 * Exercises the Grow hub's Alumni screens through the full MainActivity. openAlumni signs in a new
 * student and seeds, in SQL, a college, its roster, two alumni and an accepted connection to
 * Rahul, then opens the directory. The tests act through click and typeIn, which find a node by
 * its text and invoke its semantics action directly. They then poll the database with studentRows
 * until a folded result string matches exactly. One nanoTime tag is shared by the e-mail, the
 * college name and the alumni names, so the texts and queries pick out this run's rows.
 */
package com.fenlelix.onecareer.campus

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Grow hub's Alumni for a student of the college: search, a connect request sent and withdrawn, a message and the e-mail shared on an accepted request, and joining the directory. */
@RunWith(RobolectricTestRunner::class)
class AlumniConnectionsTest {
    /**
     * This rule launches MainActivity itself, so these tests never call setContent.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * One tag per test instance; the e-mail's domain and the college's email_domains both use it.
     */
    private val tag = System.nanoTime().toString()
    private val email = "student-$tag@college-$tag.example.edu"

    /**
     * onNode fails unless exactly one node matches; OnClick runs the click handler directly rather
     * than injecting a touch at the node's position.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Fields are found by their label text, and the replacement clears any earlier value before
     * typing.
     */
    private fun typeIn(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /** A college with the student on its roster and two alumni; Rahul has accepted the student's earlier request. */
    private fun openAlumni() {
        // WorkManager is set up on the launched activity before any sign-in or navigation.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // The container this returns is not kept; only the sign-in is needed here.
        StandIn.signedInContainer(email)
        // The :'name' variables take their values from the pairs after the SQL. The full_name
        // update maps an address such as priya-123@… to "Priya 123": split_part takes the text
        // before the first hyphen, and initcap capitalises it.
        seed(
            "insert into public.organisations (id, name, kind, email_domains) values (:'org', 'College ' || :'tag', 'institute', array['college-' || :'tag' || '.example.edu']);" +
                "insert into public.placement_roster (org_id, user_id) select :'org', id from auth.users where email = :'email';" +
                "with u as (insert into auth.users (email) values ('priya-' || :'tag' || '@example.com'), ('rahul-' || :'tag' || '@example.com') returning id) " +
                "insert into public.alumni_members (org_id, user_id, graduation_year, branch) select :'org', id, 2019, 'CSE' from u;" +
                "update public.profiles set full_name = initcap(split_part(email, '-', 1)) || ' ' || :'tag' where email like any (array['priya-' || :'tag' || '%', 'rahul-' || :'tag' || '%']);" +
                "insert into public.alumni_connections (org_id, from_user, to_user, message, status) select :'org', s.id, r.id, 'Hello', 'accepted' " +
                "from auth.users s, auth.users r where s.email = :'email' and r.email = 'rahul-' || :'tag' || '@example.com';",
            "org" to UUID.randomUUID().toString(), "tag" to tag, "email" to email,
        )
        // The Grow tab appears only once the app shell is up.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Grow").performClick()
        // The Alumni entry is found by its subtitle text.
        rule.tap("Your college network — contact details stay hidden")
        rule.waitFor("Priya $tag")
    }

    /**
     * Runs sql with :'email' bound to this student, and the result is compared as one string, so
     * each query folds its rows with || or string_agg.
     */
    private fun studentRows(sql: String) = query(sql, "email" to email)

    @Test
    fun searchConnectMessageAndShareEmail() {
        openAlumni()
        // Typing Priya must narrow a directory that lists both alumni.
        typeIn("Search alumni", "Priya")
        // The search's answer lists Priya alone: one Connect button and no Rahul.
        rule.await("the search's answer") {
            rule.onAllNodes(hasText("Rahul $tag")).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodes(hasText("Connect") and hasClickAction()).fetchSemanticsNodes().size == 1
        }
        click("Connect")
        rule.waitFor("Connect with Priya $tag")
        typeIn("Message", "Could we talk about your team?")
        // hasAnyAncestor(isDialog()) limits the match to the button inside the request dialog.
        rule.onNode(hasText("Send request") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        rule.await("the request kept") {
            // The pending filter leaves out the seeded accepted row to Rahul.
            studentRows("select c.kind || '|' || c.message || '|' || c.status from public.alumni_connections c join auth.users u on u.id = c.from_user where u.email = :'email' and c.status = 'pending'") ==
                "general|Could we talk about your team?|pending"
        }
        click("Requests")
        rule.waitFor("Priya $tag")
        click("Priya $tag")
        click("Withdraw")
        rule.await("the request withdrawn") {
            // Ordering by created_at puts the seeded accepted row first, so the expected string is
            // accepted then withdrawn.
            studentRows("select string_agg(c.status, ',' order by c.created_at) from public.alumni_connections c join auth.users u on u.id = c.from_user where u.email = :'email'") == "accepted,withdrawn"
        }
        // Rahul's thread opens because his connection was seeded as accepted.
        click("Rahul $tag")
        typeIn("Write a message", "Thanks for accepting!")
        click("Send")
        rule.waitFor("Thanks for accepting!")
        click("Share my e-mail")
        rule.onNode(hasText("Share") and hasClickAction() and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        // Once shared, the student's address shows in the thread.
        rule.waitFor(email)
        rule.await("the thread kept") {
            // Messages are ordered by created_at: the typed message with contact false, then the
            // shared e-mail with contact true.
            studentRows("select string_agg(m.body || '|' || m.contact, ';' order by m.created_at) from public.alumni_messages m join auth.users u on u.id = m.sender where u.email = :'email'") ==
                "Thanks for accepting!|false;$email|true"
        }
    }

    @Test
    fun graduateJoinsOfferingReferrals() {
        openAlumni()
        // The join prompt names the college seeded by openAlumni.
        click("Join College $tag's alumni directory")
        typeIn("Graduation year", "2021")
        click("I can refer juniors")
        rule.onNode(hasText("Join") and hasClickAction() and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitFor("Your alumni profile at College $tag")
        rule.await("the member kept") {
            // Graduation year is the 2021 typed here, and mentoring stays false because only the
            // referrals box was ticked.
            studentRows("select m.status || '|' || m.graduation_year || '|' || m.offers_referrals || '|' || m.offers_mentoring from public.alumni_members m join auth.users u on u.id = m.user_id where u.email = :'email'") ==
                "active|2021|true|false"
        }
    }
}
