/*
 * Callable that redraws every widget through WidgetScheduler.refreshWidgets using its stored
 * context.
 */
package app.attachments

import android.content.Context

class WidgetRefreshJob(private val context: Context) {
    suspend operator fun invoke() = WidgetScheduler.refreshWidgets(context)
}
