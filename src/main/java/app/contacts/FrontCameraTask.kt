/*
 * Runs once the camera provider is ready: unless stopped, it builds a configuration, creates an
 * analysis object that feeds frames to a LuminanceAnalyzer on the given executor, and binds it to
 * the lifecycle owner. The provider and analysis are published through the given refs. Any
 * throwable is reported through onError as a short key instead of propagating.
 */
package app.contacts

import A.h_2
import B.I_2
import B.s_2
import D.V_2
import D.Y_2
import D.k0_2
import G.b_2
import Q.d_2
import androidx.lifecycle.w_2
import app.vision.MlKitFaceDetector
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

class FrontCameraTask(
    val stopped: AtomicBoolean,
    val cameraProviderFuture: b_2,
    val providerRef: Ref.ObjectRef<d_2?>,
    val executor: ExecutorService,
    val analysisRef: Ref.ObjectRef<I_2?>,
    val lifecycleOwner: w_2,
    val onError: Function1<String?, Unit>,
    val minIntervalMs: Long,
    val lastFrameAt: AtomicLong,
    val onFace: Function1<Face?, Unit>,
    val detector: MlKitFaceDetector,
    val lastFaceAt: AtomicLong,
    val onStatus: Function1<CameraStatus, Unit>
)
 : Runnable {
    override fun run() {

        // A stop requested before this runs skips all setup.
        if (stopped.get()) return
        try {
            val provider = cameraProviderFuture.get() as d_2
            providerRef.element = provider
            val options = h_2(2).b
            options.q(V_2.M, 0)
            val config = V_2(k0_2.a(options))
            Y_2.x(config)
            val analysis = I_2(config)
            analysis.D(
                executor,
                LuminanceAnalyzer(minIntervalMs, lastFrameAt, onFace, detector, stopped, lastFaceAt, onStatus)
            )
            // The refs are filled before binding, so if binding throws they still hold the
            // provider and analysis.
            analysisRef.element = analysis
            val defaultCamera = s_2.b
            provider.c(lifecycleOwner, defaultCamera, analysis)

        } catch (e: Throwable) {
            val text = (if (e is IllegalArgumentException) "no_front_camera" else "camera_error")
            onError(text)
        }
    }
}
