/*
 * Runs the campus-placement flow end to end through MainScreen under Robolectric, as a user signed
 * in with StandIn. It seeds a college organisation and two placement drives. It opens Grow, then
 * Campus placement, and checks that the drives stay hidden until the student joins through the
 * sheet's Department and Graduation year fields. After joining, it polls placement_roster over the
 * REST client until the row is consented with the typed branch. It then leaves through a
 * confirmation dialog and polls the same row until it reads left.
 */
package com.fenlelix.onecareer.campus

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

/** Campus placement's roster: the student joins their college's placement cell, its drives show, and they leave it. */
// A tall screen: the join sheet's button stays on it.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class PlacementRosterTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls the semantics tree for up to 30 seconds until at least one node matches; if time runs
     * out, waitUntil throws and the test fails.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Picks the editable field whose text equals the label and replaces its whole value rather
     * than appending to it.
     */
    private fun type(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /**
     * onNode needs exactly one clickable node with this whole text, so two such nodes would fail
     * it; that is why the dialog's Leave is reached through onAllNodes instead.
     */
    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    /**
     * singleOrNull gives null both before any row exists and if several rows match, so callers
     * read null as not joined yet.
     */
    private fun rosterStatus(c: app.data.remote.AppContainer, org: String) =
        runBlocking { c.restClient().selectRows("placement_roster", "select=status,branch&org_id=eq.$org") }.jsonArray.singleOrNull()?.jsonObject

    @Test
    fun studentJoinsTheirCollegesPlacementCellAndLeavesIt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanosecond tag makes the email, the college name and its domain unique to this run,
        // so rows left in the database by earlier runs never match.
        val tag = System.nanoTime().toString()
        // The domain equals the one seeded into email_domains, which is how the seeded
        // organisation becomes the college the screen offers this user.
        val email = "roster-$tag@college-$tag.example.edu"
        val c = StandIn.signedInContainer(email)
        // Joining needs the network: the system reports one with internet.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Called before the loop, which only reaches callbacks already registered with the shadow
        // manager; the returned value is not used.
        c.network.isOnline()
        // Tells each registered callback that the active network now has internet; the `!!` throws
        // if the shadow reports no active network.
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        val college = UUID.randomUUID().toString()
        // The `:'org'` and `:'tag'` variables are bound from the pairs that follow: one institute
        // organisation and two drives tied to it.
        seed(
            "insert into public.organisations (id, name, kind, email_domains) values (:'org', 'College ' || :'tag', 'institute', array['college-' || :'tag' || '.example.edu']);" +
                "insert into public.placement_drives (org_id, company_name, title) values (:'org', 'Acme', 'Acme SDE drive'), (:'org', 'Globex', 'Globex analyst drive');",
            "org" to college, "tag" to tag,
        )
        // The container is provided through StoreHolder.store, so the screens read the same
        // signed-in data that rosterStatus queries; a null start link means no deep link.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow"))
        rule.onNodeWithContentDescription("Grow").performClick()
        waitFor(hasText("Campus placement"))
        // Scrolls first, since the entry may lie outside the visible part of the Grow list.
        rule.onNodeWithText("Campus placement").performScrollTo().performClick()
        // Off the roster, the college's drives stay hidden.
        waitFor(hasText("College $tag"))
        rule.onNodeWithText("Acme SDE drive").assertDoesNotExist()
        tap("Join placement cell")
        waitFor(hasText("Join College $tag's placement cell"))
        type("Department", "CSE")
        type("Graduation year", "2027")
        // hasText matches the whole text by default, so this hits the sheet's Join button and not
        // "Join placement cell".
        tap("Join")
        // The sheet notes the request at once; the join itself lands a moment later.
        waitFor(hasText("Request sent to College $tag."))
        // Polls the server row rather than the UI, and the null-safe chain stays false until the
        // row exists.
        rule.waitUntil(30_000) { rosterStatus(c, college)?.get("status")?.jsonPrimitive?.content == "consented" }
        assertEquals("CSE", rosterStatus(c, college)!!["branch"]!!.jsonPrimitive.content)
        tap("Cancel")
        waitFor(hasText("Acme SDE drive"))
        rule.onNodeWithText("Globex analyst drive").assertExists()

        tap("Leave")
        waitFor(hasText("Leave College $tag's placement cell?"))
        // Two clickable Leave nodes now exist, and index 1 is taken as the dialog's, so this
        // depends on the order of the semantics tree.
        rule.onAllNodes(hasText("Leave") and hasClickAction())[1].performClick()
        rule.waitUntil(30_000) { rosterStatus(c, college)!!["status"]!!.jsonPrimitive.content == "left" }
    }
}
