package app.exec

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import attributes.PluginKey
import client.ClientScope
import clock.Sink2
import components.ServiceContainer
import crypto.Sink3
import events.Traceable
import exifinput.ExifReader
import formats.JpegUtil
import helpers.CollectionRecord
import helpers.Guard
import helpers.Traceable2
import imageutil.ExifData
import imageutil.RotationUtil
import imaging.CaptureException
import mapping.Sink4
import menu.Listener
import menu.Sink5
import metadata.DelegateHolder
import ordering.EntryComparator
import packets.ProcessedImage
import plugins.OptionHolder
import processing.ProcessRequest
import quirk.SemanticZUpdate
import requests.RequestPhases
import responses.ResponsePhases
import results.Fallback
import sorting.ListSorter
import summaries.CollectionSummary
import summaries.LabeledItem
import tasks.Sink
import transfer.RequestHook
import transfer.ResponseHook
import transfer.TransferCapability
import transfer.TransferConfig
import transfer.TransferPlugin
import app.image.PluginContext
import watchdog.Watchdog
import worker.QueueWorker
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.TimeUnit
import javax.crypto.Mac

/**
 * Implements several unrelated callbacks; [kind] selects the variant used by [mapResult].
 */
class ServiceHub(val kind: Int) :
    Traceable, Sink, OptionHolder, Traceable2, Sink2, Sink3, Sink4, Sink5 {

    /**
     * The watchdog list and its single background thread are both created lazily by the first
     * scheduled node.
     */
    companion object {
        /** Inserts [node] into the watchdog list, which is kept sorted by remaining time. */
        @JvmStatic
        fun scheduleTimeout(node: PluginContext, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first call installs a sentinel head and starts one daemon watchdog thread. The
            // head is never unlinked here, so later calls skip this step. A daemon thread does not
            // keep the process alive.
            if (PluginContext.head == null) {
                PluginContext.head = PluginContext()
                Watchdog("Okio Watchdog").apply { isDaemon = true }.start()
            }

            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins. Example: now=100,
            // timeout=50, deadline at 130 gives 100 + min(50, 30) = 130.
            if (timeoutNanos != 0L && hasDeadline) {
                val deadlineNanoTime = node.deadlineNanoTime()
                node.deadline = now + minOf(timeoutNanos, deadlineNanoTime - now)

            } else if (timeoutNanos != 0L) {
                node.deadline = now + timeoutNanos

            } else if (hasDeadline) {
                node.deadline = node.deadlineNanoTime()

            } else {
                // A node with neither a timeout nor a deadline must never be scheduled.
                throw AssertionError()
            }

            // Times are compared as offsets from the same `now` rather than as raw nanoTime
            // values, so the ordering still holds if nanoTime wraps.
            val remainingNanos = node.deadline - now
            var prev = PluginContext.head!!
            var candidate = prev.next
            while (candidate != null) {
                // The loop stops only on a strictly shorter remaining time, so nodes with equal
                // deadlines keep their insertion order.
                if (remainingNanos < candidate.deadline - now) break
                prev = candidate
                candidate = prev.next
            }
            node.next = candidate
            prev.next = node
            // The watchdog is woken only when the new node becomes first, because only then does
            // its wait get shorter.
            if (prev == PluginContext.head) PluginContext.condition.signal()
        }

        /**
         * Removes and returns the first node once its deadline has passed. Returns the list head
         * after an idle period with no nodes, otherwise null.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): PluginContext? {
            var node = PluginContext.head!!.next

            // For an empty list, returning the head itself means the list stayed empty for the
            // whole idle period. A wakeup or a newly added node yields null instead.
            if (node == null) {
                val startNanos = System.nanoTime()
                PluginContext.condition.await(PluginContext.IDLE_MILLIS, TimeUnit.MILLISECONDS)
                // Both conditions are rechecked, because a node may have been added during the
                // wait and await can return early. That is why elapsed time is measured rather
                // than assumed.
                return if (PluginContext.head!!.next == null &&
                    System.nanoTime() - startNanos >= PluginContext.IDLE_NANOS) {
                    PluginContext.head
                } else null
            }

            val waitNanos = node.deadline - System.nanoTime()
            // If the first node is not yet due, wait and return null so the caller re-reads the
            // list, which may have changed meanwhile.
            if (waitNanos > 0) {
                PluginContext.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // Unlinks only the first node and clears its link before handing it out.
            PluginContext.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }
    }
    override fun onEventSerializable(v: Int, event: Serializable) {}
    override fun onStop() {}
    override fun onStateChanged(m: Listener, connected: Boolean) {}
    override fun onRequest(m: Listener): Boolean = false

    override fun onModuleInstallFailed(b: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", b)
    }

    @Throws(CaptureException::class)
    fun processImage(o1: Any): Any {
        val request = o1 as ProcessRequest
        val image = request.image
        val info = request.info

        // Only JPEG images are read for EXIF; other formats carry null.
        val exif = if (JpegUtil.isJpeg(image.getFormat())) {
            try {
                val buffer = image.getPlanes()[0].getBuffer()
                // Rewinds first so the whole buffer, from position 0 to capacity, is copied.
                buffer.rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val inputStream = ByteArrayInputStream(bytes)
                val exifReader = ExifReader(inputStream)
                val ed = ExifData(exifReader)
                // Rewinds again so later readers of the plane see the data from the start.
                image.getPlanes()[0].getBuffer().rewind()
                ed
            } catch (e: IOException) {
                throw CaptureException("Failed to extract EXIF data.", e)
            }
        } else {
            null
        }

        // If the quirk is absent and the image is JPEG, the rotation already stored in EXIF is
        // subtracted. Otherwise the request values pass through unchanged.
        val track = SemanticZUpdate.quirks.load(ImageCaptureRotationOptionQuirk::class.java)
        val result: ProcessedImage = when {
            track == null && JpegUtil.isJpeg(image.getFormat()) -> {
                Guard.notNull("JPEG image must have exif.", exif)

                val rawSize = Size(image.getWidth(), image.getHeight())
                // Example: requested 90 with EXIF 90 gives 0 and the size stays. Requested 90 with
                // EXIF 0 gives 90, so 4000x3000 becomes 3000x4000.
                val outputRotation = info.rotationDegrees - exif!!.getRotation()

                // rotated size
                val rotatedSize = if (RotationUtil.isSwapped(RotationUtil.toDegrees(outputRotation))) {
                    Size(rawSize.getHeight(), rawSize.getWidth())
                } else {
                    rawSize
                }

                // matrix for cropping
                val matrix = RotationUtil.matrix(
                    RectF(0f, 0f, rawSize.getWidth().toFloat(), rawSize.getHeight().toFloat()),
                    RectF(0f, 0f, rotatedSize.getWidth().toFloat(), rotatedSize.getHeight().toFloat()),
                    outputRotation,
                    false
                )
                // Maps the crop into rotated coordinates, then sorts so left <= right and top <=
                // bottom before rounding to whole pixels.
                val cropRectF = RectF(info.cropRect)
                matrix.mapRect(cropRectF)
                cropRectF.sort()
                val cropRect = Rect()
                cropRectF.round(cropRect)

                // sensor matrix followed by the rotation
                val exifRotationDegrees = exif.getRotation()
                // The sensor matrix is copied, so postConcat leaves info.sensorMatrix untouched.
                val matrixForCropping = Matrix(info.sensorMatrix)
                matrixForCropping.postConcat(matrix)

                val imageProxy = image
                val tag = imageProxy.getTag()
                // The close policy comes from the tag when it is a DelegateHolder; otherwise it is
                // Fallback(2).
                val closePolicy = if (tag is DelegateHolder) tag.captureResult else Fallback(2)

                imageProxy.getFormat()
                ProcessedImage(
                    imageProxy, exif, imageProxy.getFormat(), rotatedSize, cropRect,
                    exifRotationDegrees, matrixForCropping, closePolicy
                )
            }
            else -> {
                // Keeps the crop and rotation of the request unchanged.
                val crop = info.cropRect
                val imageProxy = image
                val tag = imageProxy.getTag()
                val closePolicy = if (tag is DelegateHolder) tag.captureResult else Fallback(2)
                val rotation = info.rotationDegrees
                // This branch passes info.sensorMatrix itself rather than a copy.
                val matrixForCropping = info.sensorMatrix
                val size = Size(image.getWidth(), image.getHeight())
                if (JpegUtil.isJpeg(image.getFormat())) {
                    // A JPEG must still have EXIF even when the quirk is present.
                    Guard.notNull("JPEG image must have Exif.", exif)
                }
                ProcessedImage(
                    imageProxy, exif, imageProxy.getFormat(), size, crop,
                    rotation, matrixForCropping, closePolicy
                )
            }
        }

        return result
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createMac(s1: String, provider: Provider?): Any {
        // A null provider uses the default provider lookup. An unsupported algorithm throws
        // NoSuchAlgorithmException.
        return if (provider == null) {
            Mac.getInstance(s1)
        } else {
            Mac.getInstance(s1, provider)
        }
    }

    override fun mapResult(o1: Any): Any {
        // Kind 8 builds a summary. Every other kind returns the item's label, with null mapped to
        // "".
        return when (kind) {
            8 -> {
                val entry = o1 as CollectionRecord
                val summary = CollectionSummary(
                    entry.institution, entry.collectedAmount,
                    entry.collectedCurrency, entry.costRollupMarker, null
                )
                // entry.items is sorted in place when present. A null list is replaced by an empty
                // one that is sorted and then dropped, and the summary is built with null in that
                // slot.
                val items = entry.items ?: arrayListOf()
                ListSorter.sortWith(items, EntryComparator(8))
                summary
            }
            else -> {
                ((o1 as LabeledItem).label as String?) ?: ""
            }
        }
    }

    override fun startCleaner(owner: ServiceContainer): Any {
        val holder = Cleaner()
        val cleanupTask = CleanupTask(0)
        val referenceQueue = holder.queue
        val set = holder.references
        set.add(CleanerReference(holder, referenceQueue, set, cleanupTask))
        val cleaner = QueueWorker(referenceQueue, 4, set)
        // A daemon thread, so the cleaner never blocks process exit.
        Thread(cleaner, "MlKitCleaner").apply { isDaemon = true }.start()
        return holder
    }

    override fun buildState(block: (TransferConfig) -> Unit): Any {
        val builder = TransferConfig()
        // Fields are read only after the block has run, so its settings take effect.
        block(builder)
        val endpoint = builder.endpoint
        val cached = builder.cached
        val host = builder.host
        return TransferPlugin(endpoint, host, cached)
    }

    override fun getKey(): PluginKey = TransferPlugin.key
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun installPlugin(o1: Any, scope: ClientScope) {
        val plugin = o1 as TransferPlugin
        val clientPlugins = scope.engine.supportedCapabilities()
        // isLenient is true only when the engine reports TransferCapability; the same flag goes to
        // both hooks.
        val isLenient = clientPlugins.contains(TransferCapability)
        val hooks = RequestHook(plugin, null, isLenient)
        // The request hook runs in the transform phase and the response hook in the parse phase.
        scope.requestPipeline.intercept(RequestPhases.transform, hooks)
        val encoder = ResponseHook(plugin, null, isLenient)
        scope.responsePipeline.intercept(ResponsePhases.parse, encoder)
    }

}
