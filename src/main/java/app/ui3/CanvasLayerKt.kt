/*
 * Draws a render-node layer onto the draw scope's canvas, on both hardware and software canvases.
 * It first brings the layer's outline up to date and records its display list if none exists. It
 * then wraps the draw in nested state changes: Z is enabled for elevated layers, and a software
 * canvas also gets a save or saveLayer, the layer's translation and matrix, and an optional
 * outline clip. When a parent layer is being drawn, the child is registered with the parent's
 * tracker. After the draw, the state changes are undone in reverse order.
 */
package app.ui3

import android.graphics.Paint
import collection.LayerSet
import drawing.LayerDrawScope
import graphics.PathOutline
import graphics.RectOutline
import graphics.RoundRectOutline
import graphics.addRoundRect
import graphics.blendModeEquals
import graphics.createPaint
import graphics.createPath
import graphics.toNativeCanvas
import layer.RenderNodeLayer

fun drawRenderNode(d: LayerDrawScope, b: RenderNodeLayer) {
    val canvas = d.drawContext.canvas
    val parentLayer = d.drawContext.graphicsLayer as RenderNodeLayer?
    if (!b.isReleased) {
        b.updateOutline()
        val displayList = b.impl
        if (!displayList.hasDisplayList()) {
            try {
                // Recording failures are swallowed, so drawing goes on with whatever the display
                // list holds.
                b.recordDisplayList()
            } catch (th: Throwable) {
            }
        }
        // Any positive shadow elevation turns Z on for this draw, and it is switched off again
        // after the draw.
        val zClipToOutline = displayList.shadowElevation() > 0.0f
        if (zClipToOutline) {
            canvas.enableZ()
        }
        val androidCanvas = toNativeCanvas(canvas)
        val isHardwareAccelerated = androidCanvas.isHardwareAccelerated
        if (!isHardwareAccelerated) {
            androidCanvas.save()
            // Offset and size are packed as two ints: high 32 bits first, low 32 bits second
            val topLeft = b.topLeft
            val left = (topLeft shr 32).toInt().toFloat()
            val top = (topLeft and 0xffffffffL).toInt().toFloat()
            val size = b.size
            val right = left + (size shr 32).toInt()
            val bottom = top + (size and 0xffffffffL).toInt()
            val alpha = displayList.alpha()
            val blendMode = displayList.blendMode()
            // A plain save is used only when alpha is fully opaque, the blend mode equals code 3
            // and the compositing strategy is not 1. Otherwise an offscreen layer bounded by the
            // layer's rectangle applies the alpha and blend mode.
            if (!(alpha < 1.0f) && blendModeEquals(blendMode, 3) && !compositingStrategyEquals(displayList.compositingStrategy(), 1)) {
                androidCanvas.save()
            } else {
                // The paint is created once per layer and reused, and its color filter is cleared
                // on every use.
                var paint = b.softwarePaint
                if (paint == null) {
                    paint = createPaint()
                    b.softwarePaint = paint
                }
                paint.setAlpha(alpha)
                paint.setBlendMode(blendMode)
                paint.setColorFilter(null)
                androidCanvas.saveLayer(left, top, right, bottom, paint.nativePaint as Paint)
            }
            androidCanvas.translate(left, top)
            androidCanvas.concat(displayList.matrix())
        }
        // Outline clipping happens only on a software canvas whose layer has clip set.
        val clip = !isHardwareAccelerated && b.clip
        if (clip) {
            canvas.save()
            val outline = b.outline()
            if (outline is RectOutline) {
                canvas.clipRect(outline.rect())
            } else if (outline is RoundRectOutline) {
                // The cached clip path is rewound rather than reallocated before the rounded rect
                // is added.
                var path = b.clipPath
                if (path != null) {
                    path.nativePath.rewind()
                } else {
                    path = createPath()
                    b.clipPath = path
                }
                addRoundRect(path, outline.roundRect)
                canvas.clipPath(path, 1)
            } else if (outline is PathOutline) {
                canvas.clipPath(outline.path, 1)
            }
        }
        if (parentLayer != null) {
            // Record this layer as a dependency of the parent layer being drawn
            val tracker = parentLayer.childTracker
            // Registering a dependency outside a tracking pass throws IllegalArgumentException.
            if (!tracker.isTracking) {
                throw IllegalArgumentException("Only add dependencies during a tracking")
            }
            val dependencySet = tracker.dependencySet
            // The tracker keeps one dependency inline and switches to a LayerSet only when a
            // second child arrives, moving the first child into the set.
            if (dependencySet != null) {
                dependencySet.add(b)
            } else if (tracker.dependency != null) {
                val newSet = LayerSet()
                newSet.add(tracker.dependency!!)
                newSet.add(b)
                tracker.dependencySet = newSet
                tracker.dependency = null
            } else {
                tracker.dependency = b
            }
            val oldDependencySet = tracker.oldDependencySet
            // A child counts as new unless it is in the previous pass's set or is the previous
            // single dependency. A match is removed from that old record, and only a new child
            // raises parentUsageCount.
            val isNewDependency = if (oldDependencySet != null) {
                !oldDependencySet.remove(b)
            } else if (tracker.oldDependency !== b) {
                true
            } else {
                tracker.oldDependency = null
                false
            }
            if (isNewDependency) {
                b.parentUsageCount++
            }
        }
        displayList.draw(canvas)
        if (clip) {
            canvas.restore()
        }
        if (zClipToOutline) {
            canvas.disableZ()
        }
        if (!isHardwareAccelerated) {
            androidCanvas.restore()
        }
    }
}
