/*
 * Handles each camera frame in turn. Frames are throttled, and each kept frame's first plane is
 * sampled into an upright grid at most about 200 cells wide. A new FeedbackProcessor is then built
 * over the shared state. If a detector and media image are present, detection runs first and its
 * result feeds the processor; otherwise the processor runs at once with no face list. Every path
 * closes the frame exactly once: on skip, directly, or through CloseOnComplete.
 */
package app.camera

import A0.j0_2
import B.E_2
import B.l0_2
import android.view.View
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

/**
 * The minimum gap between analyzed frames, which limits analysis to about 8 per second.
 */
private const val ANALYSIS_THROTTLE_MS = 120L

/**
 * Camera analyzer that samples each frame's first plane into a small upright [FloatMatrix]
 * grid and hands it to a [FeedbackProcessor], with face boxes when a face detector is set.
 */
class ImageAnalyzer(
    private val lastAnalysis: Ref.LongRef,
    private val faceDetector: k5.c_2?,
    private val analysisInFlight: j0_2<Boolean>,
    private val lastGray: j0_2<FloatArray?>,
    private val stabilize: StabilizeBuffer,
    private val scope: CoroutineScope,
    private val lastFeatures: j0_2<FloatArray?>,
    private val controllerRef: AtomicBoolean,
    private val hintText: j0_2<String?>,
    private val sampleProgress: j0_2<Int?>,
    private val captureState: j0_2<Any?>,
    private val overlayView: View,
    private val executor: ExecutorService,
    private val onResult: (FloatArray?) -> Unit,
    private val mode: CaptureMode,
    private val controller: CameraController
) : E_2 {
    override fun f(imageProxy: l0_2) {
        val now = System.currentTimeMillis()
        // Skipped frames are closed here because no later step will see them.
        if (now - lastAnalysis.element < ANALYSIS_THROTTLE_MS || analysisInFlight.value) {
            imageProxy.close()
            return
        }
        // Only analyzed frames move the timestamp forward.
        lastAnalysis.element = now

        // A new processor is built for each frame; the state that carries across frames lives in
        // stabilize and the shared references.
        val processFrame =
            FeedbackProcessor(
                stabilize = stabilize,
                scope = scope,
                lastFeatures = lastFeatures,
                controllerRef = controllerRef,
                hintText = hintText,
                sampleProgress = sampleProgress,
                captureState = captureState,
                overlayView = overlayView,
                executor = executor,
                analysisInFlight = analysisInFlight,
                onResult = onResult,
                mode = mode,
                controller = controller,
                lastGray = lastGray
            )

        val rotation = imageProxy.P.d()
        val image = imageProxy.M
        val plane = image.g()[0]
        // The duplicate has its own position, so rewinding and reading it leaves the plane
        // buffer's position unchanged.
        val buffer = plane.M().duplicate()
        buffer.rewind()
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        val rowStride = plane.Q()
        val pixelStride = plane.O()

        // Sample the plane on a grid at most about 200 cells wide, in upright orientation
        val normRotation = (rotation % 360 + 360) % 360
        val frameH = imageProxy.R
        val frameW = imageProxy.Q
        // For 90 or 270 degrees, width and height swap.
        val uprightW = if (normRotation != 90 && normRotation != 270) frameW else frameH
        val uprightH = if (normRotation != 90 && normRotation != 270) frameH else frameW
        // Example: an upright width of 1080 gives a step of 5.4 and 200 columns, and a height of
        // 1920 then gives 355 rows. Widths of 200 or less use step 1, so no downsampling happens.
        val step = max(1.0f, uprightW.toFloat() / 200)
        val gridW = max(1, (uprightW / step).toInt())
        val gridH = max(1, (uprightH / step).toInt())
        val samples = FloatArray(gridW * gridH)
        for (gy in 0 until gridH) {
            for (gx in 0 until gridW) {
                // Each cell samples its center pixel, clamped to the frame.
                val ux = ((gx + 0.5f) * step).toInt().coerceIn(0, uprightW - 1)
                val uy = ((gy + 0.5f) * step).toInt().coerceIn(0, uprightH - 1)
                // Map the upright sample position back to sensor coordinates
                val source =
                    when (normRotation) {
                        90 -> Pair(uy, frameH - 1 - ux)
                        180 -> Pair(frameW - 1 - ux, frameH - 1 - uy)
                        270 -> Pair(frameW - 1 - uy, ux)
                        else -> Pair(ux, uy)
                    }
                // Byte offset is x times pixelStride plus y times rowStride. Masking with 0xff
                // reads the byte as unsigned, giving 0 to 255.
                samples[gy * gridW + gx] =
                    (bytes[source.first * pixelStride + source.second * rowStride].toInt() and 0xff).toFloat()
            }
        }
        val yGrid = FloatMatrix(gridW, gridH, samples)

        // Upright width used by FunctionAdapter as the divisor for face-box scaling.
        val displayW = if (rotation != 90 && rotation != 270) frameW else frameH
        val mediaImage = image.v()

        if (faceDetector != null && mediaImage != null) {
            val inputImage = g5.a_2.b(mediaImage, rotation)
            val task = (faceDetector as m5.a_2).c(inputImage)
            val adapter = FunctionAdapter(processFrame, yGrid, displayW)
            // A failed detection still processes the frame, with zero faces, which in FACE mode
            // gives the no-face hint.
            task.d(w4.h_2.a) { faces -> adapter.invoke(faces) }
            // Detection failed: evaluate the frame without faces
            task.b(w4.h_2.a) { processFrame.invoke(yGrid, emptyList<FaceBox>()) }
            // The frame stays open until detection completes, then is closed whichever way it
            // ended.
            task.a(CloseOnComplete(imageProxy))
        } else {
            // The pixels are already copied into the grid, so the frame can be closed before
            // processing.
            imageProxy.close()
            processFrame.invoke(yGrid, null)
        }
    }
}
