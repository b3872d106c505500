/*
 * Walks a rostered student through campus placement in the Grow hub. The student registers for an
 * open drive, withdraws, then accepts an existing offer, and each step's stored status is read
 * back with status. Before composing, the test tells the app's network callbacks that an internet
 * connection is up. It seeds two open drives and one completed drive that already holds an offered
 * registration. The steps run on one screen in a fixed order: Withdraw appears only after Register
 * succeeds, and Accept offer is used last.
 */
package com.fenlelix.onecareer.campus

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** Grow hub's Campus placement: a student on the college's roster sees its drives, registers for one, withdraws, and accepts an offer. */
// A tall screen: the drives' buttons stay above the snackbar.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CampusPlacementTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 000 ms until a matching node exists.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads this student's registration for drive; single() fails on zero or several rows, and !!
     * fails if status is absent.
     */
    private fun status(c: app.data.remote.AppContainer, drive: String) =
        runBlocking { c.restClient().selectRows("placement_registrations", "select=status&drive_id=eq.$drive") }
            .jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content

    @Test
    fun studentOnTheRosterRegistersForADriveFromTheGrowHub() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The tag makes the e-mail domain and the college name unique to this run.
        val tag = System.nanoTime().toString()
        val email = "student-$tag@college-$tag.example.edu"
        val c = StandIn.signedInContainer(email)
        // Registering needs the network: the system reports one with internet.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object whose only added capability is NET_CAPABILITY_INTERNET.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // This call comes before the callbacks are read, so any callback the network object
        // registers is in the list that the next line walks.
        c.network.isOnline()
        // Each registered callback is told that the active network now has internet;
        // activeNetwork!! fails if Robolectric reports none.
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        val college = UUID.randomUUID().toString()
        // The drive and offer ids are fixed here so that status can query them later.
        val drive = UUID.randomUUID().toString()
        val offer = UUID.randomUUID().toString()
        // Acme closes in 3 days and lists CSE, the student's branch. Globex closes in 5 days with
        // an empty branch list. Initech is completed and holds the student's offered registration
        // with offer_ctc 900000, which Accept offer acts on.
        seed(
            "insert into public.organisations (id, name, kind, email_domains) values (:'org', 'College ' || :'tag', 'institute', array['college-' || :'tag' || '.example.edu']);" +
                "insert into public.placement_roster (org_id, user_id, branch, cgpa) select :'org', id, 'CSE', 8.2 from auth.users where email = :'email';" +
                "insert into public.placement_drives (id, org_id, company_name, title, registration_closes, branches) values " +
                "(:'drive', :'org', 'Acme', 'Acme SDE drive', now() + interval '3 days', array['CSE']), " +
                "(gen_random_uuid(), :'org', 'Globex', 'Globex analyst drive', now() + interval '5 days', '{}');" +
                "insert into public.placement_drives (id, org_id, company_name, title, status) values (:'offer', :'org', 'Initech', 'Initech drive', 'completed');" +
                "insert into public.placement_registrations (drive_id, user_id, status, offer_ctc) select :'offer', id, 'offered', 900000 from auth.users where email = :'email';",
            "org" to college, "tag" to tag, "email" to email, "drive" to drive, "offer" to offer,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow"))
        rule.onNodeWithContentDescription("Grow").performClick()
        waitFor(hasText("Campus placement"))
        rule.onNodeWithText("Campus placement").performScrollTo().performClick()
        // Acme's title showing means the drives have loaded, so Globex is asserted at once.
        waitFor(hasText("Acme SDE drive"))
        rule.onNodeWithText("Globex analyst drive").assertExists()
        // [0] takes the first Register button, and the status(c, drive) check below confirms it
        // was Acme's.
        rule.onAllNodes(hasText("Register") and hasClickAction())[0].performClick()
        waitFor(hasText("Registered for the drive."))
        assertEquals("registered", status(c, drive))
        waitFor(hasText("Withdraw") and hasClickAction())
        // The Withdraw button is scrolled into view because the tall screen still may not show
        // every row.
        rule.onNode(hasText("Withdraw") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Registration withdrawn."))
        assertEquals("withdrawn", status(c, drive))
        // Initech's offered registration is the only offer seeded, so a single Accept offer node
        // is expected.
        rule.onNode(hasText("Accept offer") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Congratulations! Your placement is recorded."))
        // The offer's own registration row now reads accepted.
        assertEquals("accepted", status(c, offer))
    }
}
