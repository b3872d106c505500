/*
 * Converts packed colors between two RGB color spaces. The constructor builds one 3×3 matrix, with
 * a white-point adaptation step when the white points differ. Each transform then decodes the
 * source channels through the source transfer curve, multiplies them by that matrix and encodes
 * them with the destination's inverse transfer.
 */
package app.color.space

import graphics.BlackColor
import graphics.PaintUtil

class ChromaticAdaptedRgb(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    adaptation: Int,
) :
    PathKindCompanion(
        destination,
        source,
        destination,
        sRgbDestinationPrimariesTransform = null,
    ) {
    /**
     * Column-major 3×3 matrix, built once in init and reused on every transform call.
     */
    val adaptationMatrix: FloatArray

    init {
        val srcWP = source.whitePoint
        val dstWP = destination.whitePoint

        // With equal white points no adaptation is needed: the matrix is just the product of
        // destination.xyzToRgb and source.rgbToXyz.
        adaptationMatrix = if (ChromaticAdaptation.equal(srcWP, dstWP)) {
            ChromaticAdaptation.multiply(
                destination.xyzToRgb,
                source.rgbToXyz
            )
        } else {
            val srcXyz = srcWP.toXyz()
            val dstXyz = dstWP.toXyz()

            var srcRgbToXyz = source.rgbToXyz
            if (!ChromaticAdaptation.equal(srcWP, ChromaticAdaptation.referenceWhite)) {
                // Adapts the source white to the reference white; copyOf gives adapt its own
                // three-element array instead of the shared reference array.
                val srcR = ChromaticAdaptation.adapt(
                    AdaptationMethod.standard.matrix,
                    srcXyz,
                    ChromaticAdaptation.referenceXyz.copyOf(3)
                )
                srcRgbToXyz = ChromaticAdaptation.multiply(srcR, srcRgbToXyz)
            }

            var xyzToDstRgb = destination.xyzToRgb
            if (!ChromaticAdaptation.equal(dstWP, ChromaticAdaptation.referenceWhite)) {
                val dstR = ChromaticAdaptation.adapt(
                    AdaptationMethod.standard.matrix,
                    dstXyz,
                    ChromaticAdaptation.referenceXyz.copyOf(3)
                )
                // The destination side adapts its rgbToXyz in the same way, then inverts it to get
                // the matrix from XYZ to destination RGB.
                xyzToDstRgb = ChromaticAdaptation.invert(
                    ChromaticAdaptation.multiply(dstR, destination.rgbToXyz)
                )
            }

            // Mode 3 also scales by the ratio of the two white points
            if (adaptation == 3) {
                // Divides each source white component by the destination one; with source (0.5,
                // 1.0, 0.4) and destination (0.25, 1.0, 0.8) this gives (2, 1, 0.5).
                val mXyz = floatArrayOf(
                    srcXyz[0] / dstXyz[0],
                    srcXyz[1] / dstXyz[1],
                    srcXyz[2] / dstXyz[2]
                )
                ChromaticAdaptation.multiply(
                    xyzToDstRgb,
                    ChromaticAdaptation.scale(mXyz, srcRgbToXyz)
                )
            } else {
                ChromaticAdaptation.multiply(xyzToDstRgb, srcRgbToXyz)
            }
        }
    }

    override fun transform(color: Long): Long {
        var r = BlackColor.red(color)
        var g = BlackColor.green(color)
        var b = BlackColor.blue(color)
        val a = BlackColor.alpha(color)

        r = source.transfer.convert(r.toDouble()).toFloat()
        g = source.transfer.convert(g.toDouble()).toFloat()
        b = source.transfer.convert(b.toDouble()).toFloat()

        // Index 0, 3 and 6 form the first row, so the matrix is read column by column.
        val rr = adaptationMatrix[0] * r + adaptationMatrix[3] * g + adaptationMatrix[6] * b
        val rg = adaptationMatrix[1] * r + adaptationMatrix[4] * g + adaptationMatrix[7] * b
        val rb = adaptationMatrix[2] * r + adaptationMatrix[5] * g + adaptationMatrix[8] * b

        // Alpha is packed unchanged; only the color channels are converted.
        return PaintUtil.pack(
            destination.inverseTransfer.convert(rr.toDouble()).toFloat(),
            destination.inverseTransfer.convert(rg.toDouble()).toFloat(),
            destination.inverseTransfer.convert(rb.toDouble()).toFloat(),
            a,
            destination
        )
    }
}
