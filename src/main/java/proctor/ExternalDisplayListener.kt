/*
 * Reports a multi_display event through RecordingUi whenever a display is added, counting the
 * current screen plus every presentation-category display other than the default one; display
 * removals and changes are ignored.
 */
package proctor

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

private class ExternalDisplayListener(
    private val context: Context,
    private val sink: L0.b0_2<ProctorRecorder>,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // count = 1 (this screen) + any other presentation-capable display.
        val count = 1 + (dm?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.count { it.displayId != Display.DEFAULT_DISPLAY } ?: 0)
        // The count is taken when the display is added, so one external monitor gives displays =
        // 2, and a missing DisplayManager gives 1.
        RecordingUi.dispatchEvent(
            sink,
            "multi_display",
            0L,
            mapOf(
                "reason" to "external_display",
                "displays" to count,
            ),
        )
    }

    override fun onDisplayRemoved(displayId: Int) = Unit
    override fun onDisplayChanged(displayId: Int) = Unit
}
