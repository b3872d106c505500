/*
 * Wraps an RgbColorSpace's raw transfer curves as functions and clamps values to its min and max
 * range.
 */
package app.color.space

// =======================================================================
// KOTLIN LAMBDAS FOR TRANSFER FUNCTION EVALUATION
// =======================================================================

class TransferLambda2(val rgbSpace: RgbColorSpace) : (Double) -> Double {
    override fun invoke(x: Double): Double {
        // Clamps before the curve: with a range of 0 to 1, an input of 1.2 is evaluated at 1.0.
        return rgbSpace.rawTransfer.convert(x.coerceIn(rgbSpace.min.toDouble(), rgbSpace.max.toDouble()))
    }
}

class InverseTransferLambda2(val rgbSpace: RgbColorSpace) : (Double) -> Double {
    override fun invoke(x: Double): Double {
        // Clamps after the curve instead, bounding the result.
        return rgbSpace.rawInverseTransfer.convert(x).coerceIn(rgbSpace.min.toDouble(), rgbSpace.max.toDouble())
    }
}
