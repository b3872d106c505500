package app.pipeline

import B.C_2
import B.S_2
import B.m0_2
import B.s0_2
import B.u0_2
import B.u_2
import B.v0_2
import B0.k0_2
import C4.v_2
import C5.k_2
import D.A0_2
import D.L_2
import D.T_2
import D.U_2
import D.d0_2
import D.e0_2
import D.l0_2
import E4.f4_2
import F4.y6_2
import H.l_2
import H.n_2
import N4.o_2
import S.I_2
import W1.j
import W3.i_2
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import d4.h_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.m_2
import app.util.coroutine.B_2
import u.K_2
import u.Z_2
import u.n0_2
import z0.r_2

/**
 * Callback holder whose behaviour is picked by [variant]; [first] and [second]
 * are the values captured for that variant.
 */
class MultiTaskHandler(
    @JvmField val first: Any?,
    @JvmField val variant: Int,
    @JvmField val second: Any?
) : j, d0_2, N4.e_2, N4.b_2, k5.e_2, u0_2, H.a_2, e4.b_2, d4.f_2 {

    /**
     * Builds a variant-17 holder; the task is stored as m_2 here and cast back to F8.a_2 when u()
     * runs that variant.
     */
    constructor(service: ExecutorService, task: F8.a_2) : this(service, 17, task as m_2)

    /**
     * Loads up to config.b events for the transport context and fills any spare room with events
     * of its other priorities. It then attaches each event's rows from event_metadata and returns
     * the same mutable list. For example, with config.b = 100 and 60 events on the first query,
     * the next priority is queried with limit 40.
     */
    override fun a_4(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val eventStore = first as h_2
        val config = eventStore.R
        val maxEvents = config.b
        val transportContext = second as i_2
        val events = eventStore.h(database, transportContext, maxEvents)
        // Fill the remaining capacity with events of the other priorities
        for (priority in T3.d_2.values()) {
            // The context's own priority was already loaded by the first query, so it is skipped
            // here.
            if (priority != transportContext.c) {
                val size = events.size
                val limit = config.b - size
                // This is a break, not a continue, so once the list reaches capacity no further
                // priorities are queried.
                if (limit <= 0) break
                val builder = i_2.a()
                builder.E(transportContext.a)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.R = priority
                builder.Q = transportContext.b
                // The results are appended to the list in place, so the list returned by h must
                // accept additions.
                events.addAll(eventStore.h(database, builder.l(), limit))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<d4.g_2>>()
        // Builds the id filter from every loaded event, e.g. ids 5 and 9 give "event_id IN (5,9)".
        val stringBuilder = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            stringBuilder.append((events[index] as d4.b_2).a)
            // The comma goes only between ids, never after the last one.
            if (index < events.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups each (name, value) pair under its event id, creating the set the first
                // time an id is seen.
                metadataByEvent.getOrPut(eventId) { HashSet() }.add(d4.g_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close()
        }
        // A list iterator is used so that set() can replace each event in place while the original
        // order is kept.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as d4.b_2
            if (metadataByEvent.containsKey(event.a)) {
                // Events are immutable here, so each one is rebuilt with its metadata pairs. It is
                // then wrapped again with its original id and b value.
                val eventBuilder = event.c.c()
                val eventId = event.a
                for (metadata in metadataByEvent[eventId]!!) {
                    eventBuilder.f(metadata.a, metadata.b)
                }
                val updatedEvent = eventBuilder.g()
                listIterator.set(d4.b_2(eventId, event.b, updatedEvent))
            }
        }
        return events
    }

    /**
     * Each variant turns its captured values into a future. Failures come back as an n_2 future
     * holding the exception rather than being thrown.
     */
    override fun a(o: Any?): Q4.a_2<*> {
        when (variant) {
            10 -> {
                val imageCapture = first as Q.h_2
                val captureConfigs = second as ArrayList<*>
                // Quality and rotation come from the first capture config only. Each lookup throws
                // IllegalArgumentException when the option is absent, and that exception is
                // swallowed so the default of 100 or 0 stays.
                val options = (captureConfigs[0] as L_2).b
                // Missing options fall back to the defaults assigned here
                var qualityOption: Any? = 100
                try {
                    qualityOption = options.i(L_2.j)
                } catch (e: IllegalArgumentException) {
                }
                val quality = qualityOption as Int
                val rotationOptions = (captureConfigs[0] as L_2).b
                var rotationOption: Any? = 0
                try {
                    rotationOption = rotationOptions.i(L_2.i)
                } catch (e: IllegalArgumentException) {
                }
                val rotation = rotationOption as Int
                // The picture is only attempted when the holder's s is set; otherwise the returned
                // future fails immediately.
                val pipelineHolder = (imageCapture.c.P as Q.c_2).s
                val result: Q4.a_2<*> = if (pipelineHolder != null) {
                    val pipeline = pipelineHolder.P as M.g_2
                    l_2.f(y6_2.a(M.d_2(pipeline, quality, rotation)))
                } else {
                    n_2(1, Exception("Failed to take picture: pipeline is not ready."))
                }
                return result
            }
            18 -> {
                // The session's a() runs before second's a(), and only then is the session's m()
                // future returned.
                val session = first as Z_2
                session.a()
                (second as s0_2).a()
                return session.m()
            }
            20 -> {
                val camera = first as K_2
                // The fixed 3-second timeout becomes 3000 ms before it is handed to H.f_2.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val listener = second as W1.l_2
                val executor = camera.c
                return y6_2.a(H.f_2(1, timeoutMillis, listener, executor))
            }
            else -> {
                // Here o is the list of resolved surfaces. A null entry's index points to the
                // matching entry in second, so for [s1, null] the failure names second[1].
                val list: List<*> = o as List<*>
                val session = first as n0_2
                v_2.b("SyncCaptureSessionBase", "[$session] getSurface done with results: $list")
                return if (list.isEmpty()) {
                    n_2(1, IllegalArgumentException("Unable to open capture session without surfaces"))
                } else if (list.contains(null)) {
                    val index = list.indexOf(null)
                    val closedSurface = (second as ArrayList<*>)[index] as U_2
                    n_2(1, T_2("Surface closed", closedSurface))
                } else {
                    l_2.e(list)
                }
            }
        }
    }

    /**
     * The source argument is ignored; variant 2 forwards first as m0_2 and every other variant
     * forwards it as v3.b_2.
     */
    override fun b(source: e0_2) {
        when (variant) {
            2 -> (second as d0_2).b(first as m0_2)
            else -> (second as d0_2).b(first as v3.b_2)
        }
    }

    /**
     * YUV is chosen only when both second's c.a() and update.d are true; otherwise DEFAULT is
     * used.
     */
    override fun c(update: B.l_2) {
        val processor = first as M.g_2
        var output = O.f_2.DEFAULT
        if ((second as v0_2).c.a() && update.d) {
            output = O.f_2.YUV
        }
        val capturePipeline = processor.a
        O.i_2.d(capturePipeline.R as AtomicBoolean, true)
        O.i_2.c(capturePipeline.T as Thread)
        // The pipeline is rebuilt through u(Q) only when the output actually changes, so repeated
        // identical updates cost nothing.
        if ((capturePipeline.b0 as O.f_2) != output) {
            capturePipeline.b0 = output
            capturePipeline.u(capturePipeline.Q)
        }
    }

    override fun d(): Any? {
        when (variant) {
            // An empty id collection skips the DELETE entirely, so no statement is compiled.
            14 -> {
                val eventStore = (first as c4.i_2).c as h_2
                val iterable = second as Iterable<*>
                if (iterable.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + h_2.k(iterable)
                    eventStore.b().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                // Each map entry records its Int count against its String key under the
                // INVALID_PAYLOD reason.
                val uploader = first as c4.i_2
                for (entry in (second as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = Z3.c_2.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.i as h_2).i(count, reason, key)
                }
                return null
            }
        }
    }

    override fun g(task: o_2): Any? {
        val owner = first as k_2
        val key = second as String
        // The removal is done while holding the owner's lock, and the same task that was passed in
        // is returned.
        synchronized(owner) {
            (owner.b as g0.e_2).remove(key)
            return task
        }
    }

    override fun h(container: A3.f_2): Any? {
        when (variant) {
            7 -> {
                // The version is computed from the Context that the container supplies, and paired
                // with first as the name.
                val context = container.b(Context::class.java) as Context
                val version = (second as E5.d_2).d(context)
                return E5.a_2(first as String, version)
            }
            else -> {
                val sectionName = first as String
                val component = second as k5.b_2
                // The finally block ends the trace section even when the component's h throws.
                try {
                    Trace.beginSection(sectionName)
                    return component.f.h(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * The task argument is unused; only the captured Intent is passed on.
     */
    override fun j(task: o_2) {
        (first as C5.g_2).a(second as Intent)
    }

    /**
     * Each branch hands the completer to asynchronous work and returns a label. Variant 17 returns
     * B_2.a instead of a string.
     */
    override fun u(completer: W1.i_2): Any? {
        when (variant) {
            1 -> {
                val cameraX = first as B.v_2
                // The timestamp is taken before queuing, so the u_2 task receives the time of the
                // request rather than the time it starts.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = second as Context
                val executor = cameraX.d
                executor.execute(u_2(cameraX, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            3 -> {
                val surfaceRequest = first as v0_2
                (second as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }
            11 -> {
                val provider = first as R.f_2
                val cameraX = second as B.v_2
                // The init future is chained with the transform and the completion callback
                // attached, all under the provider.a lock.
                synchronized(provider.a) {
                    val initFuture = H.d_2.b(n_2.Q)
                    val transform = C_2(11, k0_2(17, cameraX))
                    val executor = f4_2.a()
                    l_2.a(l_2.j(initFuture, transform, executor), r_2(completer, cameraX, false, 8), f4_2.a())
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            12 -> {
                val completerHash = completer.hashCode()
                val builder = second as A0_2
                (builder.b.g as l0_2).a.put("androidx.camera.video.VideoCapture.streamUpdate", completerHash)
                // The same done flag is shared by the I_2 callback and the S_2 action registered
                // on the completer.
                val done = AtomicBoolean(false)
                val callback = I_2(done, completer, builder)
                completer.a(S_2(8, done, builder, callback), f4_2.a())
                builder.b.b(callback)
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
            }
            13 -> {
                val textureView = first as c0.v_2
                v_2.b("TextureViewImpl", "Surface set on Preview.")
                val request = textureView.h
                val executor = f4_2.a()
                val resultListener = M.r_2(4, completer)
                val surface = second as Surface
                request.b(surface, executor, resultListener)
                return "provideSurface[request=${textureView.h} surface=$surface]"
            }
            17 -> {
                // The cancellation listener and the runnable share this flag, so a cancel on the
                // completer can be seen by the queued task.
                val cancelled = AtomicBoolean(false)
                completer.a(m3.o_2(cancelled, 1), m3.l_2.INSTANCE)
                val task = second as m_2
                val runnable = S_2(cancelled, completer, task as F8.a_2)
                (first as ExecutorService).execute(runnable)
                return B_2.a
            }
            else -> {
                // The flash start is queued on the executor returned by f4_2.d(), with the
                // completer passed along to S_2.
                val camera = first as K_2
                val executor = f4_2.d()
                val reference = second as AtomicReference<*>
                executor.execute(S_2(22, camera, reference, completer))
                return "OnScreenFlashStart"
            }
        }
    }
}
