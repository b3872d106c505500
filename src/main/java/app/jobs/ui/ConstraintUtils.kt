/*
 * Turns a natural size and measure mode into width and height constraints, caps them by any fixed
 * maximum and packs both into one Long. Non-fixed dimensions resolve to Int.MIN_VALUE for CROP or
 * Int.MAX_VALUE for FIT, and those sentinels skip the cap. computeScale picks the larger axis
 * ratio for CROP and the smaller for FIT.
 */
package app.jobs.ui

import app.geometry.Dimension
import app.geometry.FixedDimension
import app.geometry.MeasureMode
import app.geometry.Size2
import kotlin.math.max
import kotlin.math.min

/**
 * 32 bits - width to use
 * 32 bits - height to use
 */
fun packSizeConstraints(width: Int, height: Int, natural: Size2, measureMode: MeasureMode, maxSize: Size2): Long {
    // The incoming width and height are used only when natural is Size2.Zero; otherwise both come
    // from natural.
    var width = width
    var height = height
    if (natural != Size2.Zero) {
        width = resolveDimension(natural.width, measureMode)
        height = resolveDimension(natural.height, measureMode)
    }

    // Respect max bounds
    val maxWidth = maxSize.width
    // Sentinel values are left as they are, so an unbounded dimension is never turned into the
    // maximum.
    if (maxWidth is FixedDimension && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
        width = min(width, maxWidth.value)
    }
    val maxHeight = maxSize.height
    if (maxHeight is FixedDimension && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
        height = min(height, maxHeight.value)
    }

    // Width fills the high 32 bits and height the low 32. The mask stops a negative height from
    // sign-extending over the width: width 100, height -1 gives 0x00000064FFFFFFFF.
    return height.toLong() and 0xFFFFFFFFL or (width.toLong() shl 32)
}

fun computeScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    measureMode: MeasureMode
): Double {
    // Division is done in Double, so a zero source size gives Infinity or NaN rather than an
    // exception.
    val scaleX = dstWidth.toDouble() / srcWidth
    val scaleY = dstHeight.toDouble() / srcHeight
    // For a 200x100 source into 100x100, scaleX is 0.5 and scaleY is 1.0, so CROP gives 1.0 and
    // FIT gives 0.5.
    return when (measureMode) {
        MeasureMode.CROP -> max(scaleX, scaleY)
        MeasureMode.FIT -> min(scaleX, scaleY)
    }
}

fun resolveDimension(dimension: Dimension, measureMode: MeasureMode): Int {
    return if (dimension is FixedDimension) {
        dimension.value
    } else {
        when (measureMode) {
            MeasureMode.CROP -> Int.MIN_VALUE
            MeasureMode.FIT -> Int.MAX_VALUE
        }
    }
}
