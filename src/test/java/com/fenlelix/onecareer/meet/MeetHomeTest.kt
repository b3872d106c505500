/*
 * Seeds three meetings for the signed-in user in one organisation: live now, two days ahead and
 * three days past. It also seeds a live meeting joined by another user, then opens Interview rooms
 * from the Jobs hub. The user's three meetings must appear and the other meeting must not. Join
 * with a link must stay disabled for text without a meeting id and become enabled for a link that
 * ends in one.
 */
package com.fenlelix.onecareer.meet

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Interview rooms: the user's live, coming and past meetings are listed (not another
 * user's), and a pasted link joins its room once it holds a meeting id.
 */
@RunWith(RobolectricTestRunner::class)
class MeetHomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun meetingsAreListedAndALinkJoinsItsRoom() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("meet-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // Each of the first three rows lasts 45 minutes, and the values list pairs each title with
        // its offset from now and its status. In the second statement, limit 1 picks any user
        // other than the signed-in one; if no such user exists, no participant row is added.
        seed(
            "with o as (insert into organisations (name) values ('Globex') returning id), " +
                "s as (insert into meeting_sessions (title, org_id, role, scheduled_at, duration_min, status) " +
                "select t.title, o.id, 'Designer', now() + t.at, 45, t.status from o, (values " +
                "('Design round', interval '0 minutes', 'live'), ('Final round', interval '2 days', 'scheduled'), " +
                "('Screening', interval '-3 days', 'ended')) t(title, at, status) returning id) " +
                "insert into meeting_participants (session_id, user_id) select id, :'uid' from s; " +
                "with s as (insert into meeting_sessions (title, status) values ('Someone else''s round', 'live') returning id) " +
                "insert into meeting_participants (session_id, user_id) select s.id, u.id from s, auth.users u where u.id <> :'uid' limit 1",
            "uid" to uid,
        )
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        rule.await("Interview rooms") { rule.onAllNodes(hasText("Interview rooms") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Interview rooms") and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitFor("Design round")
        // Join now is expected only on the live meeting, the one scheduled at now.
        rule.onNode(hasText("Join now")).assertExists()
        rule.onNode(hasText("Final round")).assertExists()
        rule.onNode(hasText("Screening")).assertExists()
        rule.onNode(hasText("Overview")).assertExists()
        // Counting the nodes, rather than asserting on a single one, makes the check pass only
        // when no node at all shows that title.
        assertEquals(0, rule.onAllNodes(hasText("Someone else's round")).fetchSemanticsNodes().size)

        rule.onNode(hasText("Join with a link") and hasClickAction()).performClick()
        rule.waitFor("Paste")
        // Plain text with no meeting id must leave Join disabled.
        rule.onNode(hasSetTextAction()).performTextReplacement("see you at the interview")
        rule.onNode(hasText("Join") and hasClickAction()).assertIsNotEnabled()
        // The id after /meet/ is an uppercase UUID, so the check for a meeting id has to accept
        // upper case.
        rule.onNode(hasSetTextAction()).performTextReplacement("https://example.com/meet/0B6F1D2E-3A4B-4C5D-8E9F-001122334455")
        rule.onNode(hasText("Join") and hasClickAction()).assertIsEnabled().performClick()
        rule.waitFor("Interview room")
    }
}
