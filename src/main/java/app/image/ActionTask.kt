/*
 * Serves as a zero-argument function whose work is chosen by id, with captured as its only input.
 * Nearly every branch casts captured to one expected type, then calls a single method on it, reads
 * a value from it, or wraps a derived value in Compose mutable state. Branch 1 builds a combined
 * memory cache sized from the app's heap class. Branch 4 decodes an image in two passes: a bounds
 * and EXIF pass that settles sample size, scaling and bitmap config, then a full decode followed
 * by an optional flip and rotation.
 */
package app.image

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.screens.ApplicationsDataSource
import app.assess.AssessQueueViewModel
import buffer.SharedBuffer
import cache.CombinedMemoryCache
import cache.StrongCache
import certify.CertifyFormState
import app.certify.ui2.CertifyViewModel
import app.coach.CoachViewModel
import contacts.ContactItem
import decode.DecodeDefaults
import decode.DecodeRequest
import decode.DecodeResult
import decode.ExifSource
import decode.OrientationInfo
import decode.SourceCapture
import exif.ExifReader
import app.campus.ui.ShareOptions
import geometry.Precision
import app.geometry.Size2
import app.career.GrowItemModel
import app.holder.TaggedHolder
import keys.OptionKey
import lru.LruStrongCache
import progress.ProgressSource
import request.ImageOptionKeys
import request.SizeKey
import scaling.SizeCalculator
import source.BufferedSources
import source.PeekSource
import feature.applications.ui.StateUpdater
import app.storage.StorageManager
import store.DataReader
import app.http.plugins.ChannelInputStream
import app.actions2.SwipeAction
import templates.FaceTemplateSet
import terms.ResetRequest
import terms.TermListViewModel
import app.review.TermViewModel

import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import com.fenlelix.onecareer.feature.journey.JourneyRow

import java.io.File
import java.io.RandomAccessFile

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Runs one of several small actions selected by [id], each working on [captured].
 */
