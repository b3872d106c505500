/*
 * Signs a fresh user in, builds and creates OneCareerMessagingService through Robolectric, and
 * passes its onNewToken a token made from the user id. Registration reaches the backend
 * asynchronously, so the test re-reads push_tokens until a row appears, then expects exactly one
 * row holding that token.
 */
package com.fenlelix.onecareer.platform

import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.push.OneCareerMessagingService
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A new push token, handed to the messaging service, is registered on the stand-in for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncTest {
    @Test
    fun newTokenIsRegisteredForTheUser() {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        val uid = PlatformTestSupport.signInNewUser(app)
        Robolectric.buildService(OneCareerMessagingService::class.java).create().get().onNewToken("token-$uid")
        var rows = JSONArray()
        // Up to 50 reads 100 ms apart; the query has no user filter, so the count covers every row
        // this user's token is allowed to read.
        for (i in 1..50) {
            rows = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/push_tokens?select=token,user_id", null))
            if (rows.length() > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, rows.length())
        assertEquals("token-$uid", rows.getJSONObject(0).getString("token"))
    }
}
