/*
 * Bundles two unrelated callbacks in one function object, picked by the constructor used. Kind 0
 * draws finished and in-progress strokes onto a DrawScope. Kind 1 copies a ByteBuffer into a
 * channel under a running byte budget. The untyped store and source fields are cast back inside
 * invoke, so an argument of the wrong type fails with a ClassCastException.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

/**
 * The primary constructor is private, so kind always matches the types of store and source; only
 * the two constructors below set them.
 */
class StrokeRenderer private constructor(
    private val kind: Int,
    private val store: Any,
    private val source: Any,
    // Byte budget for kind 1; packed draw color for kind 0.
    private val thresholdBytes: Long,
) : (Any) -> Unit {

    /**
     * invoke reads and advances written, so all renderers built with one LongRef share one budget.
     */
    constructor(thresholdBytes: Long, written: Ref.LongRef, channel: WritableByteChannel) :
        this(1, written, channel, thresholdBytes)

    constructor(strokes: SnapshotStateList<List<Offset>>, currentStroke: MutableState<List<Offset>>, color: Long) :
        this(0, strokes, currentStroke, color)

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val scope = it as DrawScope
                // The in-progress stroke goes last, so it is drawn on top of the finished ones.
                val entireList =
                    listOf((source as MutableState<*>).value as List<Offset>)
                val groupedByIndex = (store as SnapshotStateList<List<Offset>>) + entireList
                // Strokes with a single point are skipped; each remaining stroke
                // is drawn as one open path.
                val polylines = ArrayList<List<Offset>>()
                for (point in groupedByIndex) {
                    // A one-point stroke has no segment to draw. Dropping empty strokes here also
                    // keeps points[0] from failing.
                    if (point.size > 1) {
                        polylines.add(point)
                    }
                }
                for (points in polylines) {
                    val path = Path()
                    val first = points[0]
                    path.moveTo(
                        first.x,
                        first.y,
                    )
                    for (pt in points.drop(1)) {
                        val x = pt.x
                        val y = pt.y
                        path.lineTo(x, y)
                    }
                    val style =
                        Stroke(
                            width = 6f,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                        )
                    scope.drawPath(
                        path = path,
                        color = Color(thresholdBytes.toULong()),
                        style = style,
                    )
                }
            }
            else -> {
                val buffer = it as ByteBuffer
                val num = (store as Ref.LongRef).element
                // Write at most the remaining byte budget.
                val newlineCost = thresholdBytes - num
                val length = buffer.remaining().toLong()
                val channel = source as WritableByteChannel
                // Example: with a budget of 100, 90 already written and 25 bytes remaining,
                // newlineCost is 10. Only those 10 bytes are written, the counter reaches 100, and
                // the other 15 stay in the buffer.
                if (newlineCost < length) {
                    val savedLimit = buffer.limit()
                    buffer.limit(buffer.position() + newlineCost.toInt())
                    // channel.write may write fewer bytes than asked, so the loop runs until the
                    // narrowed window is empty.
                    while (buffer.hasRemaining()) {
                        channel.write(buffer)
                    }
                    // Restoring the old limit leaves the unwritten tail readable from the new
                    // position.
                    buffer.limit(savedLimit)
                    store.element += newlineCost
                } else {
                    // The whole buffer fits in the budget, so the counter advances by the sum of
                    // the actual writes.
                    var writeCount = 0L
                    while (buffer.hasRemaining()) {
                        val res = channel.write(buffer)
                        writeCount += res.toLong()
                    }
                    store.element += writeCount
                }
            }
        }
    }
}
