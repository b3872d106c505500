/*
 * Re-arms background work after a reboot or an update of this app: queues an immediate
 * notification poll, registers the periodic poll and calls WidgetScheduler.schedulePeriodic. Other
 * broadcast actions are ignored.
 */
package com.fenlelix.onecareer.core.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.attachments.WidgetScheduler

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                NotificationPoller.enqueue(context)
                NotificationPoller.reschedule(context)
                WidgetScheduler.schedulePeriodic(context)
            }
        }
    }
}
