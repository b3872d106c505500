/*
 * Drives the whole app UI under Robolectric against a signed-in container and server-side rows to
 * check the Grow hub's Events. Each test seeds rows with SQL through seed or the container's rest
 * client. It then renders MainScreen inside AppTheme, with the container provided through
 * StoreHolder.store, and taps through Grow to Events & contests. waitFor and scrollTo poll the
 * semantics tree for up to 30 seconds, so the tests tolerate data that loads asynchronously. The
 * first test checks the attention badge and the listing; the second forces an online network
 * state, registers for a zero-capacity event and reads the registration status back from the
 * server.
 */
package com.fenlelix.onecareer.grow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

/** Grow hub's Events: an upcoming registration badges Grow, the hub lists Events, its screen lists the event. */
@RunWith(RobolectricTestRunner::class)
class EventsHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls until at least one node matches; waitUntil throws if 30 seconds pass first, which
     * fails the test.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Events seeded by other tests may come first: scrolls the list until [matcher] shows. */
    private fun scrollTo(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }

    @Test
    fun upcomingRegistrationBadgesGrowAndOpensFromTheHub() {
        // Gives WorkManager a test instance before the app is composed, so the app's WorkManager
        // use works under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime in the address gives each run a fresh account, so registrations from
        // earlier runs don't count toward this user's badge.
        val c = StandIn.signedInContainer("events-${System.nanoTime()}@example.com")
        val hackathon = UUID.randomUUID()
        // Both titles carry the hackathon id, so the later text matches find this run's events
        // among any others; the two rows start within hours, and only the first gets a
        // registration.
        seed(
            "insert into public.events (id, kind, title, starts_at, ends_at) values " +
                "(:'id', 'hackathon', 'Campus hackathon ' || :'id', now() + interval '1 hour', now() + interval '3 hours'), " +
                "(gen_random_uuid(), 'talk', 'Design talk ' || :'id', now() + interval '2 hours', now() + interval '3 hours')",
            "id" to hackathon.toString(),
        )
        // Registers the user for the hackathon only, through the container's rest client, before
        // the UI is built.
        runBlocking { c.restClient().insert("event_registrations", SupabaseRestClient.params("event_id" to hackathon.toString())) }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Only the event the user registered for counts.
        waitFor(hasContentDescription("Grow, 1 need attention"))
        rule.onNodeWithContentDescription("Grow, 1 need attention").performClick()
        waitFor(hasText("Events & contests"))
        rule.onNodeWithText("Events & contests").performScrollTo().performClick()
        // Both matchers must hold on one node, so the registered label has to sit on the
        // hackathon's own row; the talk is checked next only to be listed.
        scrollTo(hasText("Campus hackathon $hackathon", substring = true) and hasText("You're registered", substring = true))
        scrollTo(hasText("Design talk $hackathon", substring = true))
    }

    @Test
    fun registeringForAFullEventPutsTheUserOnTheWaitlist() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("waitlist-${System.nanoTime()}@example.com")
        // Registering needs the network: the system reports one with internet.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // An internet-capable capabilities object, handed below to every network callback the
        // shadow ConnectivityManager holds.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Its result is unused; it runs before the loop, which reaches only callbacks already
        // registered on the shadow manager.
        c.network.isOnline()
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        val event = UUID.randomUUID()
        // Capacity 0 makes the event full before anyone registers, so the registration has to land
        // on the waitlist.
        seed("insert into public.events (id, title, starts_at, ends_at, capacity) values (:'id', 'Full fair ' || :'id', now() + interval '30 minutes', now() + interval '2 hours', 0)", "id" to event.toString())
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow"))
        rule.onNodeWithContentDescription("Grow").performClick()
        waitFor(hasText("Events & contests"))
        rule.onNodeWithText("Events & contests").performScrollTo().performClick()
        scrollTo(hasText("Full fair $event"))
        rule.onNodeWithText("Full fair $event").performClick()
        // hasClickAction keeps plain text reading Register from matching.
        waitFor(hasText("Register") and hasClickAction())
        rule.onNode(hasText("Register") and hasClickAction()).performClick()
        // The sponsor-consent text shows the registration sheet is open; the sheet has a second
        // Register button, and onLast takes that one as the confirm.
        waitFor(hasText("Let the sponsors see my profile"))
        rule.onAllNodes(hasText("Register") and hasClickAction()).onLast().performClick()
        waitFor(hasText("The event is full \u2014 you're on the waitlist. We'll tell you if a place opens."))
        // A PostgREST-style filter limits rows to this event; single() fails unless exactly one
        // registration came back.
        val rows = runBlocking { c.restClient().selectRows("event_registrations", "select=status&event_id=eq.$event") }
        assertEquals("waitlisted", rows.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
    }
}
