/*
 * Waits on a camera provider future, then builds three use cases and binds them to the lifecycle
 * owner, as a Runnable. The provider is stored in providerRef, and the camera is chosen from
 * useBackCameraState. It builds a preview wired to previewSurface, a use case from an options
 * holder with a flash mode option, and a third use case from ImageCaptureConfig with an
 * ImageAnalyzer attached. The analyzer gets most of the shared states. Any failure sets
 * errorMessageState to a user-facing message. Success publishes one use case into useCaseState and
 * clears the error.
 */
package app.camera

import android.util.Size
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.camerax.ListenableCameraFuture
import app.camerax.config.CameraXDefaults
import app.camerax.config.ConfigBuilder
import app.camerax.config.FlashModeOption
import app.camerax.config.ImageCaptureConfig
import app.camerax.config.ImmutableOptions
import app.camerax.camerax.OptionsHolder
import app.camerax.resolution.DefaultResolutionSelector
import app.camerax.resolution.ResolutionSize
import app.camerax.resolution.ResolutionStrategy
import app.camerax.usecase.CameraPhase
import app.camerax.usecase.ImageCaptureUseCase
import app.camerax.usecase.PreviewBuilder
import app.compose.runtime.MutableState
import app.coroutines.CoroutineScope
import app.coroutines.FaceDetectorLifecycle
import app.lifecycle2.ResourceHandle
import app.preview.PreviewSurface
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class CameraStartTask(
    private val cameraFuture: ListenableCameraFuture,
    private val executor: ExecutorService,
    private val lifecycleOwner: LifecycleOwner,
    private val useCaseState: MutableState<Any?>,
    private val providerRef: Ref.ObjectRef<Any?>,
    private val useBackCameraState: MutableState<Boolean>,
    private val previewSurface: PreviewSurface,
    private val coroutineScope: FaceDetectorLifecycle,
    private val imageCaptureState: MutableState<Any?>,
    private val recordingState: MutableState<Any?>,
    private val callbackHolder: ShapeBuffer,
    private val uiDispatcher: CoroutineScope,
    private val pendingState: MutableState<Any?>,
    private val completed: AtomicBoolean,
    private val photoState: MutableState<Any?>,
    private val sessionState: MutableState<Any?>,
    private val rootView: View,
    private val onResult: Function1<Any?, Any?>,
    private val captureMode: CaptureMode,
    private val cameraConfig: CameraController?,
    private val errorMessageState: MutableState<String?>,
) : Runnable {
    override fun run() {
        val provider: ResourceHandle
        val selector: CameraPhase
        try {
            // The provider is saved into providerRef before anything else, so code holding the
            // same ref can reach it even if binding fails later.
            provider = cameraFuture.get().also {
                providerRef.element = it
            }
            // A true value in useBackCameraState picks BACK, and false picks FRONT.
            selector = if (useBackCameraState.value) CameraPhase.BACK else CameraPhase.FRONT
        } catch (e: Throwable) {
            errorMessageState.value =
                "The camera isn't available. You can upload a photo instead."
            return
        }
        try {
            // A single strategy instance is shared by the preview options and the image capture
            // options. The analysis options build their own strategy.
            val resolutionStrategy = ResolutionStrategy(
                bound = DefaultResolutionSelector,
                fallbackRule = null,
            )
            val previewOptions = OptionsHolder(
                items = 4,
            ).options
            previewOptions.insert(
                id = CameraXDefaults.RESOLUTION_STRATEGY,
                value = resolutionStrategy,
            )
            val preview = PreviewBuilder(
                viewFinder = ConfigBuilder(
                    options = ImmutableOptions.from(previewOptions)
                ).apply {
                    CameraXDefaults.applyDefault(this)
                },
            ).also {
                it.surfaceRotation = PreviewBuilder.DEFAULT_ROTATION
                it.setSurfaceProvider(previewSurface.surfaceProvider)
            }
            val imageCaptureHolder = OptionsHolder(
                items = 3,
            )
            imageCaptureHolder.options.apply {
                insert(
                    id = CameraXDefaults.RESOLUTION_STRATEGY,
                    value = resolutionStrategy,
                )
                insert(
                    id = FlashModeOption.MODE,
                    value = 1,
                )
            }
            val imageCapture = imageCaptureHolder.build()
            // These options differ from the others in their fallback rule of
            // ResolutionSize(Size(640, 480), 3), and in setting ImageCaptureConfig.MODE to 0.
            val analysisOptions = OptionsHolder(
                items = 2,
            ).options.apply {
                insert(
                    id = CameraXDefaults.RESOLUTION_STRATEGY,
                    value = ResolutionStrategy(
                        bound = DefaultResolutionSelector,
                        fallbackRule = ResolutionSize(Size(640, 480), 3),
                    ),
                )
                insert(
                    id = ImageCaptureConfig.MODE,
                    value = 0,
                )
            }
            val capture = ImageCaptureUseCase(
                previewConfig = ImageCaptureConfig(
                    options = ImmutableOptions.from(analysisOptions)
                ).apply {
                    CameraXDefaults.applyDefault(this)
                },
            ).also {
                // Argument names do not line up with the parameter names they fill. For example,
                // recordingState goes into imageCaptureState and useCaseState goes into preview,
                // so match by argument when changing this call. The analyzer runs on executor,
                // which is also passed as analyze.
                it.setAnalyzer(
                    executor = executor,
                    listener = ImageAnalyzer(
                        state = kotlin.jvm.internal.w_2(),
                        coroutineScope = coroutineScope,
                        useCaseState = imageCaptureState,
                        imageCaptureState = recordingState,
                        executor = callbackHolder,
                        lifecycleScope = uiDispatcher,
                        requestCodeState = pendingState,
                        success = completed,
                        editState = photoState,
                        recordingSessionState =sessionState,
                        preview = useCaseState,
                        captureOptions = rootView,
                        analyze = executor,
                        scope = onResult,
                        mode = captureMode,
                        cameraConfig = cameraConfig,
                    ),
                )
            }
            // Clearing every earlier binding on the provider first means only these three use
            // cases are bound afterwards.
            provider.unbindAll()
            provider.bindToLifecycle(
                lifecycleOwner,
                selector,
                preview,
                imageCapture,
                capture,
            )
            // useCaseState receives the use case built from imageCaptureHolder, not the one with
            // the analyzer. The error is cleared only after binding has returned.
            useCaseState.value = imageCapture
            errorMessageState.value = null
        } catch (e: Throwable) {
            errorMessageState.value =
                "The camera isn't available. You can upload a photo instead."
        }
    }
}
