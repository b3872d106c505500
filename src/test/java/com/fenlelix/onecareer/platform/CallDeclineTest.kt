/*
 * Signs a fresh user in, creates a call row addressed to that user through REST, then broadcasts
 * the decline action with the row id to the app's own package. The status change completes
 * asynchronously, so the test re-reads the row's status until it leaves 'ringing' and then expects
 * 'declined'.
 */
package com.fenlelix.onecareer.platform

import android.content.Intent
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.feature.calls.CallActionReceiver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Decline on a ringing call's notification answers the stand-in's call row as declined. */
@RunWith(RobolectricTestRunner::class)
class CallDeclineTest {
    @Test
    fun declineAnswersTheCallAsDeclined() {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        val uid = PlatformTestSupport.signInNewUser(app)
        // The Prefer: return=representation header makes the insert return the created rows as a
        // JSON array, so element 0 carries the server-generated id.
        val callId = JSONArray(PlatformTestSupport.http(app, "POST", "/rest/v1/calls", JSONObject().put("callee_id", uid)))
            .getJSONObject(0).getString("id")

        app.sendBroadcast(Intent("oc.calls.DECLINE").setPackage(app.packageName).putExtra("oc_call_id", callId))
        // Running the main looper's queued tasks is what delivers the broadcast to the receiver
        // for this action.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        var status = ""
        // Polls up to 50 times at 100 ms, about five seconds; a status still 'ringing' after that
        // fails the assertion.
        for (i in 1..50) {
            status = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/calls?select=status&id=eq.$callId", null))
                .getJSONObject(0).getString("status")
            if (status != "ringing") break
            Thread.sleep(100)
        }
        assertEquals("declined", status)
    }
}
