/*
 * update stores the shape, size, alpha and whether clipping is needed, and marks the state dirty
 * when any of these changes. rebuildOutline runs lazily from draw and getOutline and turns that
 * state into an Outline plus a path, a corner radius or a plain rectangle. draw then hands the
 * canvas that path, a cached rounded-rect path or the rectangle. getOutline returns null while
 * clipping is off or when the path could not be used as an outline.
 */
package ui.clip

import android.graphics.Outline
import android.os.Build
import ui.canvas.CanvasTarget
import ui.canvas.CanvasUtil
import ui.canvas.ClipShape
import ui.canvas.PaintUtil
import ui.canvas.PathCanvas
import ui.canvas.PathShape
import ui.canvas.RectShape
import ui.canvas.RoundRectShape
import ui.geometry.OffsetVector
import ui.geometry.RoundRect
import ui.geometry.SizeValue
import ui.shapes.CornerRadiusFactory
import app.ui3.OffsetFactory
import app.ui3.RoundRectFactory
import ui.shapes.SizeFactory

/*
 * Keeps an Android Outline and a clip in step with a shape: rectangles and single-radius rounded rectangles
 * are set directly, every other shape goes through a path.
 */
class ClipOutline {
  /**
   * Alpha starts at 1, and each update call overwrites it.
   */
  @JvmField val outline = Outline().apply { alpha = 1f }

  var shape: ClipShape? = null

  var pathCache: PathCanvas? = null

  var clipPath: CanvasUtil? = null

  var cachedPath: CanvasUtil? = null

  var cachedRoundRect: RoundRect? = null

  var radius = 0f

  var clipEnabled = false

  /**
   * update sets this when the shape, size or clip state changes; rebuildOutline returns at once
   * until it is set.
   */
  var dirty = false

  /**
   * Set when the outline cannot clip, either because the path was rejected or because
   * Outline.canClip() reports false.
   */
  var cannotClip = false

  var outlineValid = true

  var topLeft = OffsetVector(0L)

  var size = SizeValue(0L)

  fun draw(canvas: CanvasTarget) {
    rebuildOutline()

    val clipPath = clipPath
    if (clipPath != null) {
      canvas.drawPath(clipPath, 1)
    } else if (radius > 0f) {
      val maybeRecycledPath = run {
        val prev = cachedPath
        val cached = cachedRoundRect
        // Reuse the cached path while it still describes the same rounded rect
        if (
          prev != null &&
            cached != null &&
            RoundRectFactory.hasSingleRadius(cached) &&
            cached.left == topLeft.x &&
            cached.top == topLeft.y &&
            cached.right == topLeft.x + size.width &&
            cached.bottom == topLeft.y + size.height &&
            cached.topLeftCornerRadius.x == radius
        ) {
          prev
        } else {
          val rr =
            RoundRectFactory.create(
              topLeft.x,
              topLeft.y,
              topLeft.x + size.width,
              topLeft.y + size.height,
              CornerRadiusFactory.create(radius, radius),
            )
          // When the cached path no longer matches, it is reset and refilled instead of being
          // allocated again.
          val newPath =
            if (prev != null) {
              prev.reset()
              prev
            } else {
              PaintUtil.newPath()
            }
          newPath.addRoundRect(rr)
          cachedRoundRect = rr
          cachedPath = newPath
          newPath
        }
      }
      canvas.drawPath(maybeRecycledPath, 1)
    } else {
      // With no path and no radius, the clip is the plain rectangle from topLeft to topLeft plus
      // size.
      canvas.clipRect(
        topLeft.x,
        topLeft.y,
        topLeft.x + size.width,
        topLeft.y + size.height,
        1,
      )
    }
  }

  fun getOutline(): Outline? {
    rebuildOutline()
    if (!clipEnabled || !outlineValid) return null
    return outline
  }

  fun update(newShape: ClipShape?, alpha: Float, clip: Boolean, elevation: Float, size: SizeValue): Boolean {
    outline.alpha = alpha
    val shapeChanged = shape != newShape
    if (shapeChanged) {
      shape = newShape
      dirty = true
    }

    if (this.size != size) {
      this.size = size
      dirty = true
    }

    // Clipping is wanted when there is a shape and either clip is requested or there is elevation;
    // for example, clip false with elevation 2 still enables it.
    val shouldEnableClip = newShape != null && (clip || elevation > 0f)
    if (clipEnabled != shouldEnableClip) {
      clipEnabled = shouldEnableClip
      dirty = true
    }
    // Only a shape change is reported; size and clip changes mark the state dirty without
    // returning true.
    return shapeChanged
  }

  fun rebuildOutline() {
    if (!dirty) return

    topLeft = OffsetVector(0L)
    radius = 0f
    clipPath = null
    dirty = false
    cannotClip = false

    val shape = shape
    // Writing !(x > 0f) also rejects NaN widths and heights.
    if (shape == null || !clipEnabled || !(size.width > 0f) || !(size.height > 0f)) {
      // Clear the outline if nothing to draw
      outline.setEmpty()
      return
    }

    // Assume the outline shape is valid until proven otherwise
    outlineValid = true

    when (shape) {
      is RectShape -> {
        val rect = shape.rect
        this.topLeft = OffsetFactory.create(rect.left, rect.top)
        // The stored size is replaced by the rect's own size, so later draws use the shape's
        // bounds.
        this.size = SizeFactory.create(rect.width, rect.height)
        outline.setRect(
          Math.round(rect.left),
          Math.round(rect.top),
          Math.round(rect.right),
          Math.round(rect.bottom),
        )
      }

      is RoundRectShape -> {
        val roundRect = shape.rect
        val cornerRadius = roundRect.topLeftCornerRadius.x
        this.topLeft = OffsetFactory.create(roundRect.left, roundRect.top)
        this.size = SizeFactory.create(roundRect.width, roundRect.height)
        // Only equal corners fit Outline.setRoundRect; other rounded rects are built as a path,
        // reusing pathCache.
        if (RoundRectFactory.hasSingleRadius(roundRect)) {
          outline.setRoundRect(
            Math.round(roundRect.left),
            Math.round(roundRect.top),
            Math.round(roundRect.right),
            Math.round(roundRect.bottom),
            cornerRadius,
          )
          radius = cornerRadius
        } else {
          val path =
            pathCache ?: PaintUtil.newPath().also { pathCache = it }
          path.reset()
          path.addRoundRect(roundRect)
          setOutlinePath(path)
        }
      }

      is PathShape -> setOutlinePath(shape.path)
    }
  }

  fun setOutlinePath(path: CanvasUtil) {
    // At API 28 and below a concave path cannot become an outline, so the outline is cleared and
    // marked invalid, while the path is still kept as clipPath for draw.
    if (Build.VERSION.SDK_INT <= 28 && !(path as PathCanvas).path.isConvex) {
      outlineValid = false
      outline.setEmpty()
      cannotClip = true
    } else {
      if (path !is PathCanvas) {
        throw UnsupportedOperationException(
          "Unable to obtain android.graphics.Path"
        )
      }
      outline.setConvexPath(path.path)
      cannotClip = !outline.canClip()
    }
    clipPath = path
  }
}
