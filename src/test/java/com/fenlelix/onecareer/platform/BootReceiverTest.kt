/*
 * Delivers a boot-completed broadcast straight to BootReceiver.onReceive. It then checks that
 * WorkManager holds exactly one entry under each of three unique work names, which the test
 * WorkManager must be installed first to record.
 */
package com.fenlelix.onecareer.platform

import android.content.Intent
import androidx.work.WorkManager
import com.fenlelix.onecareer.core.platform.BootReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Boot re-arms the poll (now and periodic) and the widget refresh. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @Test
    fun bootEnqueuesPollAndWidgetRefresh() {
        val app = RuntimeEnvironment.getApplication()
        PlatformTestSupport.initWork(app)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val work = WorkManager.getInstance(app)
        for (name in listOf("notification-poller-now", "notification-poller", "oc-widgets")) {
            // The work name is the assertion message, so a failure names the missing or duplicated
            // entry.
            assertEquals(name, 1, work.getWorkInfosForUniqueWork(name).get().size)
        }
    }
}
