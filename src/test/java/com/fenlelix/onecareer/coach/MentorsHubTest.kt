/*
 * Drives the signed-in shell under Robolectric to Grow's Mentors screen and checks both what it
 * shows and the rows that end up in the booking, note and review tables. Each test first builds a
 * signed-in container for a fresh e-mail with signedInOnline. It then seeds mentors, slots or
 * bookings through seed, opens the screen with openMentors, and reads rows back through the
 * container's REST client. signedInOnline has to run first, because openMentors composes the shell
 * around the container it returns. The nanoTime tags keep seeded names unique, so matchers never
 * hit rows left by earlier runs.
 */
package com.fenlelix.onecareer.coach

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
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

/** Grow hub's Mentors: a session is requested in a mentor's slot from Find (without a time the server's refusal shows); the verified mentors are listed, a past request reads as expired, a request to the user as a mentor waits under Mentoring, a note added to the user's session and a completed session's rating are saved. */
@RunWith(RobolectricTestRunner::class)
class MentorsHubTest {
    /**
     * The rule hosts content in a bare ComponentActivity, so openMentors has to compose the whole
     * shell itself with setContent.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Scrolls the first scrollable node until one matching [matcher] is shown. While the target
     * isn't there yet, performScrollToNode throws, and runCatching turns that into false, so the
     * predicate handed to await always answers with a Boolean instead of failing the test.
     */
    private fun scrollTo(matcher: SemanticsMatcher) =
        rule.await("$matcher") { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }

    /** A signed-in container for [me] whose system reports a network with internet (saving needs it). */
    private fun signedInOnline(me: String): app.data.remote.AppContainer {
        // Runs before the container or the shell exists, so any work they enqueue goes to the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer(me)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object carrying only NET_CAPABILITY_INTERNET, handed to the callbacks
        // below as the active network's capabilities.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // The result is discarded. The call is made before the loop below, because that loop only
        // reaches callbacks that are already registered with the ConnectivityManager.
        c.network.isOnline()
        // Tells every registered callback that the active network now has internet. The non-null
        // assertion on activeNetwork throws if Robolectric reports no active network.
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        return c
    }

