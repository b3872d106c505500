/*
 * Serves as a disposable effect body that starts the camera asynchronously. It fetches a future
 * from DataStoreProvider and registers a CameraStartTask, carrying all of the screen's state
 * holders, as that future's listener on the context's executor. It then returns a DisposeAction.
 * invoke does not wait: the task is handed to addListener rather than run here, and the only value
 * the task and the dispose action share is the done reference.
 */
package app.camera

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.coroutines.FaceDetectorLifecycle
import app.interview.DisposeAction
import app.lifecycle2.ResourceHandle
import app.ui3.DataStoreProvider
import app.ui3.ExecutorProvider
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class CheckEffect(private val context: Context, private val executor: ExecutorService, private val lifecycleOwner: androidx.lifecycle.w_2,
    private val loadingState: MutableState<Boolean>, private val resultState: MutableState<ProcessedPhoto?>,
    private val analyzer: R.k_2,
    private val faceDetector: FaceDetectorLifecycle, private val faceState: MutableState<FacePlacement?>,
    private val docState: MutableState<DocPlacement?>, private val checkCallback: ShapeBuffer, private val scope: CoroutineScope, private val errorState: MutableState<String?>,
    private val cancelled: AtomicBoolean, private val retryState: MutableState<Boolean>, private val doneState: MutableState<Boolean>, private val rootView: View, private val onDismiss: (ProcessedPhoto?) -> Unit,
    private val mode: CaptureMode, private val placement: CameraController, private val messageState: MutableState<String?>) : Function1<DisposableEffectScope, DisposeAction> {
    override fun invoke(effectScope: DisposableEffectScope): DisposeAction {
        val defaultHandle: ResourceHandle = ResourceHandle.DEFAULT
        val cameraFuture = DataStoreProvider.getDataStore(context)
        // Shared between the start task and the dispose action.
        val done = Ref.ObjectRef<Any?>()
        cameraFuture.addListener(CameraStartTask(cameraFuture, executor, lifecycleOwner, loadingState, done, resultState, analyzer,
            faceDetector, faceState, docState, checkCallback, scope,
            errorState, cancelled, retryState, doneState,
            rootView, onDismiss, mode, placement, messageState), ExecutorProvider.executorFor(context))
        // The dispose action gets the same done reference that the task was given, along with the
        // effect scope and the value 2.
        return DisposeAction(effectScope, done, 2)
    }
}
