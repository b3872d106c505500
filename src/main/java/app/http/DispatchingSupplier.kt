package app.http

import A0.d0_2
import A0.e_2
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Rational
import android.view.WindowManager
import androidx.lifecycle.L_2
import app.action.ShellState
import app.calls.AppVisibilityObserver
import app.meet.ProctorSignalMonitor
import app.offers.ScoreResult
import app.reviews.DirectoryViewModel
import app.reviews.ExploreViewModel
import app.reviews.ReviewFilter
import app.ui2.Finding
import coach.CoachViewModel
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.mentors.Mentor
import io.ktor.utils.io.n_2
import java.io.File
import java.io.RandomAccessFile

/**
 * Supplies a value chosen by [caseIndex], computed from [payload].
 */
class DispatchingSupplier(
    private val caseIndex: Int,
    private val payload: Any?,
) : Q7.a_2 {
    override fun e(): Any? = when (caseIndex) {
        0 -> (payload as n_2)
        1 -> {
            val route = payload as CoachChatRoute
            // A query is sent only when the route has no thread; an existing thread always starts
            // with an empty query.
            val query = if (route.thread == null) route.q ?: "" else ""
            e_2.P(query, d0_2.Q)
        }
        2 -> {
            (payload as CoachViewModel).setMode((payload as CoachViewModel).uiState.value.mode)
            Unit
        }
        3 -> payload
        4 -> e_2.P((payload as GarveNexRoute).create || payload.application != null, d0_2.Q)
        5 -> {
            (payload as DirectoryViewModel).search("")
            Unit
        }
        6 -> {
            (payload as ExploreViewModel).setFilter(ReviewFilter())
            Unit
        }
        7 -> e_2.P(
            (payload as ShellState).profile?.fullName.orEmpty().trim().split(Regex("\\s+")).filter {
                it.isNotBlank()
            }.let { parts ->
                when {
                    parts.isEmpty() -> ""
                    parts.size == 1 -> parts[0]
                    else -> "${parts.first()} ${parts.last().first()}."
                }
            },
            d0_2.Q,
        )
        8 -> e_2.P((payload as Finding).severityOrInfo() == "critical", d0_2.Q)
        9 -> e_2.P((payload as TargetRole).isPrimary, d0_2.Q)
        10 -> listOf(payload as B7.m_2)
        11 -> {
            // Memory cache sized as a share of the app's memory class.
            val context = (payload as k3.k_2).s as Context
            var percent = 0.2
            // Any failure reading the service leaves the 0.2 default.
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                if (manager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            val weakCache = F0.m_2(11, 0.toByte())
            var memoryClassMb = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                // Apps with the large-heap flag are sized from largeMemoryClass instead of
                // memoryClass.
                memoryClassMb = if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
            }
            // For example, 0.2 of 256 MB is 0.2 * 268435456, or 53687091 bytes; low-RAM devices
            // use 0.15.
            val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
            // A non-positive size skips k3.b_2 and uses w8.n_2 over the same weak cache instead.
            val strongCache: y3.f_2 = if (maxSize > 0L) k3.b_2(maxSize, weakCache) else w8.n_2(9, weakCache)
            y3.c_2(strongCache, weakCache)
        }
        12 -> RandomAccessFile(payload as File, "r")
        13 -> ((payload as B7.r_2).value as RandomAccessFile).close()
        14 -> {
            // Decodes the bitmap, applying EXIF orientation, sampling and density scaling.
            val options = BitmapFactory.Options()
            val decoder = payload as s3.e_2
            val exceptionCatchingSource = s3.b_2(decoder.a.O())
            val source = Z9.b_2.c(exceptionCatchingSource)

            // The bounds pass reads only size and MIME type, without pixels. It reads through
            // Z9.z(source); source itself is consumed only by the final decode.
            options.inJustDecodeBounds = true
            val boundsSource = Z9.b_2.c(Z9.z(source))
            BitmapFactory.decodeStream(Y6.p_2(1, boundsSource), null, options)
            // Stream errors are recorded in M by the wrapper. Rethrowing them after each pass
            // keeps a failed read from looking like bad image data.
            val boundsException = exceptionCatchingSource.M
            if (boundsException != null) {
                throw boundsException
            }
            options.inJustDecodeBounds = false

            val outMimeType = options.outMimeType
            // With decoder.d.a equal to 0, EXIF is read only for these formats; any other value
            // always reads it.
            val shouldReadExif = when (decoder.d.a) {
                0 -> outMimeType == "image/jpeg" ||
                    outMimeType == "image/webp" ||
                    outMimeType == "image/heic" ||
                    outMimeType == "image/heif"
                else -> true
            }

            val decodeTransform = if (shouldReadExif) {
                val exifSource = Z9.b_2.c(Z9.z(source))
                val exif = p2.g_2(s3.m_2(Y6.p_2(1, exifSource)))
                val orientation = exif.d(1, "Orientation")
                // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; 3 through 8 also carry a
                // rotation.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationDegrees = when (exif.d(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                s3.l_2(rotationDegrees, isFlipped)
            } else {
                s3.l_2.c
            }
            val exifException = exceptionCatchingSource.M
            if (exifException != null) {
                throw exifException
            }

            options.inMutable = false
            val imageOptions = decoder.b
            if (p3.m_2.e(imageOptions, D3.i_2.d) as ColorSpace? != null) {
                options.inPreferredColorSpace = p3.m_2.e(imageOptions, D3.i_2.d) as ColorSpace?
            }

            options.inPremultiplied = p3.m_2.e(imageOptions, D3.i_2.e) as Boolean

            var config = p3.m_2.e(imageOptions, D3.i_2.c) as Bitmap.Config?
            val rotationDegrees = decodeTransform.b
            val isFlipped = decodeTransform.a
            // The transform below creates a bitmap with rawBitmap.config and draws into it with a
            // Canvas, which a HARDWARE bitmap does not allow.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 has no alpha, so it is allowed only for JPEG, which has none either.
            if (p3.m_2.e(imageOptions, D3.i_2.i) as Boolean &&
                config == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            // An RGBA_F16 source keeps its precision unless a HARDWARE bitmap was requested.
            options.inPreferredConfig =
                if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val rawWidth = options.outWidth
            val rawHeight = options.outHeight

            if (rawWidth > 0 && rawHeight > 0) {
                // A 90 or 270 degree rotation swaps the sides, so the target size is fitted to the
                // image as it will be shown.
                val isRotated = rotationDegrees == 90 || rotationDegrees == 270

                val srcWidth =
                    if (isRotated) rawHeight
                    else rawWidth

                val srcHeight =
                    if (isRotated) rawWidth
                    else rawHeight

                val maxSize = p3.m_2.e(imageOptions, D3.h_2.a) as E3.h_2
                val scale = imageOptions.c
                // The result packs width in the high 32 bits and height in the low 32.
                val dstSize = app.image.G3_2.a(srcWidth, srcHeight, imageOptions.b, scale, maxSize)
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()

                // Sample sizes are powers of two. For 4000x3000 to 1000x1000, the ratios 4 and 3
                // become 4 and 2; ordinal 0 takes 2 and ordinal 1 takes 4.
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                var sampleSize = when (scale.ordinal) {
                    0 -> Math.min(widthSampleSize, heightSampleSize)
                    1 -> Math.max(widthSampleSize, heightSampleSize)
                    else -> throw B7.g_2()
                }
                // A target larger than the source gives a ratio of 0, which is raised to 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }

                options.inSampleSize = sampleSize

                // This is the scale still needed after sampling: 4000 sampled by 2 is 2000, and a
                // target of 1000 gives 0.5.
                val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                var scaleFactor = when (scale.ordinal) {
                    0 -> Math.max(widthScale, heightScale)
                    1 -> Math.min(widthScale, heightScale)
                    else -> throw B7.g_2()
                }
                // INEXACT requests never upscale.
                if (imageOptions.d == E3.d_2.INEXACT && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }

                options.inScaled = scaleFactor != 1.0

                // BitmapFactory scales by inTargetDensity / inDensity. Pinning one side to
                // Int.MAX_VALUE keeps the ratio precise; 0.5 gives a target of about half of
                // Int.MAX_VALUE.
                if (options.inScaled) {
                    if (scaleFactor > 1.0) {
                        options.inDensity = S7.a_2.c(
                            Int.MAX_VALUE / scaleFactor
                        )
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = S7.a_2.c(
                            Int.MAX_VALUE * scaleFactor
                        )
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }

            val rawBitmap =
                source.use { BitmapFactory.decodeStream(Y6.p_2(1, it), null, options) }
            val decodeException = exceptionCatchingSource.M
            if (decodeException != null) {
                throw decodeException
            }
            if (rawBitmap == null) {
                throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. " +
                        "Often this means BitmapFactory could not decode the image " +
                        "data read from the image source (e.g. network, disk, or memory) " +
                        "as it's not encoded as a valid image format."
                )
            }

            val context = imageOptions.a
            // After density scaling the bitmap carries inTargetDensity. Setting the display
            // density keeps BitmapDrawable from scaling it a second time.
            rawBitmap.density = context.resources.displayMetrics.densityDpi

            var transformedBitmap: Bitmap = rawBitmap
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = rawBitmap.width / 2.0f
                val centerY = rawBitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                matrix.mapRect(bounds)
                // Rotating about the center can move the bounds to negative coordinates, so they
                // are shifted back to the origin.
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(
                        rawBitmap.width,
                        rawBitmap.height,
                        rawBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                } else {
                    Bitmap.createBitmap(
                        rawBitmap.height,
                        rawBitmap.width,
                        rawBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                }
                Canvas(outputBitmap).drawBitmap(rawBitmap, matrix, s3.o_2.a)
                // rawBitmap is not used after this draw.
                rawBitmap.recycle()
                transformedBitmap = outputBitmap
            }

            // The flag is true whenever the result is smaller or scaled compared with the source
            // pixels.
            s3.i_2(
                p3.m_2.c(BitmapDrawable(context.resources, transformedBitmap)),
                options.inSampleSize > 1 || options.inScaled,
            )
        }
        // Percent maps to 0..1 and is clamped, so 45 gives 0.45 and 120 gives 1.
        15 -> ((payload as JourneyRow).progress.pct / 100.0).toFloat().coerceIn(0f, 1f)
        16 -> e_2.P((payload as LearnRoute).term, d0_2.Q)
        17 -> (payload as ProctorSignalMonitor).let { monitor ->
            monitor.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        18 -> {
            L_2.T.Q.b(payload as AppVisibilityObserver)
            Unit
        }
        19 -> {
            (payload as c.n_2?)?.let { activity ->
                runCatching {
                    // A null activity does nothing. Failures entering picture-in-picture are
                    // dropped, and the window uses a 3:4 ratio.
                    activity.enterPictureInPictureMode(
                        PictureInPictureParams.Builder().setAspectRatio(Rational(3, 4)).build(),
                    )
                }
            }
            Unit
        }
        // At least one slot is required; first() throws on an empty list.
        20 -> e_2.P((payload as Mentor).slots.first().id, d0_2.Q)
        21 -> (payload as p3.t_2).a.d.value as t3.h_2
        else -> ((payload as ScoreResult).mid / 100).toFloat().coerceIn(0f, 1f)
    }
}
