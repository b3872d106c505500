package app.camera

/** Output of `processPhoto()` — the re-encoded JPEG, its quality snapshot, the signature, and the
 *  JPEG's size. */
internal class ProcessedPhoto(
    val jpeg: ByteArray, // re-encoded capture JPEG
    val capture: CaptureQuality,
    val signature: FloatArray,
    val width: Int,
    val height: Int,
)
