package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.analytics.CaptureScreens
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * processPhoto() — decode the photo at [imageUri], apply its EXIF orientation, cap the long side at
 * 1600 px, score sharpness / light (and, in face mode, the detected faces) on a small luma grid,
 * and re-encode the photo as JPEG.
 */
internal suspend fun processPhoto(
    context: Context,
    imageUri: Uri,
    captureMode: CaptureMode,
    shape: ShapeBuffer,
): ProcessedPhoto {
    val cr = context.contentResolver
    // ── decode + EXIF orientation + downscale ──
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Bounds-only pass reads the size without allocating pixels. The stream is consumed, so each
    // later step reopens the URI.
    cr.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var rawDec: Bitmap?
    if (bounds.outWidth > 0) {
        // Power-of-two inSampleSize that keeps the long side at 1600 or more; the exact-size
        // `scaleBitmap()` below finishes the job.
        var sample = 1
        // E.g. 4000×3000: 4000/2 = 2000 ≥ 1600 gives sample 2; 4000/4 = 1000 stops the loop, so
        // decoding is at 2000×1500.
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1600) sample *= 2
        rawDec = cr.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    } else rawDec = null
    // A failed bounds read, a null stream or a failed decode all end here.
    val rawB = rawDec ?: error("decode")
    // EXIF orientation; a missing or unreadable tag counts as 1 (normal).
    val orientation = runCatching {
        cr.openInputStream(imageUri)?.use { ExifInterface(it).getAttributeInt("Orientation", 1) }
    }.getOrNull() ?: 1
    val transform = Matrix()
    // Only orientations 6, 8, 3 and 2 are applied; any other value keeps the decoded bitmap as is.
    val b = when (orientation) {
        6 -> { transform.postRotate(90f); Bitmap.createBitmap(rawB, 0, 0, rawB.width, rawB.height, transform, true) }
        8 -> { transform.postRotate(270f); Bitmap.createBitmap(rawB, 0, 0, rawB.width, rawB.height, transform, true) }
        3 -> { transform.postRotate(180f); Bitmap.createBitmap(rawB, 0, 0, rawB.width, rawB.height, transform, true) }
        2 -> { transform.postScale(-1f, 1f); Bitmap.createBitmap(rawB, 0, 0, rawB.width, rawB.height, transform, true) }
        else -> rawB
    }
    val maxSide = 1600
    val photo = CaptureScreens.scaleBitmap(b, maxSide)

    // ── quality scoring off a small luma grid of the photo (at most 200 px wide) ──
    val lb = CaptureScreens.scaleBitmap(photo, 266).let {
        // A landscape photo capped at 266 can still be 266 wide, e.g. 266×200 becomes 200×150.
        if (it.width > 200) {
            Bitmap.createScaledBitmap(it, 200, (it.height * 200f / it.width).roundToInt().coerceAtLeast(1), true)
        } else {
            it
        }
    }
    val lw = lb.width
    val lh = lb.height
    val lp = IntArray(lw * lh)
    lb.getPixels(lp, 0, lw, 0, 0, lw, lh)
    val L = FloatArray(lw * lh) { i ->
        val c = lp[i]
        // Rec. 601 luma from the packed ARGB channels; alpha is ignored.
        0.299f * ((c shr 16) and 255) + 0.587f * ((c shr 8) and 255) + 0.114f * (c and 255)
    }
    val imgF = FloatMatrix(lw, lh, L)

    var faceSource = FaceSource.NONE
    var rawFaces: List<FaceBox>? = null
    if (captureMode == CaptureMode.FACE) {
        val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().setMinFaceSize(0.15f).build())
        try {
            rawFaces = suspendCancellableCoroutine<List<FaceBox>?> { cont ->
                val task = detector.process(InputImage.fromBitmap(photo, 0))
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { faces ->
                    // Detector boxes are in photo pixels; FaceBox lives on the luma grid.
                    val scale = imgF.width.toFloat() / photo.width
                    // Set only on success, so a failed detection leaves the source NONE and the
                    // face list null.
                    faceSource = FaceSource.MODEL
                    cont.resume(
                        faces.map { face ->
                            val r = face.boundingBox
                            FaceBox(r.left * scale, r.top * scale, r.width() * scale, r.height() * scale, null)
                        },
                    )
                }
                task.addOnFailureListener { cont.resume(null) }
            }
        } finally {
            // Runs on success, failure and cancellation alike.
            detector.close()
        }
    }

    // sharpness + light are measured over the guide rectangle in face mode, whole frame else.
    val guide = FaceGuideCalculator.computeFrame(captureMode, imgF.width, imgF.height, shape)
    val faceRegion = if (captureMode == CaptureMode.FACE) guide.rect else null
    val sharpness = FaceGuideCalculator.laplacianVariance(imgF.data, imgF.width, imgF.height, faceRegion)
    val dark = FaceGuideCalculator.regionStats(imgF.data, imgF.width, imgF.height, faceRegion)
    val (lightVal, exposureVal) = FaceGuideCalculator.classifyExposure(dark.mean, dark.highClip, captureMode)

    // centred = placement of the biggest detected face against the oval guide; null when no face.
    val big = rawFaces?.maxByOrNull { it.w * it.h }
    // Null means detection did not run or failed; 0 means it ran and found no face.
    val facesFound = rawFaces?.size
    val centered = if (captureMode == CaptureMode.FACE && big != null && guide.oval != null) {
        FaceGuideCalculator.evaluateOval(big, guide.oval)
    } else {
        null
    }

    // Laplacian-variance cut-offs: 40 and above is OK, 20 to under 40 is NEAR.
    val sharp = when { sharpness >= 40f -> QualityLevel.OK; sharpness >= 20f -> QualityLevel.NEAR; else -> QualityLevel.BAD }
    val capture = FaceGuideCalculator.assessCapture(
        CaptureReading(captureMode, facesFound, centered, null, lightVal, exposureVal, sharp, 0f),
        if (captureMode != CaptureMode.FACE) FaceSource.NONE else faceSource,
        false,
        SelfieSource.UPLOAD,
    )

    val out = ByteArrayOutputStream()
    // The width and height returned below are the photo's, so they match this JPEG.
    photo.compress(Bitmap.CompressFormat.JPEG, 88, out)
    val sig = FloatMatrix.resample(imgF)
    return ProcessedPhoto(out.toByteArray(), capture, sig, photo.width, photo.height)
}
