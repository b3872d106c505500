/*
 * Binds a Glance app widget receiver to a GlanceWidgetFactory instance built with argument 2. It
 * mirrors the other three receivers.
 */
package com.fenlelix.onecareer.core.platform

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.attachments.WidgetSnapshotWorker as GlanceWidgetFactory

class OfferWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GlanceWidgetFactory(2)
}
