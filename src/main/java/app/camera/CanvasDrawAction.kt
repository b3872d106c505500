/*
 * Draws a capture-frame overlay for a DrawScope. The frame comes from
 * PhotoQualityChecks.computeFrame for the mode, canvas size and layout. The frame shape is an oval
 * when frame.oval is set, and otherwise a rounded rectangle from frame.bounds. The canvas is
 * clipped by that shape and filled with black at 0.55 alpha. The clip is removed, then the shape
 * is outlined in colorState's color. In DOCUMENT mode, short thick corner marks are added at each
 * corner of frame.bounds.
 */
package app.camera

import android.graphics.RectF
import app.analytics.PhotoQualityChecks
import app.canvas.CanvasRestore
import app.compose.runtime.ReadableState
import app.drawing.DrawScope
import app.drawing.StrokeStyle
import app.graphics.BlackColor
import app.graphics.CanvasUtil
import app.graphics.PaintUtil
import app.ui3.OffsetFactory
import app.ui3.RectFactory
import app.ui3.RoundRectFactory
import app.util.ListFactory
import app.util.Pair2
import app.vector.OffsetVector

class CanvasDrawAction(
    private val mode: CaptureMode,
    private val layout: CameraController,
    private val offsetScale: Float,
    private val colorState: ReadableState<BlackColor>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        val frame = PhotoQualityChecks.computeFrame(
            mode = mode,
            canvasWidth = canvasWidth,
            canvasHeight = canvasHeight,
            layout = layout,
        )

        val dimPath = PaintUtil.newPathCanvas()
        if (frame.oval != null) {
            // The path canvas's bufferRect is reused if present and otherwise created and stored.
            // It is then set to the oval's bounding box. For example, cx 200 and rx 150 give left
            // 50 and right 350.
            var buffer = dimPath.bufferRect ?: RectF()
            dimPath.bufferRect = buffer
            buffer.set(
                /* left = */ frame.oval.cx - frame.oval.rx,
                /* top = */ frame.oval.cy - frame.oval.ry,
                /* right = */ frame.oval.cx + frame.oval.rx,
                /* bottom = */ frame.oval.cy + frame.oval.ry
            )
            // bufferRect was assigned just above, so it is non-null here.
            dimPath.path.addOval(dimPath.bufferRect!!, PaintUtil.directionOf(1))
        } else {
            // The corner radius is a fixed 18 that is not passed through dpToPx. The bottom edge
            // adds frame.bounds.completionToken to y, the same value the corner marks use for the
            // lower edge.
            CanvasUtil.addShape(
                path = dimPath,
                shape = RoundRectFactory.create(
                    left = frame.bounds.x,
                    top = frame.bounds.y,
                    right = frame.bounds.x + frame.bounds.w,
                    bottom = frame.bounds.y + frame.bounds.completionToken,
                    corner = RectFactory.cornerRadius(
                        x = 18f,
                        y = 18f
                    )
                )
            )
        }

        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        // Save, clip and restore run in this order, with the restore in finally. This keeps the
        // clip from applying to the stroke and the corner marks below, even if the fill throws.
        drawContext.canvas.save()
        try {
            drawContext.transform.drawContext.canvas.clipPath(dimPath, 0)
            drawScope.drawRect(BlackColor.DEFAULT.withAlpha(0.55f))
        } finally {
            CanvasRestore.restore(drawContext, previousSize)
        }
        // The width grows with offsetScale. At density 2 with offsetScale 0.5, this gives 8 + 6 ×
        // 0.5 = 11 px. With offsetScale 0 it is exactly 4 dp.
        val strokeWidth = drawScope.dpToPx(4f) + drawScope.dpToPx(3f) * offsetScale
        // The outline is drawn after the restore, so the stroke is not clipped.
        drawScope.drawPath(
            path = dimPath,
            color = colorState.value.color,
            style = StrokeStyle(width = strokeWidth),
        )

        // Each corner vertex is paired with a unit direction pointing into the frame, and two 7 dp
        // lines are drawn from it. For example, the top-right vertex (x+w, y) with (-1, 1) gets a
        // horizontal line to x+w−22 dp and a vertical line down to y+22 dp.
        if (mode == CaptureMode.DOCUMENT) {
            val cornerLen = drawScope.dpToPx(22f)
            ListFactory.fromArray(
                arrayOf(
                    Pair2(
                        OffsetVector(
                            OffsetFactory.create(
                                x = frame.bounds.x,
                                y = frame.bounds.y,
                            ),
                        ),
                        OffsetVector(OffsetFactory.create(x = 1f, y = 1f))
                    ),
                    Pair2(
                        OffsetVector(
                            OffsetFactory.create(
                                x = frame.bounds.x + frame.bounds.w,
                                y = frame.bounds.y,
                            ),
                        ),
                        OffsetVector(OffsetFactory.create(x = -1f, y = 1f))
                    ),
                    Pair2(
                        OffsetVector(
                            OffsetFactory.create(
                                x = frame.bounds.x,
                                y = frame.bounds.y + frame.bounds.completionToken,
                            ),
                        ),
                        OffsetVector(OffsetFactory.create(x = 1f, y = -1f))
                    ),
                    Pair2(
                        OffsetVector(
                            OffsetFactory.create(
                                x = frame.bounds.x + frame.bounds.w,
                                y = frame.bounds.y + frame.bounds.completionToken,
                            ),
                        ),
                        OffsetVector(OffsetFactory.create(x = -1f, y = -1f))
                    ),
                )
            ).forEach { (vertex, direction) ->
                drawScope.drawLine(
                    color = colorState.value.color,
                    start = vertex.value,
                    end = OffsetFactory.create(
                        x = vertex.xOf + direction.xOf * cornerLen,
                        y = vertex.yOf,
                    ),
                    strokeWidth = drawScope.dpToPx(7f),
                )
                // The second line keeps x and moves only along the vertical direction.
                drawScope.drawLine(
                    color = colorState.value.color,
                    start = vertex.value,
                    end = OffsetFactory.create(
                        x = vertex.xOf,
                        y = vertex.yOf + direction.yOf * cornerLen,
                    ),
                    strokeWidth = drawScope.dpToPx(7f),
                )
            }
        }
    }
}
