/*
 * Drives the Me hub's Trust Score and Career Readiness Grade screens in the running app and checks
 * each user action against the rows it leaves in the database. openFromMe must run first in each
 * test. It sets up WorkManager, signs in a fresh user, seeds a phone and a project by SQL and taps
 * the named Me entry. It returns the user id that every later query filters on. dispute opens the
 * first Dispute button's dialog and sends a reason, and both tests use it on the phone proof.
 */
package com.fenlelix.onecareer.community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.remote.AppContainer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Trust Score and My grade from the Me hub: a user with a phone and a project sees what they earn, disputes one proof, changes who sees it and explains a short job. */
@RunWith(RobolectricTestRunner::class)
class TrustGradeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openFromMe(entry: String): String {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c: AppContainer = StandIn.signedInContainer("trust-${System.nanoTime()}@example.com")
        // !! fails the test at once if sign-in left no current user id.
        val uid = c.authRepository.currentUserId()!!
        // One seed call runs both statements, giving the user a phone number on the profile and
        // one owned project before the Me entry is opened.
        seed("update public.profiles set phone = '+919800000000' where id = :'uid'; insert into public.projects (owner_id, title) values (:'uid', 'Robot arm')", "uid" to uid)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap(entry)
        return uid
    }

    private fun dispute(label: String, reason: String) {
        // Dispute repeats per proof; the first clickable one is scrolled into view and its click
        // action is invoked directly through semantics.
        rule.onAllNodes(hasText("Dispute") and hasClickAction()).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The dialog title quotes the proof's label, so this wait confirms the first Dispute
        // button belonged to the expected proof.
        rule.waitFor("Why is \"$label\" wrong?")
        // Both matchers are limited to nodes inside the dialog, so the dialog's own field and Send
        // button are used rather than any similar node on the page behind it.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(reason)
        rule.onNode(hasText("Send") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun trustScoreShowsProofsTakesADisputeAndSharesTheBand() {
        val uid = openFromMe("How proven your profile looks — and how to raise it")
        // Two of the five proofs: 40 of 100, and the ID check is the first step to raise it.
        rule.waitFor("40 of 100")
        rule.waitFor("Band: Fair")
        rule.waitFor("Verify your ID")
        // Picking who sees the score stores a trust_settings row; the query joins scope and detail
        // with '|' so one equality checks both columns.
        rule.tap("Orgs I apply to")
        rule.waitFor("Full score")
        assertEquals("applied|band", query("select scope || '|' || detail from public.trust_settings where user_id = :'uid'", "uid" to uid))
        dispute("Phone number", "That number was never mine")
        rule.waitFor("Dispute sent. You'll be notified of the outcome.")
        rule.waitFor("Disputed")
        // The dispute row stores the proof as signal "phone" together with the reason typed into
        // the dialog.
        assertEquals("phone|That number was never mine", query("select signal || '|' || reason from public.trust_disputes where user_id = :'uid'", "uid" to uid))
        // Layoff chooses the kind of short-job note, and it is stored as kind "layoff" beside the
        // note text.
        rule.tap("Layoff")
        rule.type("What happened", "The team was shut down")
        rule.onNode(hasText("Save note") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // await retries the query until it returns the expected pair, so the check does not depend
        // on the save finishing before the click returns.
        rule.await("the note kept") { query("select kind || '|' || note from public.trust_context where user_id = :'uid'", "uid" to uid) == "layoff|The team was shut down" }
        rule.waitFor("The team was shut down")
    }

    @Test
    fun gradeShowsItsBreakdownTakesADisputeAndIsShared() {
        val uid = openFromMe("Career Readiness Grade — private until you share it")
        // With the same seeded phone and project, the grade page opens at Grade C, 4.0 of 10, and
        // private.
        rule.waitFor("Grade C")
        rule.waitFor("4.0 of 10")
        rule.waitFor("Only you can see it")
        // The visibility switch is the only toggleable node matched here; clicking it makes the
        // grade visible to organisations.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.waitFor("Organisations can see it")
        // The switch leaves a grade_settings row with type career and visible true.
        assertEquals("career|true", query("select type || '|' || visible from public.grade_settings where user_id = :'uid'", "uid" to uid))
        dispute("Phone number", "Old number")
        rule.waitFor("Dispute sent. A reviewer will look at it; you'll be notified.")
        // Unlike the trust dispute, the grade dispute row is checked only for its input name,
        // phone.
        assertEquals("phone", query("select input from public.grade_disputes where user_id = :'uid'", "uid" to uid))
    }
}
