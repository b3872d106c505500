package com.fenlelix.onecareer.platform

import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.push.PushTokenSync
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A new push token is registered on the stand-in for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncTest {
    @Test
    fun newTokenIsRegisteredForTheUser() {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        val uid = PlatformTestSupport.signInNewUser(app)
        runBlocking { PushTokenSync.register(app, "token-$uid") }
        val rows = JSONArray(PlatformTestSupport.http(app, "GET", "/rest/v1/push_tokens?select=token,user_id", null))
        assertEquals(1, rows.length())
        assertEquals("token-$uid", rows.getJSONObject(0).getString("token"))
    }
}
