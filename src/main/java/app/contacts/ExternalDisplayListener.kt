/*
 * Reports a "multi_display" event to the sink whenever a display is added, with a count of
 * displays; removals and changes are ignored.
 */
package app.contacts

import android.content.Context
import android.hardware.display.DisplayManager
import androidx.compose.runtime.State
import android.view.Display

internal class ExternalDisplayListener(
    private val sink: State<SnapshotSink>,
    private val context: Context,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {
        // With no DisplayManager the count falls back to 1, the built-in display alone.
        val manager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // The built-in display plus every presentation display other than the default one
        val displays = if (manager != null) {
            1 + manager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
                .count { display -> display.displayId != Display.DEFAULT_DISPLAY }
        } else 1
        // For example, one presentation display with a non-default id gives displays = 2; this
        // path uses attach, not the record call that emit makes.
        sink.value.attach(IntegrityEvent("multi_display", 0L,
            mapOf("reason" to "external_display",
                  "displays" to displays)))
    }
    override fun onDisplayRemoved(displayId: Int) {}
    override fun onDisplayChanged(displayId: Int) {}
}
