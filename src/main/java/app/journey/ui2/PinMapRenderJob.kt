/*
 * Acts as a pointer-input block. Each run builds a tap-mode PinTapHandler from the stored layout,
 * scale, pin keys and three callbacks, and hands it to detectTapGestures as the tap listener.
 */
package app.journey.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class PinMapRenderJob(
    private val data: ExamContext,
    private val scale: Float,
    private val pinKeys: Map<String, *>,
    private val onFirstHit: (String) -> Unit,
    private val onSecondHit: (Int?) -> Unit,
    private val onThirdHit: (String) -> Unit,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(host: PointerInputScope) {
        val handler = PinTapHandler(data, scale, pinKeys, onFirstHit, onSecondHit, onThirdHit)
        host.detectTapGestures(onTap = handler)
    }
}
