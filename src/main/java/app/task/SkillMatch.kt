/*
 * Runs one of several small tasks chosen by an integer kind, and only kind 25 is handled here.
 * Kind 25 waits on a provider future and builds a preview and a video capture. When two controller
 * flags allow it, it also builds a frame-analysis use case, then binds the set to the given
 * lifecycle owner. The provider, the bound list and each created use case are written back onto
 * the controller before controller.g() runs. Errors inside the work are caught and reported as
 * capability events through controller.d.
 */
package app.task

import B.G_2
import B.W_2
import B.j0_2
import B.s_2
import B.x0_2
import android.util.Size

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
     * Each kind casts first, second and third to the types it expects, so mismatched inputs fail
     * with ClassCastException.
     */
    override fun run() {
        when (kind) {
            25 -> {
                val providerFuture = second as H.b_2
                val lifecycleOwner = third as androidx.lifecycle.w_2
                val controller = first as w6.x0_2
                val released = controller.r
                val scope = controller.o
                val eventSink = controller.d
                // All work is skipped once controller.r reports true, so a run after that point
                // binds nothing and sends no event.
                if (!released.get()) {
                    try {
                        // get() blocks this thread until the future completes. A failed future
                        // throws here and ends in the outer catch.
                        val provider = providerFuture.get() as R.f_2
                        controller.z = provider
                        // s_2.b is tried first, and s_2.c is used only when provider.f rejects it.
                        var selector = s_2.b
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
                        // Analysis is built only when controller.h.d is true and controller.i is
                        // non-null with d true. A null controller.i counts as false, and analysis
                        // stays null.
                        val analysis: W_2? = if (controller.h.d && controller.i?.d == true) {
                            val analysisBuilder = G_2(1)
                            val config = analysisBuilder.b
                            config.n(D.a0_2.P, 1)
                            val strategy = P.a_2.a
                            // Analysis asks for 640x480 as its target frame size.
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
                        try {
                            // An IllegalArgumentException from binding the full list leads to a
                            // second bind without analysis. Any other exception goes to the outer
                            // catch.
                            provider.c(lifecycleOwner, selector, *useCases.toTypedArray<x0_2>())
                            controller.D = useCases
                        } catch (e: IllegalArgumentException) {
                            // Binding with frame analysis failed, so bind preview and video only.
                            val fallback = r8.n_2.i(preview, videoCapture)
                            provider.c(lifecycleOwner, selector, *fallback.toTypedArray<x0_2>())
                            controller.D = fallback
                            w6.r_2.Companion
                            val details = app.collections.B_2.b(q8.l_2("proctor_recording", "frames_unsupported"))
                            // Listeners get a capability event marked frames_unsupported, so they
                            // know the fallback binding is in use.
                            eventSink.invoke(w6.r_2("capability", 0L, details, 8))
                        }
                        controller.A = preview
                        controller.B = videoCapture
                        // controller.C keeps analysis only if it is in the bound list. After the
                        // fallback it is null even though analysis was built.
                        controller.C = if (analysis == null || !controller.D.contains(analysis)) null else analysis
                        controller.g()
                        if (controller.C != null) {
                            // Only with analysis bound is the value from Z9.D_2.B, built with
                            // scope and proctor.W_2, added to controller.M.
                            controller.M.add(Z9.D_2.B(scope, null, null, proctor.W_2(controller, null), 3))
                        }
                    } catch (e: Throwable) {
                        w6.r_2.Companion
                        // Any Throwable from the try is reported with camera_unavailable plus the
                        // exception's simple class name.
                        val details = app.collections.A_2.f(
                            q8.l_2("proctor_recording", "camera_unavailable"),
                            q8.l_2("error", e.javaClass.simpleName)
                        )
                        eventSink.invoke(w6.r_2("capability", 0L, details, 8))
                        // Z9.D_2.B is then called with proctor.X_2, and its result is not kept.
                        Z9.D_2.B(scope, null, null, proctor.X_2(controller, null), 3)
                    }
                }
            }
        }
    }
}
