/*
 * Launches MainActivity itself instead of setting content, and uses the shared await, waitFor,
 * tap, seed and query helpers from the authshell StandIn. The test seeds one past view and one
 * pending unlock request for the signed-in user. It then answers the request, changes visibility
 * and blocks one viewer, and checks all three effects in a single SQL string.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me hub's Who can see me: the organisations that viewed the profile and one waiting for an
 * answer are listed; the request is allowed, an organisation blocked and the visibility changed,
 * and each change is on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ViewersHubTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun viewersAreListedAndVisibilityAndBlocksReachTheServer() {
        // Sets up the test WorkManager from the activity before the container is created.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("viewers-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // gen_random_uuid gives each viewer its own org_id, and the block check below joins on
        // that id.
        seed(
            "insert into profile_viewers (candidate_id, org_id, org_name, badge, action, at) values " +
                "(:'uid', gen_random_uuid(), 'Globex', 'verified_plus', 'view', now() - interval '1 hour'), " +
                "(:'uid', gen_random_uuid(), 'Initech', null, 'unlock_request', now())",
            "uid" to uid,
        )
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Visibility and who viewed you")
        rule.tap("Visibility and who viewed you")
        // A new user's visibility starts as Hidden.
        rule.waitFor("Who can find me: Hidden")
        rule.onNodeWithText("Initech asked to see your profile").assertExists()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Globex · Verified+"))

        rule.tap("Allow")
        // Allow disappearing from the screen is the sign that the request was answered.
        rule.await("the answer") { rule.onAllNodes(hasText("Allow")).fetchSemanticsNodes().isEmpty() }
        rule.tap("Change who can find me")
        rule.onNodeWithText("Verified institutes only").performClick()
        rule.waitFor("Who can find me: Verified institutes only")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Globex · Verified+"))
        // Index 1 picks the second Block button once the viewed organisation's row is in view. The
        // SQL below expects that viewer to be the one blocked.
        rule.onAllNodes(hasText("Block"))[1].performClick()
        rule.waitFor("Unblock")

        // Expects level institutes for the Verified institutes only choice, the request accepted,
        // and a single blocked organisation name.
        assertEquals(
            "institutes|accepted|Globex",
            query(
                "select (select level from talent_preferences where user_id = :'uid') || '|' || " +
                    "(select status from profile_viewers where candidate_id = :'uid' and action = 'unlock_request') || '|' || " +
                    "(select string_agg(v.org_name, ',') from blocked_orgs b join profile_viewers v on v.org_id = b.org_id where b.user_id = :'uid')",
                "uid" to uid,
            ),
        )
    }
}
