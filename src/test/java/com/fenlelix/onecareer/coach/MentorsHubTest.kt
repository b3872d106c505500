package com.fenlelix.onecareer.coach

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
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

/** Grow hub's Mentors: the verified mentors are listed, and a note added to the user's session is saved. */
@RunWith(RobolectricTestRunner::class)
class MentorsHubTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun findListsMentorsAndASessionTakesANote() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val me = "mentee-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(me)
        // Saving needs the network: the system reports one with internet.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        c.network.isOnline()
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        val tag = System.nanoTime().toString()
        seed(
            "with u as (insert into auth.users (email) values ('meera-' || :'tag' || '@example.com'), ('arjun-' || :'tag' || '@example.com') returning id, email) " +
                "insert into public.mentor_profiles (user_id, name, headline, topics, verified) " +
                "select id, case when email like 'meera-%' then 'Meera Rao' else 'Arjun Das' end, 'Product lead', '{product}', true from u; " +
                "insert into public.mentor_bookings (mentor_id, mentee_id, topic, starts_at) " +
                "select u.id, (select id from auth.users where email = :'me'), 'Switching to product', now() + interval '2 days' " +
                "from auth.users u where u.email = 'meera-' || :'tag' || '@example.com'",
            "tag" to tag, "me" to me,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Grow").performClick()
        rule.waitFor("Mentors")
        rule.onNode(hasText("Mentors") and hasClickAction()).performClick()
        rule.waitFor("Meera Rao ✓")
        rule.waitFor("Arjun Das ✓")
        rule.onNode(hasText("My sessions") and hasClickAction()).performClick()
        rule.waitFor("Meera Rao · Switching to product")
        rule.onNode(hasText("Notes") and hasClickAction()).performClick()
        rule.waitFor("No notes yet. Private notes are only for you.")
        rule.onNode(hasSetTextAction()).performTextReplacement("Ask about PM interviews")
        rule.onNode(hasText("Save note") and hasClickAction()).performClick()
        rule.waitFor("Note saved")
        val notes = runBlocking { c.restClient().selectRows("mentor_notes", "select=body,shared") }.jsonArray
        assertEquals("Ask about PM interviews", notes.single().jsonObject["body"]!!.jsonPrimitive.content)
    }
}
