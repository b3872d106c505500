package app.resume

import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Two callbacks sharing one class, chosen by [kind]:
 *
 *  - 0: draws onto a [Canvas] through a `(Canvas, Float?, Float) -> Unit` callback, passing the
 *    layouter's left edge and [offset];
 *  - any other value: unless cancelled, reports the size of a page list and [offset] to an
 *    `(Int, Float) -> Unit` callback.
 */
internal class DrawOrReportAction(
    private val offset: Float,
    private val kind: Int,
    /** The draw callback for kind 0, the cancellation flag otherwise. */
    private val callbackOrCancelled: Any,
    /** The [PdfTextLayouter] for kind 0, the page-count callback otherwise. */
    private val layouterOrCallback: Any,
) : Function1<Any?, Unit> {
    /**
     * value must be a Canvas for kind 0 and a List otherwise. Any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val canvas = value as Canvas
                // The left edge is read from the layouter at draw time, not when this action is
                // built.
                val left = (layouterOrCallback as PdfTextLayouter).left
                @Suppress("UNCHECKED_CAST")
                val cb = callbackOrCancelled as Function3<Canvas, Float?, Float, Unit>
                cb.invoke(canvas, left, offset)
            }
            else -> {
                val pages = value as List<*>
                // Once the flag is set, the page count is dropped and the callback is never
                // called.
                if (!(callbackOrCancelled as AtomicBoolean).get()) {
                    @Suppress("UNCHECKED_CAST")
                    val cb2 = layouterOrCallback as (Int, Float) -> Unit
                    cb2.invoke(pages.size, offset)
                }
            }
        }
    }
}
