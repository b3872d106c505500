package app.camera

import kotlin.ranges.coerceIn

/** Nearest-neighbour resample of the centred square crop of an image to 48×48. */
class ImageResampler {
    fun resample(image: FloatMatrix): FloatArray {
        val w = image.width; val h = image.height
        val side = minOf(w, h)
        val ox = (w - side) / 2; val oy = (h - side) / 2
        val out = FloatArray(48 * 48)
        for (y in 0 until 48) for (x in 0 until 48) {
            // Samples pixel centres: with side 96, x=0 gives ox+0.5*96/48 = ox+1. Clamping keeps
            // truncated indices inside the image.
            val sx = (ox + (x + 0.5f) * side / 48).toInt().coerceIn(0, w - 1)
            val sy = (oy + (y + 0.5f) * side / 48).toInt().coerceIn(0, h - 1)
            out[y * 48 + x] = image.data[sy * w + sx]
        }
        return out
    }
}
