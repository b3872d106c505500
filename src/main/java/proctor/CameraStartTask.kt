/*
 * Starts camera analysis once the running flag is clear. It takes the provider from providerFuture
 * and builds a use case from a validated config. It attaches a FrameAnalyzer, run on the given
 * executor, that shares this task's counters and flag, and binds the use case to the lifecycle
 * owner. Any throwable along the way becomes an error string passed to onError.
 */
package proctor

import androidx.lifecycle.LifecycleOwner
import results.ResultHandler
import app.assessment.SetupCallback
import app.project.FieldUpdater
import app.storage.StorageSignalHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

class CameraStartTask(
  private val running: AtomicBoolean,
  private val providerFuture: H.b_2<R.f_2>,
  private val providerRef: Ref.ObjectRef<R.f_2?>,
  private val executor: ExecutorService,
  private val sessionRef: Ref.ObjectRef<B.J_2?>,
  private val lifecycleOwner: LifecycleOwner,
  private val onError: FieldUpdater,
  private val delayMs: Long,
  private val frameCounter: AtomicLong,
  private val networkClient: io.github.jan.supabase.network.b_2,
  private val resultHandler: ResultHandler,
  private val errorCount: AtomicLong,
  private val scope: StorageSignalHandler,
  private val config: SetupCallback,
) : Runnable {
  override fun run() {
    // Returns at once while running is true, so nothing is built or bound; the FrameAnalyzer below
    // is handed the same flag.
    if (running.get()) return
    try {
      val cameraProvider = providerFuture.get()
      // The provider is stored before any later step can throw, so providerRef stays set even when
      // binding fails.
      providerRef.element = cameraProvider

      val selector = B.s_2.b
      // Analysis use case built from a validated config with one option set to 0.
      val analysisOptions = B.G_2(0).b
      analysisOptions.n(D.Z_2.P, 0)
      val analysisConfig = D.Z_2(D.p0_2.a(analysisOptions))
      D.c0_2.M(analysisConfig)
      val useCase = B.J_2(analysisConfig)
      // frameCounter, errorCount and running are shared by reference, so updates made by the
      // analyzer are visible to whoever created this task.
      val frameAnalyzer = FrameAnalyzer(
        delayMs,
        frameCounter,
        networkClient,
        resultHandler, running,
        errorCount, scope,
        config,
      )
      useCase.E(executor, frameAnalyzer)
      // The use case is published after the analyzer is attached and before binding, so a failed
      // bind still leaves it in sessionRef.
      sessionRef.element = useCase
      cameraProvider.c(lifecycleOwner, selector, useCase)
    } catch (t: Throwable) {
      // IllegalArgumentException maps to "no_front_camera". Every other throwable, including
      // Errors, maps to "camera_error".
      val error = if (t is IllegalArgumentException) "no_front_camera" else "camera_error"
      onError(error)
    }
  }
}
