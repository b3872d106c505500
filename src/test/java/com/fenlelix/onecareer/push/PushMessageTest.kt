/*
 * Feeds FCM RemoteMessages straight into OneCareerMessagingService and checks what the service
 * posts. A normal message must post a notification whose content intent opens MainActivity on its
 * link. A call message must post a full-screen notification that opens IncomingCallActivity, and
 * Accept there must launch MainActivity with a call deep link and mark the call accepted.
 * Answering the call from another client must close the ringing screen. Every test signs in a new
 * user in signIn first, and that user's uid is sent as user_id in each delivered message.
 */
package com.fenlelix.onecareer.push

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import alumni.ui2.callNotificationId
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.push.OneCareerMessagingService
import com.fenlelix.onecareer.feature.calls.IncomingCallActivity
import com.fenlelix.onecareer.platform.PlatformTestSupport
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/** The device lets the app use full-screen intents (Robolectric's NotificationManager answers no). */
@Implements(NotificationManager::class)
class FullScreenAllowed : ShadowNotificationManager() {
    @Implementation
    fun canUseFullScreenIntent() = true
}

/** Pushes delivered to the messaging service: a notification that opens its link, and a call that rings and is accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowed::class])
class PushMessageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The application is cast to OneCareerApp, so the tests need that Application class
     * configured.
     */
    private val app = RuntimeEnvironment.getApplication() as OneCareerApp
    /**
     * A getter reads the current shadow NotificationManager on each access, not a copy taken at
     * construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var uid: String

    /**
     * Runs before each test: grants notification and full-screen permissions, sets up work, then
     * signs in a fresh user whose id every push carries.
     */
    @Before
    fun signIn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT)
        PlatformTestSupport.initWork(app)
        uid = PlatformTestSupport.signInNewUser(app)
    }

    /**
     * Builds and creates a new service instance for each delivery. user_id is always the signed-in
     * uid; the other pairs are the message's own data.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(OneCareerMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("push@fcm.googleapis.com").setData(mapOf("user_id" to uid, *data)).build())

    @Test
    fun messagePostsNotificationThatOpensItsLink() {
        deliver("notification_id" to "n1", "title" to "Offer received", "body" to "Reply by Friday",
            "link" to "/dashboard/offers/o1", "entity_type" to "offer", "entity_id" to "o1", "kind" to "offer")

        // single() asserts that exactly one notification was posted for the message.
        val posted = notifications.allNotifications.single()
        assertEquals("Offer received", shadowOf(posted).contentTitle)
        // Launches MainActivity with the intent saved in the notification's PendingIntent, as a
        // tap would, and reads the link it received.
        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use {
            it.onActivity { a -> assertEquals("/dashboard/offers/o1", a.linkState.value) }
        }
    }

    /**
     * The POST returns the created rows as a JSON array, and the first row's id names the call.
     */
    private fun newCall() = JSONArray(PlatformTestSupport.http(app, "POST", "/rest/v1/calls", JSONObject().put("callee_id", uid)))
        .getJSONObject(0).getString("id")

    @Test
    fun callMessageRingsAndAcceptOpensTheCall() {
        val callId = newCall()
        deliver("notification_id" to "n2", "title" to "Incoming call", "entity_type" to "call", "entity_id" to callId, "kind" to "call")

        // callNotificationId derives the notification id from the call id, so the ringing
        // notification can be looked up directly.
        val ringing = notifications.getNotification(callNotificationId(callId))
        val screen = shadowOf(ringing.fullScreenIntent).savedIntent
        assertEquals(IncomingCallActivity::class.java.name, screen.component!!.className)

        var opened: Intent? = null
        ActivityScenario.launch<IncomingCallActivity>(screen).use {
            rule.onNodeWithText("Accept").performClick()
            // Accept starts MainActivity asynchronously, so the loop polls for up to 10 seconds.
            // nextStartedActivity consumes each intent, and only one for MainActivity is kept.
            val deadline = System.currentTimeMillis() + 10_000
            while (opened == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                opened = shadowOf(app).nextStartedActivity?.takeIf { i -> i.component?.className == MainActivity::class.java.name }
            }
        }
        // The deep link carries the entity type and call id from the push.
        assertEquals("onecareer://open?entity_type=call&entity_id=$callId", opened!!.dataString)
        // The server row must have changed to "accepted", so Accept did more than open the screen.
        val row = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/calls?select=status&id=eq.$callId", null)).getJSONObject(0)
        assertEquals("accepted", row.getString("status"))
    }

    @Test
    fun ringingScreenClosesWhenTheCallIsAnsweredElsewhere() {
        val callId = newCall()
        // The activity is launched directly from createIntent, with no push, to test only the
        // ringing screen's reaction.
        ActivityScenario.launch<IncomingCallActivity>(IncomingCallActivity.createIntent(app, callId, "Priya", false)).use {
            rule.onNodeWithText("Priya").assertExists()
            // Declining the call through call_answer, outside the activity, stands for the call
            // being answered on another device.
            PlatformTestSupport.http(app, "POST", "/rest/v1/rpc/call_answer", JSONObject().put("p_call", callId).put("p_accept", false))
            var closed = false
            val deadline = System.currentTimeMillis() + 10_000
            while (!closed && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                // Each pass advances the main looper by two seconds, so delayed or periodic checks
                // in the activity get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                it.onActivity { a -> closed = a.isFinishing }
            }
            assertTrue(closed)
        }
    }
}
