/*
 * Drives the Me hub's contact screens end to end against a signed-in container. Each test seeds
 * rows through Db.seed with the user's id bound to :'uid', renders MainScreen under
 * StoreHolder.store and clicks through the UI. It then reads the tables back through restClient to
 * check what the screens wrote. The first test answers two contact_reveal_requests and expects
 * exactly one grant, and the second seeds two contact_grants and expects one to stay unrevoked.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn as Db
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me hub's Contact requests: two recruiters' requests are listed; one is allowed for 7 days
 * (a share to that recruiter), the other denied, and the answered requests leave the list. Who has
 * my number lists the masked details and the active shares; a revoked share leaves them.
 */
@RunWith(RobolectricTestRunner::class)
class ContactRequestsHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until a node matches m. sendApplyNotifications announces global
     * snapshot writes before each check, so state changed by background loads reaches the
     * semantics tree being queried.
     */
    private fun waitFor(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun requestsAreListedAllowedAndDenied() {
        // The nanoTime in the address gives each run a fresh user, so seeded rows never meet rows
        // left by earlier runs.
        val c = StandIn.signedInContainer("reveal-${System.nanoTime()}@example.com")
        val uid = c.sessionRepository.currentUserId()!!
        // Seeds two requests: a phone request created now and an email request created an hour
        // earlier. The second has a null role, so its card reads as requester · org with no role
        // part.
        Db.seed(
            "insert into public.contact_reveal_requests (candidate_id, org, requester, role, field, purpose, created_at) values " +
                "(:'uid', 'Acme', 'Priya', 'Talent partner', 'phone', 'interview_scheduling', now()), " +
                "(:'uid', 'Globex', 'Marco', null, 'email', 'offer_discussion', now() - interval '1 hour')",
            "uid" to uid,
        )
        rule.setContent {
            // The store is provided around MainScreen so every screen under it reads this
            // signed-in container.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        // The tab is matched by substring because its content description may carry more than the
        // word, and onFirst takes the first match.
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        waitFor(hasText("Recruiters asking for your number — allow, deny or offer a call"))
        rule.onAllNodes(hasText("Recruiters asking for your number — allow, deny or offer a call")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Priya · Talent partner · Acme"))
        rule.onAllNodesWithText("Marco · Globex").onFirst().assertExists()

        // Picks the 7-day duration and then Allow on the first card. The wait below shows that
        // this click answers the phone request, and its grant is the one checked at the end.
        rule.onAllNodesWithText("7 days")[0].performClick()
        rule.onAllNodesWithText("Allow")[0].performClick()
        waitFor(hasText("Shared. You can revoke it any time in “Who has my number”."))
        // Waits until the allowed card is gone before pressing Deny, so index 0 then belongs to
        // the one request left.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Priya · Talent partner · Acme").fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("Deny")[0].performClick()
        waitFor(hasText("Declined. They can still message you in the app."))
        // With both requests answered, the list falls to its empty state.
        waitFor(hasText("No one is waiting"))

        // Rows are ordered by requester and joined as requester/status, so the comparison does not
        // depend on the order the server returns them in.
        val requests = runBlocking { c.restClient().selectRows("contact_reveal_requests", "select=requester,status&order=requester") }.jsonArray
            .map { it.jsonObject.let { o -> o["requester"]!!.jsonPrimitive.content + "/" + o["status"]!!.jsonPrimitive.content } }
        assertEquals(listOf("Marco/denied", "Priya/allowed"), requests)
        val grants = runBlocking { c.restClient().selectRows("contact_grants", "select=field,grantee,expires_at") }.jsonArray
        // Only the allowed request creates a grant and the denied one adds none. That grant
        // carries the phone field to the allowed requester.
        assertEquals(1, grants.size)
        assertEquals("phone/Priya", grants[0].jsonObject.let { it["field"]!!.jsonPrimitive.content + "/" + it["grantee"]!!.jsonPrimitive.content })
    }

    @Test
    fun whoHasMyNumberListsSharesAndRevokesOne() {
        val c = StandIn.signedInContainer("access-${System.nanoTime()}@example.com")
        val uid = c.sessionRepository.currentUserId()!!
        // Sets a phone number on the profile so the screen has a number to mask. Also seeds two
        // unrevoked grants that expire in 7 and 30 days.
        Db.seed(
            "update public.profiles set phone = '+919876543210' where id = :'uid'; " +
                "insert into public.contact_grants (candidate_id, field, org, grantee, expires_at, views) values " +
                "(:'uid', 'phone', 'Acme', 'Priya', now() + interval '7 days', 2), " +
                "(:'uid', 'email', 'Globex', 'Marco', now() + interval '30 days', 0)",
            "uid" to uid,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        waitFor(hasText("Active shares, expiry, revoke and the access log"))
        rule.onAllNodes(hasText("Active shares, expiry, revoke and the access log")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Priya · Acme"))
        rule.onAllNodesWithText("Marco · Globex").onFirst().assertExists()
        // The 13-character number is shown as its first two and last two characters with nine dots
        // between them (2 + 9 + 2 = 13).
        rule.onAllNodesWithText("+9•••••••••10").onFirst().assertExists()

        // Revoke on the first card removes the phone grant, as the wait for its card to vanish
        // shows.
        rule.onAllNodesWithText("Revoke")[0].performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Priya · Acme").fetchSemanticsNodes().isEmpty() }
        // revoked_at=is.null keeps only active grants, so exactly one grantee should remain.
        val active = runBlocking { c.restClient().selectRows("contact_grants", "select=grantee&revoked_at=is.null") }.jsonArray
            .map { it.jsonObject["grantee"]!!.jsonPrimitive.content }
        assertEquals(listOf("Marco"), active)
    }
}
