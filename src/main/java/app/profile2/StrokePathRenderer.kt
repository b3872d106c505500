/*
 * Rasterises freehand strokes into a tightly cropped bitmap and compresses it with
 * BitmapCompressor. All points are flattened to find a bounding box padded by 12 px on each side.
 * Strokes are then redrawn shifted so that the box's top-left corner is the origin. It returns
 * null for fewer than two points or a drawing that is too small.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import androidx.compose.ui.geometry.Offset
import kotlin.math.max

class StrokePathRenderer(private val strokes: List<List<Offset>>) {
    fun render(): ByteArray? {
        val padding = 12f
        val paddingPx = padding * 2
        val points = strokes.map { stroke ->
            stroke.map { pt -> Pair(pt.x, pt.y) }
        }.flatten()
        // An empty list or a single tap gives null, but two one-point strokes pass.
        if (points.size < 2) return null
        val minX = points.minOf { it.first }
        val minY = points.minOf { it.second }
        val maxX = points.maxOf { it.first }
        val maxY = points.maxOf { it.second }
        // Points spanning 10 by 30 give a 34x54 box. After the padding is removed, only the
        // 10-wide side is under 24, so the drawing is kept.
        val bounds = BoundsRect(minX - padding, minY - padding, maxX + padding, maxY + padding)
        // Only reject the drawing when it is too small in both directions
        if (bounds.right - bounds.left - paddingPx < 24f && bounds.bottom - bounds.top - paddingPx < 24f) return null
        // Truncation to Int can shave a fraction of a pixel off the right and bottom edges.
        val bw = max(1, (bounds.right - bounds.left).toInt())
        val bh = max(1, (bounds.bottom - bounds.top).toInt())
        val bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF111827.toInt()
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = 6f
            strokeCap = android.graphics.Paint.Cap.ROUND
            strokeJoin = android.graphics.Paint.Join.ROUND
        }
        for (stroke in strokes) {
            // A lone point becomes a round 6 px dot, because a path with a single moveTo would
            // draw nothing.
            if (stroke.size == 1) {
                canvas.drawPoint(stroke[0].x - bounds.left, stroke[0].y - bounds.top, paint)
                continue
            }
            val path = Path()
            var first = true
            // The first point starts the path, and each later point adds a straight segment from
            // the previous one.
            stroke.forEachIndexed { index, pt ->
                val x = pt.x - bounds.left
                val y = pt.y - bounds.top
                if (first) {
                    path.moveTo(x, y)
                    first = false
                } else {
                    path.lineTo(x, y)
                }
            }
            canvas.drawPath(path, paint)
        }
        return BitmapCompressor.compressBitmap(bitmap)
    }
}
