package app.task

import B.G_2
import B.W_2
import B.j0_2
import B.s_2
import B.v0_2
import B.x0_2
import C4.r4_2
import D.A0_2
import D.K0_2
import D.z0_2
import F4.y6_2
import G4.T2_2
import android.content.Intent
import android.database.Cursor
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * One runnable for many small tasks: [kind] picks the task, the other three values are its inputs.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Runnable {

    /**
     * Builds a kind-11 task. run() reads callback, message and error.
     */
    constructor(callback: Z.l_2, code: Int, message: String, error: Throwable) :
        this(11, callback, message, error)

    /**
     * Builds a kind-15 task. run() reads scheduler, transport context and event.
     */
    constructor(scheduler: b4.a_2, transportContext: W3.i_2, callback: C5.j, event: W3.h_2) :
        this(15, scheduler, transportContext, event)

    /**
     * Builds a kind-18 task. run() reads the flag, completer and block.
     */
    constructor(cancelled: AtomicBoolean, completer: W1.i_2, block: F8.a_2) :
        this(18, cancelled, completer, block as kotlin.jvm.internal.m_2)

    /**
     * Each kind casts first, second and third to the types it expects, so mismatched inputs fail
     * with ClassCastException. Any kind from 27 up falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val task = third as C4.t_2
                (first as W_2).G(second as ExecutorService, task)
            }
            1 -> {
                // completion is signalled even when b throws, and the exception still propagates.
                val intent = second as Intent
                val completion = third as N4.j
                val handler = first as C5.g_2
                try {
                    handler.b(intent)
                } finally {
                    completion.b(null)
                }
            }
            2 -> {
                val liveData: androidx.lifecycle.E_2 = (first as v3.d_2).P as androidx.lifecycle.G_2
                val previous = second as D.g0_2?
                if (previous != null) {
                    liveData.i(previous)
                }
                liveData.f(third as D.g0_2?)
            }
            3 -> {
                if ((first as M.g_2).j) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            4 -> {
                (first as O7.c_2).q(second as M.o_2, third as Map.Entry<*, *>)
            }
            5 -> {
                if ((first as N.e_2).f) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            6 -> {
                val controller = first as S.C_2
                val current = controller.w
                // The current request has d() called only when it exists and its a() is false. The
                // new request and timebase are stored before h runs.
                if (current != null && !current.a()) {
                    controller.w.d()
                }
                val request = second as v0_2
                controller.w = request
                val timebase = third as K0_2
                controller.x = timebase
                controller.h(request, timebase, true)
            }
            7 -> {
                val listener = first as S.A_2
                val request = second as v0_2
                val serviced = request.a()
                val recorder = listener.g
                if (!serviced) {
                    val session = recorder.X_3
                    // In states 1 and 3 the session is kept only when it already holds this request.
                    val keepSession = when (u.s_2.n(session.Q)) {
                        0, 2, 4 -> false
                        1, 3 -> (session.V as v0_2?) === request
                        else -> throw IllegalStateException("State " + Ja.b_2.t(session.Q) + " is not handled")
                    }
                    if (!keepSession) {
                        val encoderExecutor = recorder.e
                        val executor = recorder.c
                        val sequentialExecutor = recorder.d
                        val encoderSession = M.i_2(encoderExecutor, sequentialExecutor, executor)
                        val mediaSpec = S.C_2.l(recorder.B) as S.e_2
                        val sourceFactory = recorder.s
                        val configured: Q4.a_2
                        // configure is allowed only in state 0. Otherwise the result is an
                        // already-failed future holding an IllegalStateException, and no setup
                        // runs.
                        if (u.s_2.n(encoderSession.Q) != 0) {
                            val message = "configure() shouldn't be called in " + Ja.b_2.t(encoderSession.Q)
                            val error = IllegalStateException(message)
                            configured = H.n_2(1, error)
                        } else {
                            encoderSession.Q = 2
                            encoderSession.V = request
                            C4.v_2.b("VideoEncoderSession", "Create VideoEncoderSession: " + encoderSession)
                            encoderSession.Y = y6_2.a(S.N_2(encoderSession, 0))
                            encoderSession.a0 = y6_2.a(S.N_2(encoderSession, 1))
                            val timebase = third as K0_2
                            val configureFuture: W1.l_2 =
                                y6_2.a(S.O_2(encoderSession, request, timebase, sourceFactory, mediaSpec, 0))
                            H.l_2.a(configureFuture, O5.d_2(4, encoderSession), encoderSession.S as G.i_2)
                            configured = H.l_2.f(configureFuture)
                        }
                        // The new session is stored even when configuring failed. The callback
                        // then runs on the sequential executor and sees either outcome.
                        recorder.X_3 = encoderSession
                        H.l_2.a(configured, z0.r_2(listener, 9, encoderSession), sequentialExecutor)
                        // Returning here skips the "Ignore" log, which is meant only for serviced
                        // requests or kept sessions.
                        return
                    }
                }
                // Reached when the request is already serviced, or when the current session is
                // kept for it.
                C4.v_2.f(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.a() + " VideoEncoderSession: " +
                        recorder.X_3 + " has been configured with a persistent in-progress recording."
                )
            }
            8 -> {
                // The flag is set before the listener is removed, so an update already in flight
                // sees the cancel.
                H4.m0_2.e("Surface update cancellation should only occur on main thread.", r4_2.b())
                (first as AtomicBoolean).set(true)
                val listener = third as S.I_2
                val deferrable: z0_2 = second as A0_2
                (deferrable.b.f as ArrayList<Any?>).remove(listener)
                deferrable.e.remove(listener)
            }
            9 -> {
                val source = first as V.d_2
                val state = u.s_2.n(source.g)
                // The callback is stored only in state 0. States 1 and 2 mean the source has
                // started, which is an error. Other states leave the callback unchanged.
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    source.j = second as G.i_2
                    source.k = third as v3.s_2
                }
            }
            10 -> {
                val stream = (first as V.n_2).U
                val callback = second as O5.d_2
                val executor = third as G.i_2
                // Requires that the stream is not started. On API 29 and later, any earlier Y is
                // unregistered before registering, so one callback is never registered twice.
                H4.m0_2.e("AudioStream can not be started when setCallback.", !stream.R.get())
                stream.a()
                stream.V = callback
                stream.W_3 = executor
                if (Build.VERSION.SDK_INT >= 29) {
                    val existing = stream.Y
                    if (existing != null) {
                        W.a_2.m(stream.s, existing)
                    }
                    if (stream.Y == null) {
                        stream.Y = V.h_2(stream)
                    }
                    W.a_2.e(stream.s, executor, stream.Y)
                }
            }
            11 -> {
                val message = second as String
                val error = third as Throwable
                val event = Z.g_2(message, error)
                (first as Z.l_2).c(event)
            }
            12 -> {
                val encoder = first as Z.x_2
                val buffers = second as ArrayList<*>
                val runnable = third as Runnable
                // In state 8 the codec is neither flushed nor stopped, but the runnable still
                // runs.
                if (encoder.D != 8) {
                    if (!buffers.isEmpty()) {
                        C4.v_2.b(encoder.a, "encoded data and input buffers are returned")
                    }
                    // flush() instead of stop() applies only to a Z.w_2 input, with A false and
                    // the media-server quirk absent. z records that the codec was flushed rather
                    // than stopped.
                    if (encoder.f is Z.w_2 && !encoder.A &&
                        X.a_2.a.g(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        encoder.e.flush()
                        encoder.z = true
                    } else {
                        encoder.e.stop()
                    }
                }
                runnable.run()
                val state = encoder.D
                // State is read after the runnable has run. State 7 calls f() alone. Otherwise h()
                // is skipped when z is set, and states 5 and 6 also call k(), with 6 adding e().
                if (state == 7) {
                    encoder.f()
                } else {
                    if (!encoder.z) {
                        encoder.h()
                    }
                    encoder.i(1)
                    if (state == 5 || state == 6) {
                        encoder.k()
                        if (state == 6) {
                            encoder.e()
                        }
                    }
                }
            }
            13 -> {
                val observable = first as Z.t_2
                val observers = observable.s
                val observer = second as D.m0_2
                val executor = third as Executor
                // A new observer is sent the current state P right away, on its own executor.
                observers.put(observer, executor)
                val state = observable.P
                executor.execute(V.b_2(observer, 8, state))
            }
            14 -> {
                val executor = second as Executor
                val callback = third as Z.l_2
                val encoder = (first as Z.v_2).k
                // Nothing is posted in state 8. A rejecting executor is logged instead of thrown.
                if (encoder.D != 8) {
                    try {
                        executor.execute(Z.u_2(callback, 1))
                    } catch (e: RejectedExecutionException) {
                        C4.v_2.d(encoder.a, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            15 -> {
                val transportContext = second as W3.i_2
                val backendName = transportContext.a
                val event = third as W3.h_2
                val scheduler = first as b4.a_2
                val logger = b4.a_2.f
                // Every failure, including a missing backend, ends as a logged warning, so nothing
                // escapes to the executor.
                try {
                    val backend: X3.g_2? = scheduler.c.a(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        val decorated = (backend as U3.c_2).a(event)
                        val guard = scheduler.e
                        val criticalSection = C5.p_2(5, scheduler, transportContext, decorated)
                        (guard as d4.h_2).j(criticalSection)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            16 -> {
                val surfaceHandler = (first as c0.t_2).f
                surfaceHandler.a()
                val cancelled = surfaceHandler.U
                val request = second as v0_2
                // A pending cancel is consumed here. The flag is reset, and the request is closed
                // and completed with null instead of being stored.
                if (cancelled) {
                    surfaceHandler.U = false
                    request.d()
                    request.j_2.b(null)
                } else {
                    surfaceHandler.P = request
                    surfaceHandler.R = third as C5.p_2
                    val size = request.b
                    surfaceHandler.s = size
                    surfaceHandler.T = false
                    // When b() is false, the holder is resized to the request size, for example
                    // 1280 by 720. The request is then served once the new surface is created.
                    if (!surfaceHandler.b()) {
                        C4.v_2.b("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceHandler.V.e.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            17 -> {
                val completer = second as W1.i_2
                val block = third as F8.a_2
                // The flag is checked once, before the block runs. A block that throws fails the
                // completer instead of escaping run().
                if (!(first as AtomicBoolean).get()) {
                    try {
                        completer.b(block.e())
                    } catch (e: Throwable) {
                        completer.d(e)
                    }
                }
            }
            18 -> {
                val completer = second as W1.i_2
                val block = third as kotlin.jvm.internal.m_2
                // Same as kind 17, except the block was stored through the cast in the kind-18
                // constructor.
                if (!(first as AtomicBoolean).get()) {
                    try {
                        completer.b((block as F8.a_2).e())
                    } catch (e: Throwable) {
                        completer.d(e)
                    }
                }
            }
            19 -> {
                val processor = first as n3.e_2
                val future = second as W1.l_2
                val workerWrapper = third as work.scheduler.E_2
                // Defaults to true, so an interrupted or failed future is reported as needing
                // reschedule.
                var needsReschedule = true
                try {
                    needsReschedule = future.P.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // All of this runs under processor.k. The entry is removed only if it maps to this
                // exact wrapper, so a newer wrapper with the same id stays registered. Listeners
                // are called inside the lock.
                synchronized(processor.k) {
                    val workId: v3.h_2 = K3.g_2.a(workerWrapper.a)
                    val workSpecId = workId.a
                    if (processor.c(workSpecId) === workerWrapper) {
                        processor.b(workSpecId)
                    }
                    m3.v_2.d().a(
                        n3.e_2.l,
                        n3.e_2::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + needsReschedule
                    )
                    for (listener in processor.j as ArrayList<n3.c_2>) {
                        listener.d(workId, needsReschedule)
                    }
                }
            }
            20 -> {
                ((first as v3.d_2).P as n3.e_2).g(second as n3.j, third as m3.k_2)
            }
            21 -> {
                val tracker = (first as u.k_2).z
                val callbacks = tracker.b as HashSet<Any?>
                val callback = third as D.m_2
                // The callback goes into the set, and its executor is recorded in the map under
                // the same key.
                callbacks.add(callback)
                (tracker.c as ArrayMap<Any?, Any?>).put(callback, second as Executor)
            }
            22 -> {
                val task = first as u.K_2
                C4.v_2.b("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val currentTimeMillis = System.currentTimeMillis()
                // The deadline is 3 s after now. For example, now = 10,000 ms gives 13,000 ms.
                val expirationTimeMillis = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                val screenFlash = (second as AtomicReference<*>).get() as I.i_2?
                task.d.a(expirationTimeMillis, screenFlash)
                (third as W1.i_2).b(null)
            }
            23 -> {
                (first as v.e_2).a.onSurfacePrepared(second as CameraCaptureSession, third as Surface)
            }
            24 -> {
                val workSpecDao = (first as WorkDatabase).w()
                val query = a3.w_2.f(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // The work name binds to the only placeholder, index 1.
                query.bindString(1, second as String)
                val database: a3.s_2 = workSpecDao.a as WorkDatabase_Impl
                database.b()
                val cursor: Cursor = T2_2.b(database, query, false)
                // The cursor is closed and the query released even if reading fails. All ids are
                // collected first, so the cursor is closed before any w4 call.
                val ids = try {
                    val count = cursor.count
                    val list = ArrayList<String>(count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.h()
                }
                for (id in ids) {
                    w4.a_2.a(third as n3.r_2, id)
                }
            }
            25 -> {
                val providerFuture = second as H.b_2
                val lifecycleOwner = third as androidx.lifecycle.w_2
                val controller = first as w6.x0_2
                val released = controller.r
                val scope = controller.o
                val eventSink = controller.d
                // Once released is set, this task does nothing.
                if (!released.get()) {
                    try {
                        val provider = providerFuture.get() as R.f_2
                        controller.z = provider
                        var selector = s_2.b
                        // s_2.b is used when the provider reports it is available. Otherwise s_2.c
                        // is used.
                        if (!provider.f(selector)) {
                            selector = s_2.c
                        }
                        val recorderBuilder = O7.c_2(18)
                        val lowest = S.g_2.d
                        recorderBuilder.F(v3.d_2.l(r8.n_2.i(lowest, S.g_2.h), S.c_2(lowest, 3)))
                        recorderBuilder.G()
                        S.C_2.d0
                        val mediaSpec = (recorderBuilder.P as O7.c_2).c()
                        val executor = recorderBuilder.Q as C5.j
                        val sourceFactory = recorderBuilder.R as C5.j
                        val recorder = S.C_2(mediaSpec, executor, sourceFactory)
                        S.M_2.C
                        val captureBuilder = A.g_2(recorder)
                        T.a_2.P
                        val outputConfig = D.p0_2.a(captureBuilder.b)
                        val captureConfig = T.a_2(outputConfig)
                        val videoCapture = S.M_2(captureConfig)
                        val preview: j0_2 = A.g_2(2).c()
                        val previewView = controller.G
                        preview.D(previewView?.surfaceProvider)
                        // Frame analysis is built only when both h.d and i.d are true. It asks for
                        // 640x480 with fallback rule 3 and quality 60, which must lie in 1..100.
                        val analysis: W_2? = if (controller.h.d && controller.i?.d == true) {
                            val analysisBuilder = G_2(1)
                            val config = analysisBuilder.b
                            config.n(D.a0_2.P, 1)
                            val strategy = P.a_2.a
                            val size = Size(640, 480)
                            val resolutionFallback = P.c_2(size, 3)
                            val resolutionSelector = P.b_2(strategy, resolutionFallback)
                            config.n(D.c0_2.q, resolutionSelector)
                            H4.m0_2.c("jpegQuality", 60, 1, 100)
                            config.n(D.a0_2.X, 60)
                            analysisBuilder.c()
                        } else {
                            null
                        }
                        val useCases = r8.l_2.s(preview, videoCapture, analysis)
                        // The first bind includes analysis when present. If it throws
                        // IllegalArgumentException, preview and video are rebound alone and
                        // "frames_unsupported" is reported. A second failure reaches the outer
                        // catch.
                        try {
                            provider.c(lifecycleOwner, selector, *useCases.toTypedArray<x0_2>())
                            controller.D = useCases
                        } catch (e: IllegalArgumentException) {
                            // Binding with frame analysis failed, so bind preview and video only.
                            val fallback = r8.n_2.i(preview, videoCapture)
                            provider.c(lifecycleOwner, selector, *fallback.toTypedArray<x0_2>())
                            controller.D = fallback
                            w6.r_2.Companion
                            val details = app.collections.B_2.b(q8.l_2("proctor_recording", "frames_unsupported"))
                            eventSink.invoke(w6.r_2("capability", 0L, details, 8))
                        }
                        controller.A = preview
                        controller.B = videoCapture
                        // C stays null unless analysis was part of the list that actually bound.
                        controller.C = if (analysis == null || !controller.D.contains(analysis)) null else analysis
                        controller.g()
                        // The analysis job is launched only when analysis was bound, and it is
                        // kept in M.
                        if (controller.C != null) {
                            controller.M.add(Z9.D_2.B(scope, null, null, proctor.W_2(controller, null), 3))
                        }
                    } catch (e: Throwable) {
                        w6.r_2.Companion
                        val details = app.collections.A_2.f(
                            q8.l_2("proctor_recording", "camera_unavailable"),
                            q8.l_2("error", e.javaClass.simpleName)
                        )
                        eventSink.invoke(w6.r_2("capability", 0L, details, 8))
                        Z9.D_2.B(scope, null, null, proctor.X_2(controller, null), 3)
                    }
                }
            }
            26 -> {
                val loader = first as K1.b_2
                val loaderCallback = second as C4.B_2
                val executor = third as ThreadPoolExecutor
                try {
                    val fontRequest: x2.q_2? = C4.A_2.b(loader.a)
                    // A missing font request throws into this method's own catch. The callback
                    // then gets the error and the executor is shut down.
                    if (fontRequest == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = fontRequest.a as x2.p_2
                    // The executor is assigned under d's lock.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    fontRequest.a.a(x2.k_2(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.b(e)
                    executor.shutdown()
                }
            }
            else -> {
                // Handles every kind not listed above by removing the future from b.
                val monitor = first as h9.z
                Log.d("RequestMonitor", "RequestListener " + (second as u.i_2) + " done " + monitor)
                monitor.b.remove(third as W1.l_2)
            }
        }
    }
}
