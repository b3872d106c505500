/*
 * Runs the NotificationPoller worker directly three times for a signed-in user. The first run
 * comes before any rows exist. Eleven rows are then inserted, one of them of kind 'call', and the
 * second run posts eight notifications. A third run leaves the count at eight, so rows already
 * handled are not posted again.
 */
package com.fenlelix.onecareer.platform

import android.Manifest
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.platform.NotificationPoller
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The poller seeds its cursor, then posts at most 8 of the stand-in's new notifications, once. */
@RunWith(RobolectricTestRunner::class)
class NotificationPollerTest {
    @Test
    fun postsUpToEightNewNotificationsOnce() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as OneCareerApp
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PlatformTestSupport.initWork(app)
        PlatformTestSupport.signInNewUser(app)
        val manager = app.getSystemService(NotificationManager::class.java)
        // Each call builds a new worker instance, so whatever carries over between runs has to
        // live outside the instance.
        fun poll() = runBlocking { TestListenableWorkerBuilder<NotificationPoller>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), poll()) // first run only seeds the cursor
        // Sleeps 1.1 s so the rows inserted next are created more than a second after the first
        // run.
        Thread.sleep(1100)
        for (i in 1..10) PlatformTestSupport.http(app, "POST", "/rest/v1/notifications", JSONObject().put("title", "Note $i"))
        PlatformTestSupport.http(app, "POST", "/rest/v1/notifications", JSONObject().put("title", "Ring").put("kind", "call"))
        // Inserting rows posts nothing by itself; only a poll run does.
        assertEquals(0, shadowOf(manager).allNotifications.size)

        assertEquals(ListenableWorker.Result.success(), poll())
        assertEquals(8, shadowOf(manager).allNotifications.size)
        assertEquals(ListenableWorker.Result.success(), poll())
        assertEquals(8, shadowOf(manager).allNotifications.size)
    }
}