    /** Shows the signed-in shell and opens Grow's Mentors. */
    private fun openMentors(c: app.data.remote.AppContainer) {
        // A compose rule allows setContent only once per test, so each test opens the screen
        // through this single call.
        rule.setContent {
            // The shell reads the same container through StoreHolder.store that the test later
            // queries, so the UI's writes and the assertions see the same user.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Polls until the bottom bar has composed its Grow item. Clicking through
        // onNodeWithContentDescription before then would fail.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Grow").performClick()
        rule.waitFor("Mentors")
        // The Mentors entry may sit below the fold of Grow's hub, so it is scrolled into view
        // before the click.
        rule.onNode(hasText("Mentors") and hasClickAction()).performScrollTo().performClick()
    }

    @Test
    fun findRequestsASessionInOneOfTheMentorsSlots() {
        // A fresh user for each run. The booking query at the end has no user filter and expects
        // exactly one row.
        val me = "mentee-${System.nanoTime()}@example.com"
        val c = signedInOnline(me)
        val tag = System.nanoTime().toString()
        // Three days ahead and cut to the hour, so 14:37:12.5 becomes 14:00:00. The slot then
        // matches the minute-level label the picker shows, and it compares equal after the round
        // trip through timestamptz.
        val at = Instant.now().plus(3, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS)
        // One statement chains CTEs: it inserts a user, a verified mentor profile for that user
        // named with the tag, and one slot at [at]. :'tag' and :'at' are filled from the named
        // pairs after the SQL.
        seed(
            "with u as (insert into auth.users (email) values ('priya-' || :'tag' || '@example.com') returning id), " +
                "p as (insert into public.mentor_profiles (user_id, name, headline, topics, verified) " +
                "select id, 'Priya Nair ' || :'tag', 'Design lead', '{design}', true from u returning user_id) " +
                "insert into public.mentor_slots (mentor_id, starts_at) select user_id, :'at'::timestamptz from p",
            "tag" to tag, "at" to at.toString(),
        )
        openMentors(c)
        // The seeded profile is verified, and its list row is matched by the name followed by ✓.
        scrollTo(hasText("Priya Nair $tag ✓"))
        // Sent with no time picked, the request is refused by the server and the screen says why.
        rule.onNode(hasText("Priya Nair $tag ✓") and hasClickAction()).performClick()
        rule.waitFor("Pick a time")
        rule.onNode(hasText("Send request") and hasClickAction()).performClick()
        // The screen shows the database's own not-null error for mentor_bookings.starts_at, so
        // this exact wording has to match the server's message.
        rule.waitFor("Null value in column \"starts_at\" of relation \"mentor_bookings\" violates not-null constraint")
        // Reopens the request sheet on the same mentor. This time a slot is picked before sending.
        rule.onNode(hasText("Priya Nair $tag ✓") and hasClickAction()).performClick()
        rule.waitFor("Pick a time")
        // The slot chip is found by its label in the device's zone, using the pattern EEE d MMM,
        // HH:mm. For example, 09:00 UTC in a UTC+5:30 zone reads as 14:30, so the lookup has to
        // use the same zone as the screen.
        rule.onNode(hasText(at.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")))).performClick()
        // The message field is found by the label text it shows while empty, and its contents are
        // replaced.
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextReplacement("Moving from research to design")
        rule.onNode(hasText("Send request") and hasClickAction()).performClick()
        rule.waitFor("Request sent")
        rule.onNode(hasText("My sessions") and hasClickAction()).performClick()
        rule.waitFor("Priya Nair $tag · design")
        rule.waitFor("Requested")
        // single() fails if the refused first attempt left a booking row behind, so this also
        // checks that the refusal stored nothing.
        val row = runBlocking { c.restClient().selectRows("mentor_bookings", "select=starts_at,message,status") }.jsonArray.single().jsonObject
        // Both sides are compared as Instants, so the check doesn't depend on which offset the
        // server writes the timestamp in.
        assertEquals(at, OffsetDateTime.parse(row["starts_at"]!!.jsonPrimitive.content).toInstant())
        assertEquals("Moving from research to design", row["message"]!!.jsonPrimitive.content)
    }

    @Test
    fun findListsMentorsAndSessionsTakeANoteAndARating() {
        val me = "mentee-${System.nanoTime()}@example.com"
        val c = signedInOnline(me)
        val tag = System.nanoTime().toString()
        // Seeds two verified mentors and four bookings. The user is the mentee of an upcoming
        // request with the first mentor, a completed session two days back with the second, and a
        // plain request one day back with the second. A fourth booking makes the user the mentor,
        // with the first mentor as mentee.
        seed(
            "with u as (insert into auth.users (email) values ('meera-' || :'tag' || '@example.com'), ('arjun-' || :'tag' || '@example.com') returning id, email) " +
                "insert into public.mentor_profiles (user_id, name, headline, topics, verified) " +
                "select id, case when email like 'meera-%' then 'Meera Rao ' else 'Arjun Das ' end || :'tag', 'Product lead', '{product}', true from u; " +
                "insert into public.mentor_bookings (mentor_id, mentee_id, topic, starts_at) " +
                "select u.id, (select id from auth.users where email = :'me'), 'Switching to product', now() + interval '2 days' " +
                "from auth.users u where u.email = 'meera-' || :'tag' || '@example.com'; " +
                "insert into public.mentor_bookings (mentor_id, mentee_id, topic, starts_at, status) " +
                "select u.id, (select id from auth.users where email = :'me'), 'Mock interview', now() - interval '2 days', 'completed' " +
                "from auth.users u where u.email = 'arjun-' || :'tag' || '@example.com'; " +
                "insert into public.mentor_bookings (mentor_id, mentee_id, topic, starts_at) " +
                "select u.id, (select id from auth.users where email = :'me'), 'Portfolio review', now() - interval '1 day' " +
                "from auth.users u where u.email = 'arjun-' || :'tag' || '@example.com'; " +
                "insert into public.mentor_bookings (mentor_id, mentee_id, topic, starts_at) " +
                "select (select id from auth.users where email = :'me'), u.id, 'Career chat', now() + interval '1 day' " +
                "from auth.users u where u.email = 'meera-' || :'tag' || '@example.com'",
            "tag" to tag, "me" to me,
        )
        openMentors(c)
        // Mentors seeded by earlier runs may come first: scrolls the list until each shows.
        scrollTo(hasText("Meera Rao $tag ✓"))
        // Scrolling is done per mentor, because one may be reached only after the other when many
        // earlier profiles precede them.
        scrollTo(hasText("Arjun Das $tag ✓"))
        rule.onNode(hasText("My sessions") and hasClickAction()).performClick()
        // The list keeps the Find tab's scroll: scrolls back to Meera's upcoming session, which leads.
        scrollTo(hasText("Meera Rao $tag · Switching to product"))
        // Requested is the status text of the upcoming booking, which was seeded without a status.
        rule.waitFor("Requested")
        // onFirst takes the first Notes button in list order, which belongs to the leading
        // upcoming session.
        rule.onAllNodes(hasText("Notes") and hasClickAction()).onFirst().performClick()
        rule.waitFor("No notes yet. Private notes are only for you.")
        // Only one editable field is on screen at this point. onNode would throw if the bare
        // hasSetTextAction matcher found more than one.
        rule.onNode(hasSetTextAction()).performTextReplacement("Ask about PM interviews")
        rule.onNode(hasText("Save note") and hasClickAction()).performClick()
        rule.waitFor("Note saved")
        // A request whose start has passed reads as expired.
        scrollTo(hasText("Expired"))
        // Only the completed session offers a rating.
        scrollTo(hasText("Rate"))
        // Rate opens a choice of values, and 4 is picked. The reviews query below expects exactly
        // that number.
        rule.onNode(hasText("Rate") and hasClickAction()).performClick()
        rule.onNode(hasText("4") and hasClickAction()).performClick()
        rule.onNode(hasText("Send rating") and hasClickAction()).performClick()
        rule.waitFor("Thanks for rating")
        // The request made to the user as a mentor waits in the Mentoring tab, not in My sessions.
        rule.onNode(hasText("Mentoring (1)") and hasClickAction()).performClick()
        // In this tab the row names the mentee by e-mail, followed by the topic.
        rule.waitFor("meera-$tag@example.com · Career chat")
        // Filtered to the current user's id as reviewer, and single() then requires exactly one
        // rating.
        val rating = runBlocking { c.restClient().selectRows("mentor_reviews", "select=rating&reviewer_id=eq.${c.authRepository.currentUserId()}") }.jsonArray
        assertEquals(4, rating.single().jsonObject["rating"]!!.jsonPrimitive.int)
        // There is no filter here, so the note saved for the fresh user has to be the only row
        // returned.
        val notes = runBlocking { c.restClient().selectRows("mentor_notes", "select=body,shared") }.jsonArray
        assertEquals("Ask about PM interviews", notes.single().jsonObject["body"]!!.jsonPrimitive.content)
    }
}
