/*
 * Seeds, in one SQL batch, a second user who belongs to an organisation, plus two calls between
 * that user and the signed-in one, then opens Calls from the Jobs hub. The list must show the
 * missed incoming call with the caller's organisation and the answered outgoing call with its
 * length. Call back must then create a ringing call that Cancel turns to cancelled, both checked
 * in the calls table.
 */
package com.fenlelix.onecareer.meet

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Calls: the user's calls with a recruiter are listed from both sides (a missed
 * incoming call, an answered outgoing one with its length), and Call back rings the recruiter
 * until it is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class CallsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun callsAreListedAndAMissedCallIsCalledBack() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("calls-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // The tag makes the seeded user's email unique per run, so the where clauses below find
        // only this run's user.
        val tag = System.nanoTime().toString()
        // The missed call is an hour old and carries an application_id; the ended call was
        // answered two days ago and ended 125 seconds later.
        seed(
            "insert into auth.users (email) values ('riya-' || :'tag' || '@example.com'); " +
                "update profiles set full_name = 'Riya Sen' where email = 'riya-' || :'tag' || '@example.com'; " +
                "with o as (insert into organisations (name) values ('Globex') returning id) " +
                "insert into org_members (org_id, user_id) select o.id, u.id from o, auth.users u where u.email = 'riya-' || :'tag' || '@example.com'; " +
                "insert into calls (caller_id, callee_id, application_id, status, created_at) " +
                "select u.id, :'uid', gen_random_uuid(), 'missed', now() - interval '1 hour' from auth.users u where u.email = 'riya-' || :'tag' || '@example.com'; " +
                "insert into calls (caller_id, callee_id, status, answered_at, ended_at, created_at) " +
                "select :'uid', u.id, 'ended', now() - interval '2 days', now() - interval '2 days' + interval '125 seconds', now() - interval '2 days' " +
                "from auth.users u where u.email = 'riya-' || :'tag' || '@example.com'",
            "uid" to uid, "tag" to tag,
        )
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        rule.await("Calls") { rule.onAllNodes(hasText("Calls") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Calls") and hasClickAction()).onFirst().performScrollTo().performClick()
        // Only one missed call is seeded, hence the count of 1.
        rule.waitFor("Missed (1)")
        rule.onNode(hasText("Missed · Globex", substring = true)).assertExists()
        // 125 seconds is 2 whole minutes and 5 seconds, shown as 2 min 5s.
        rule.onNode(hasText("Outgoing · 2 min 5s", substring = true)).assertExists()

        rule.onNode(hasText("Call back") and hasClickAction()).performScrollTo().performClick()
        rule.waitFor("Calling Riya Sen")
        // The seeded outgoing call has no application_id, so any row this query finds is the one
        // Call back made, which the test expects to carry one.
        val ringing = "select status from calls where caller_id = :'uid' and application_id is not null"
        // query returns the single value as text; the await polls until the new call reads
        // ringing.
        rule.await("the call back ringing") { query(ringing, "uid" to uid) == "ringing" }
        rule.onNode(hasText("Cancel") and hasClickAction()).performClick()
        rule.await("the call back cancelled") { query(ringing, "uid" to uid) == "cancelled" }
    }
}
