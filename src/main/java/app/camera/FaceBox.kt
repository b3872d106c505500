package app.camera

/** A detected face — corner + size in luma-grid pixels, plus an optional detection score. */
internal data class FaceBox(val x: Float, val y: Float, val w: Float, val h: Float, val score: Float?)