class ActionTask(
    val id: Int,
    val captured: Any?,
) : () -> Any? {

    /**
     * Dispatches on id, and any id not matched by 0 to 28 falls to the final branch, which expects
     * a JourneyRow. Branches cast captured without checking it against id, so pairing an id with a
     * value of another type throws ClassCastException.
     */
    override fun invoke(): Any? {
        val value = captured
        return when (id) {
            // Wraps captured, even when null, in a one-element list.
            0 -> listOf(value)
            1 -> {
                val context = (value as TaggedHolder).value as Context
                // The cache takes 20 percent of the heap, or 15 percent on low-RAM devices; if the
                // service lookup throws, the 20 percent default stays.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (_: Exception) {
                }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakCache = SharedBuffer(1, 0.toByte())
                // Falls back to 256 MB when the lookup fails; with FLAG_LARGE_HEAP set, the larger
                // heap class is used instead.
                var memoryClassMb = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    memoryClassMb = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (_: Exception) {
                }
                // Converts MB to bytes before applying the share, e.g. 0.2 * 256 * 1048576 =
                // 53687091.2, truncated to 53687091 bytes.
                val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
                // A positive byte budget gets the LRU strong cache; otherwise OptionKey is used
                // with the same weak cache.
                val strongCache: StrongCache = if (maxSize > 0L) {
                    LruStrongCache(maxSize, weakCache)
                } else {
                    OptionKey(15, weakCache)
                }
                // Both tiers share weakCache, which is the same instance passed into the strong
                // cache above.
                CombinedMemoryCache(strongCache, weakCache)
            }
            // Closes the swipe state and reports true.
            2 -> {
                (value as SwipeAction).state.close()
                true
            }
            // Turns a percentage into a fraction, e.g. 45 becomes 0.45f.
            3 -> (value as StorageManager).percent / 100f
            4 -> {
                val options = BitmapFactory.Options()
                val request = value as DecodeRequest
                // The bounds pass, the EXIF pass and the full decode all read from buffered: the
                // first two through their own PeekSource wrappers, the last directly.
                val capture = SourceCapture(request.source.openSource())
                val buffered = BufferedSources.buffer(capture)

                // Read the image dimensions only.
                options.inJustDecodeBounds = true
                val boundsSource = BufferedSources.buffer(PeekSource(buffered))
                BitmapFactory.decodeStream(ChannelInputStream(1, boundsSource), null, options)
                // Rethrows any exception the capture recorded while the source was read, so a read
                // failure is not mistaken for an image without bounds.
                capture.exception?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // With mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF, and a null MIME
                // type skips it; any other mode reads it for every format.
                val readExif = when (request.exifPolicy.mode) {
                    0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif")
                    else -> true
                }
                val orientation = if (readExif) {
                    val exifSource = BufferedSources.buffer(PeekSource(buffered))
                    val exif = ExifReader(ExifSource(ChannelInputStream(1, exifSource)))
                    val exifOrientation = exif.readInt(1, "Orientation")
                    // Following the EXIF orientation values, 2, 4, 5 and 7 are mirrored; combined
                    // with the degrees below, 7 becomes a flip plus 90 degrees and 4 a flip plus
                    // 180.
                    val flipped = exifOrientation == 2 || exifOrientation == 7 ||
                        exifOrientation == 4 || exifOrientation == 5
                    val degrees = when (exif.readInt(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    OrientationInfo(degrees, flipped)
                } else {
                    OrientationInfo.NONE
                }
                capture.exception?.let { throw it }

                // Decoded bitmaps are immutable; the flip and rotate step below draws into a new
                // bitmap rather than editing this one.
                options.inMutable = false
                val colorSpaceKey = ImageOptionKeys.colorSpace
                val imageOptions = request.options
                // A preferred color space is set only when the options carry one, leaving the
                // platform default otherwise.
                if (ImageUtils.extra(imageOptions, colorSpaceKey) as ColorSpace? != null) {
                    options.inPreferredColorSpace = ImageUtils.extra(imageOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = ImageUtils.extra(imageOptions, ImageOptionKeys.premultipliedBitmaps) as Boolean
                var config = ImageUtils.extra(imageOptions, ImageOptionKeys.bitmapConfig) as Bitmap.Config?
                val rotation = orientation.rotation
                val isFlipped = orientation.isFlipped
                // Rotated or flipped bitmaps are redrawn, which hardware bitmaps do not allow.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only when allowed, when ARGB_8888 was settled on, and for
                // JPEG, which carries no alpha channel.
                if (ImageUtils.extra(imageOptions, ImageOptionKeys.allowRgb565) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source that reports RGBA_F16 keeps that wide config unless a hardware bitmap
                // was asked for.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val outWidth = options.outWidth
                // Bounds are known only when both dimensions are positive; otherwise the image is
                // decoded at full size with no scaling.
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For a 90 or 270 degree rotation, width and height are swapped so sizing
                    // applies to the upright image, e.g. a 4000x3000 source becomes 3000x4000.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val maxSize = ImageUtils.extra(imageOptions, SizeKey.maxBitmapSize) as Size2
                    val targetSize = imageOptions.size
                    val scale = imageOptions.scale
                    // Width and height packed into the high and low 32 bits.
                    val dstSize = SizeCalculator.computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize)
                    // E.g. a packed value of (500 shl 32) or 500 gives a 500 x 500 target.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Power-of-two subsample ratios per axis: for a 4000x3000 source and a 500x500
                    // target, highestOneBit(8) = 8 and highestOneBit(6) = 4.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    // Scale ordinal 0 takes the smaller ratio (4 in that example) and ordinal 1
                    // the larger (8); the result is then clamped to at least 1.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthRatio, heightRatio)
                        1 -> max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    // The scale still needed after sampling: with sample size 4 the decoded size
                    // is 1000x750, giving 0.5 and about 0.667.
                    val sampled = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / sampled)
                    val heightScale = dstHeight / (srcHeight / sampled)
                    // Ordinal 0 takes the larger factor so the result covers the target in both
                    // dimensions (0.667 yields 667x500), while ordinal 1 takes the smaller so the
                    // result fits within both.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With INEXACT precision the image is never enlarged beyond the sampled
                    // decode.
                    if (imageOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    // BitmapFactory scales by inTargetDensity / inDensity, so the factor is
                    // encoded as a ratio against Int.MAX_VALUE for the finest integer precision,
                    // e.g. 0.667 sets inTargetDensity to about 1.43 billion.
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // The full decode consumes and closes buffered; the options set above decide its
                // sample size, scaling, config and color space.
                val decoded = buffered.use {
                    BitmapFactory.decodeStream(ChannelInputStream(1, it), null, options)
                }
                // Rethrows a read error recorded by the capture before the null check, so a failed
                // read surfaces as that error rather than as a null bitmap.
                capture.exception?.let { throw it }
                var bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }

                val context = imageOptions.context
                // Tags the bitmap with the display's density.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // Flips first, then rotates, both about the center, and shifts the mapped bounds
                // back to the origin. For a 400x300 bitmap rotated 90 degrees, the bounds map to
                // left 50, top -50, so the matrix is translated by (-50, 50) onto a 300x400
                // bitmap.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2f
                    val centerY = bitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    // Draws with the shared default paint; the source is recycled afterwards, so
                    // only transformed remains valid.
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeDefaults.paint)
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = ImageUtils.asImage(BitmapDrawable(context.resources, bitmap))
                // Marks the result as sampled when it was subsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(image, isSampled)
            }
            5 -> ShareOptions.of(value as Double)
            // Reading value runs the lazy's initializer if it has not run yet.
            6 -> (value as LoaderHolder).options.cacheLazy.value
            7 -> {
                val viewModel = value as AssessQueueViewModel
                // Launches the refresh in the view model's scope and returns Unit at once, without
                // waiting for it to finish.
                viewModel.viewModelScope.launch { viewModel.refresh() }
                Unit
            }
            8 -> (value as DataReader).readFrom()
            9 -> {
                val row = value as AlumniRow
                // Referrals take precedence over mentoring, and a row offering neither maps to
                // general.
                mutableStateOf(
                    if (row.offersReferrals) "referral" else if (row.offersMentoring) "mentoring" else "general"
                )
            }
            // Takes the first element of the first credit org; an empty creditOrgs list throws
            // NoSuchElementException.
            10 -> mutableStateOf((value as Campus).creditOrgs.first().first)
            11 -> {
                (value as StateUpdater).invoke(FaceTemplateSet)
                Unit
            }
            12 -> {
                (value as ContactItem).dismiss()
                Unit
            }
            13 -> (value as ProgressSource).current()
            14 -> {
                (value as CertifyViewModel).onConfirm()
                Unit
            }
            15 -> {
                (value as CertifyFormState).onDismiss()
                Unit
            }
            16 -> {
                val route = value as CoachChatRoute
                // The query prefills the text only for a route without a thread; a missing query
                // or an existing thread gives an empty string.
                val text = if (route.thread == null) route.q ?: "" else ""
                mutableStateOf(text)
            }
            17 -> {
                val viewModel = value as CoachViewModel
                // Sends whatever input the current UI state holds.
                viewModel.send(viewModel.uiState.value.input)
                Unit
            }
            18 -> value
            19 -> {
                val route = value as GarveNexRoute
                // True when creating, or when an application is already attached.
                mutableStateOf(route.create || route.application != null)
            }
            20 -> value
            21 -> {
                (value as TermViewModel).onQueryChange("")
                Unit
            }
            22 -> {
                // A fresh ResetRequest is built on every call.
                val resetRequest = ResetRequest()
                (value as TermListViewModel).handle(resetRequest)
                Unit
            }
            23 -> {
                val fullName = (value as ApplicationsDataSource).profile?.fullName
                // A null or blank name leaves no parts, because splitting on whitespace runs is
                // followed by dropping blank pieces.
                val parts = (fullName ?: "").trim()
                    .split(Regex("\\s+"))
                    .filter { !it.isBlank() }
                // First name followed by the initial of the last name.
                val displayName = when {
                    // E.g. "  Mary Ann Smith " splits into three parts and yields "Mary S."; a
                    // single part is shown whole.
                    parts.isEmpty() -> ""
                    parts.size == 1 -> parts[0]
                    else -> "${parts.first()} ${parts.last().first()}."
                }
                mutableStateOf(displayName)
            }
            // True only for an exact, case-sensitive match of "critical".
            24 -> mutableStateOf((value as GrowItemModel).priority == "critical")
            25 -> mutableStateOf((value as TargetRole).isPrimary)
            26 -> {
                (value as ActionViewModel).refresh()
                Unit
            }
            // Opens the file read-only; the caller owns the handle, and branch 28 closes such a
            // handle when it is held in a Lazy.
            27 -> RandomAccessFile(value as File, "r")
            // Reading value runs the lazy's initializer if it has not run yet, so this may open
            // the file only to close it.
            28 -> {
                ((value as Lazy<*>).value as RandomAccessFile).close()
                Unit
            }
            else -> ((value as JourneyRow).progress.pct / 100.0).toFloat().coerceIn(0f, 1f)
        }
    }
}
