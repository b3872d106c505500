/*
 * A Glance widget whose constructor value chooses the number passed to GradeResult: 0 passes 0, 1
 * passes 2, 2 passes 3, and any other value passes 5. Every branch loads the stored snapshot again
 * each time the widget renders, so the content shows what the store holds at update time.
 */
package app.attachments

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.fenlelix.onecareer.core.platform.WidgetSnapshotStore

class WidgetSnapshotWorker(private val variant: Int) : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Any value outside 0 to 2, including the 3 that refreshWidgets uses, falls through to the
        // else branch, so GradeResult receives 5.
        when (variant) {
            0 -> {
                val snapshot = WidgetSnapshotStore.load(context)
                provideContent { GradeResult(context, snapshot, 0) }
            }
            1 -> {
                val snapshot = WidgetSnapshotStore.load(context)
                provideContent { GradeResult(context, snapshot, 2) }
            }
            2 -> {
                val snapshot = WidgetSnapshotStore.load(context)
                provideContent { GradeResult(context, snapshot, 3) }
            }
            else -> {
                val snapshot = WidgetSnapshotStore.load(context)
                provideContent { GradeResult(context, snapshot, 5) }
            }
        }
    }
}
