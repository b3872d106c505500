/*
 * Schedules a reminder for an activity one hour ahead, tells WorkManager's test driver that the
 * delay has passed, and polls until that work succeeds. It then checks the one posted
 * notification's title. It replays the notification's content intent into MainActivity and expects
 * the deep link built from the activity id. Notification permission and the test WorkManager must
 * both be in place before scheduling, because the reminder is enqueued as unique work named after
 * the id.
 */
package com.fenlelix.onecareer.platform

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui3.scheduleReminder
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.feature.activities.ActivityRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/** A task's reminder fires as a notification whose tap opens the task's link in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ActivityReminderTest {
    @Test
    fun reminderPostsNotificationThatOpensTheTask() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PlatformTestSupport.initWork(app)
        // The reminder time is an ISO-8601 instant one hour from now, so without the test driver
        // the work would stay enqueued for the whole test.
        scheduleReminder(app, ActivityRow(id = "a1", title = "Call Priya", reminderAt = Instant.now().plusSeconds(3600).toString()))

        val work = WorkManager.getInstance(app)
        // single() also checks that scheduling produced exactly one work entry under
        // 'activity-reminder:' plus the id.
        val id = work.getWorkInfosForUniqueWork("activity-reminder:a1").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(id)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds in 50 ms steps; if the deadline passes, the checks below run on
        // whatever has been posted by then.
        while (work.getWorkInfoById(id).get()!!.state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Call Priya", shadowOf(posted).contentTitle)
        // savedIntent is the Intent the PendingIntent wraps, so launching it reproduces a tap
        // without any notification shade.
        val tap = shadowOf(posted.contentIntent).savedIntent
        ActivityScenario.launch<MainActivity>(tap).use {
            it.onActivity { a -> assertEquals("onecareer://open?entity_type=activity&entity_id=a1", a.linkState.value) }
        }
    }
}
