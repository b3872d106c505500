/*
 * Binds a Glance app widget receiver to a GlanceWidgetFactory instance built with argument 0. The
 * sibling receivers use the same factory with 1, 2 and 3.
 */
package com.fenlelix.onecareer.core.platform

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.attachments.WidgetSnapshotWorker as GlanceWidgetFactory

/** Glance widgets — Interviews / Jobs / Offers / Today. */
class InterviewWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GlanceWidgetFactory(0)
}
