/*
 * Starts the in-call service through MeetCallServiceLauncher and replays the intent it sent into a
 * Robolectric service controller. It then checks the foreground notification's title, text,
 * ongoing flag and the link it opens. Stopping also goes through the launcher: its STOP intent,
 * run as a second start command, must stop the service and clear the foreground notification.
 */
package com.fenlelix.onecareer.meet

import android.app.Application
import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import app.meet.MeetCallServiceLauncher
import com.fenlelix.onecareer.feature.meet.MeetCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-call service: a started call runs in the foreground with its ongoing notification, which opens the room; the stop action ends it. */
@RunWith(RobolectricTestRunner::class)
class MeetCallServiceTest {
    @Test
    fun startedCallStaysInTheForegroundUntilStopped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MeetCallServiceLauncher.startCallService(app, "Interview with Acme", false, false, "/meet/0b7d3f1e-2c4a-4e8f-9a6b-1c2d3e4f5a6b", "Priya", true)
        // nextStartedService takes the intent the launcher started, so the service is driven with
        // exactly that intent.
        val started = shadowOf(app).nextStartedService
        val controller = Robolectric.buildService(MeetCallService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Interview with Acme", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Priya", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The room path is URL-encoded into the link parameter, so each / becomes %2F.
        assertEquals("onecareer://open?link=%2Fmeet%2F0b7d3f1e-2c4a-4e8f-9a6b-1c2d3e4f5a6b",
            shadowOf(notification.contentIntent).savedIntent.data.toString())

        MeetCallServiceLauncher.stopCallService(app)
        val stop = shadowOf(app).nextStartedService
        assertEquals("oc.meet.STOP", stop.action)
        // Start ids 1 and 2 follow the order in which the two commands are delivered.
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(shadowOf(service).lastForegroundNotification)
    }
}
