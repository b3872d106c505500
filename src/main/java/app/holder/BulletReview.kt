package app.holder

import A0.n_2
import B.S_2
import B.v0_2
import C4.r4_2
import D.V_2
import D.W_2
import D4.s_2
import E4.f4_2
import E4.n3_2
import G4.K_2
import G4.L_2
import G4.x3_2
import H0.G4_2
import H0.J7_2
import H0.K7_2
import H4.m0_2
import K1.G_2
import K1.O_2
import M.m_2
import O7.b_2
import O7.d_2
import O7.e_2
import S4.p_2
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.util.Range
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.e0_2
import ca.a0_2
import ca.n0_2
import cache.JobCacheEntry
import app.di.AppContainer
import domain.AppError
import domain.NetworkError
import domain.RpcParams
import domain.ServerError
import domain.TimeoutError
import j0.w_2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Signature
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * One class serves many roles; kind records which constructor ran, and the meaning of primary,
 * secondary and tertiary depends on it. Each method casts the fields to the types its matching
 * constructor stored, so calling a method meant for another kind fails with ClassCastException.
 */
class BulletReview : N7.B_2, p5.a_2, L1.t_2, W1.j, J7_2, V_2, Y3.b_2 {
    val kind: Int

    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(
        id: Int,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
    ) {
        this.kind = id
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    // Only sets the kind; the fields are filled in by the caller.
    constructor(id: Int, uninitialized: Boolean) {
        this.kind = id
    }

    constructor(id: Int) {
        this.kind = id
        when (id) {
            6 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = F4.o_2.c
            }
            11 -> {
                primary = J1.b_2(16)
                val arrayMap = J1.c_2()
                arrayMap.a = J1.a_2.a
                arrayMap.b = J1.a_2.b
                arrayMap.c = 0
                secondary = arrayMap
                tertiary = s_2(6)
            }
            18 -> {
                secondary = S.C_2.h0
                tertiary = secondary
                // Prefills videoSpec, audioSpec and outputFormat, so buildConfig on this builder
                // finds nothing missing.
                val builder = BulletReview(17, false)
                builder.tertiary = -1
                builder.secondary = S.a_2.a().A()
                builder.primary = S.k_2.a().f()
                primary = builder
            }
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = C4.g_2.c
            }
        }
    }

    constructor(createConfiguration: () -> Any?, configurator: (Any?) -> Unit, tag: String) {
        this.kind = 0
        this.primary = createConfiguration
        this.secondary = configurator
        // typeOf can throw on some runtimes. In that case the key is built from the class alone
        // with a null type.
        var kotlinType: KType? = null
        try {
            kotlinType = typeOf<d_2<Any>>()
        } catch (e: Throwable) {
        }
        this.tertiary = d8.a_2(tag, j8.a_2(d_2::class, kotlinType))
    }

    constructor(context: Context) {
        this.kind = 1
        this.primary = context.applicationContext
        this.secondary = O3.e_2.o
        this.tertiary = A3.k_2()
    }

    constructor(timeSource: K7_2, timeoutMs: () -> Any?) {
        this.kind = 10
        this.secondary = timeSource
        this.primary = timeoutMs
        this.tertiary = G4_2(this)
    }

    constructor(view: View) {
        this.kind = 12
        this.primary = view
        // NONE mode adds no synchronization, so the value must first be read from one thread at a
        // time.
        this.secondary = lazy(LazyThreadSafetyMode.NONE, n_2(17, this))
        this.tertiary = S5.d_2(view)
    }

    constructor(context: D.C_2, authService: M.g_2) {
        this.kind = 13
        this.secondary = context
        this.primary = authService
    }

    constructor(schedulerProvider: O_2, fileManager: BulletReview?) {
        this.kind = 14
        this.primary = schedulerProvider
        this.secondary = fileManager
        // Snapshot of the value at construction. isSettled compares against it by identity.
        this.tertiary = schedulerProvider.value
    }

    constructor(argumentRange: K8.g_2, bindCustomTabsSession: Array<List<*>>, detail: Method) {
        this.kind = 15
        this.primary = argumentRange
        this.secondary = bindCustomTabsSession
        this.tertiary = detail
    }

    constructor(scope: ConcurrentHashMap<*, *>, args: R4.k_2, place: b5.a_2, type: Class<*>) {
        this.kind = 16
        this.primary = scope
        this.secondary = args
        this.tertiary = place
    }

    constructor(pageTimestampProvider: V_2, store: B.y_2) {
        this.kind = 21
        // The memo map is used by resolveFormat.
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = pageTimestampProvider
        this.secondary = store
    }

    constructor(classifierDescriptor: U8.i_2, arguments: List<*>, nextRequest: BulletReview?) {
        this.kind = 22
        this.primary = classifierDescriptor
        this.secondary = arguments
        this.tertiary = nextRequest
    }

    constructor(wsUrl: LifecycleOwner) {
        this.kind = 26
        // Handler() binds to the current thread's Looper, so this constructor must run on a thread
        // that has one.
        this.primary = LifecycleRegistry(wsUrl)
        this.secondary = Handler()
    }

    constructor(c: AppContainer) {
        this.kind = 28
        this.primary = c
        // The state starts at null. reset sets it back to null, and runJob lowers it to the oldest
        // cache time.
        val state = a0_2.c(null)
        this.secondary = state
        this.tertiary = ca.V_2(state)
    }

    /**
     * Kind 29 holds exactly one of Signature, Cipher or Mac, each in its own slot, with the other
     * two null.
     */
    constructor(parameters: Signature) {
        this.kind = 29
        this.primary = parameters
        this.secondary = null
        this.tertiary = null
    }

    constructor(cipher: Cipher) {
        this.kind = 29
        this.secondary = cipher
        this.primary = null
        this.tertiary = null
    }

    constructor(mac: Mac) {
        this.kind = 29
        this.tertiary = mac
        this.secondary = null
        this.primary = null
    }

    constructor(handlerFuture: G.c_2, handler: Handler, callable: Callable<*>) {
        this.kind = 7
        this.tertiary = handlerFuture
        this.primary = handler
        this.secondary = callable
    }

    /**
     * mergeMeta is not part of the cache key, so calls that differ only in it share one cached
     * fallback.
     */
    suspend fun callRpc(
        backend: String,
        payload: JsonObject = RpcParams.EMPTY,
        mergeMeta: Boolean = true,
    ): Any? =
        runJob("rpc:$backend:$payload") {
            (primary as AppContainer).api.rpc(backend, payload, mergeMeta)
        }

    /**
     * A lookup checks the primary store first, then the secondary one. The lock is not held while
     * compute runs, so concurrent callers for the same key may each compute, and the last write
     * wins.
     */
    suspend fun getOrCompute(
        key: G_2,
        ttl: K1.b_2,
        compute: K1.f_2,
    ): Any? {
        val entryKey = K1.k_2(key)
        synchronized(tertiary as s_2) {
            var cached = (primary as J1.b_2).b(entryKey) as K1.j?
            if (cached == null) {
                cached = (secondary as J1.c_2).a(entryKey) as K1.j?
            }
            if (cached != null) {
                return cached.a
            }
        }
        val value = compute.invoke()
        synchronized(tertiary as s_2) {
            // Null results go to the secondary store and non-null results to the primary one, so a
            // cached null is still found and returned as a hit.
            if (value == null) {
                (secondary as J1.c_2).d(entryKey, K1.j(null))
            } else {
                (primary as J1.b_2).e(entryKey, K1.j(value))
            }
        }
        return value
    }

    suspend fun selectRpc(
        backend: String,
        columns: String,
    ): JsonArray {
        // For backend "users" and columns "id,name" the key is "sel:users?id,name". A result that
        // is not a JsonArray, including a cached fallback of another shape, becomes an empty
        // array.
        val key = "sel:" + backend + "?" + columns
        return runJob(key) {
            (primary as AppContainer).api.select(backend, columns)
        } as? JsonArray ?: JsonArray(emptyList())
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.primary = backendName
    }

    /**
     * Copies the current spec's four fields, then overwrites P with videoConfig. It throws if no
     * videoSpec has been set.
     */
    fun setVideoConfig(videoConfig: v3.d_2) {
        val builder = primary as BulletReview
        val videoSpec = builder.primary as S.k_2?
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val specBuilder = v3.g_2(5)
        specBuilder.P = videoSpec.a
        specBuilder.Q = videoSpec.b
        specBuilder.R = videoSpec.c
        specBuilder.S = videoSpec.d
        specBuilder.P = videoConfig
        builder.primary = specBuilder.f()
    }

    fun applyDurationLimit() {
        val builder = primary as BulletReview
        val videoSpec = builder.primary as S.k_2?
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val specBuilder = v3.g_2(5)
        specBuilder.P = videoSpec.a
        specBuilder.Q = videoSpec.b
        specBuilder.R = videoSpec.c
        specBuilder.S = videoSpec.d
        // R becomes a single-value range whose lower and upper bounds are equal.
        specBuilder.R = Range(600_000, 600_000)
        builder.primary = specBuilder.f()
    }

    /**
     * The outputs map is replaced on each call, and it is filled completely before any consumer is
     * linked.
     */
    fun transform(nodeInput: M.c_2): M.s_2 {
        r4_2.a()
        tertiary = M.s_2()
        val inputEdge = nodeInput.a
        for (item in nodeInput.b) {
            val outConfig = item as O.b_2
            val outputs = tertiary as M.s_2
            val cropRect = outConfig.d
            val matrix = Matrix(inputEdge.b)
            val cropRectF = RectF(cropRect)
            val size = outConfig.e
            val bufferRect = RectF(0f, 0f, size.width.toFloat(), size.height.toFloat())
            val rotation = outConfig.f
            val mirroring = outConfig.g
            matrix.postConcat(F.s_2.a(cropRectF, bufferRect, rotation, mirroring))
            m0_2.b(F.s_2.c(F.s_2.f(F.s_2.d(cropRect), rotation), false, size))
            val rect = Rect(0, 0, size.width, size.height)
            val specBuilder = inputEdge.g.a()
            specBuilder.s = size
            val streamSpec = specBuilder.z()
            // The input and output rotations are subtracted. An input of 90 with an output
            // rotation of 90 gives 0.
            val rotationDegrees = inputEdge.i - rotation
            // Mirroring is applied only when exactly one of the input and the output mirrors.
            val mirror = inputEdge.e != mirroring
            outputs.put(
                outConfig,
                M.o_2(outConfig.b, outConfig.c, streamSpec, matrix, false, rect, rotationDegrees, -1, mirror),
            )
        }
        val surfaceRequest: v0_2 = inputEdge.d(secondary as D.C_2, true)
        (primary as M.g_2).a(surfaceRequest)
        for (entry in (tertiary as M.s_2).entries) {
            linkConsumer(inputEdge, entry)
            (entry.value as M.o_2).a(S_2(4, this, inputEdge, entry))
        }
        val outputs = tertiary as M.s_2
        inputEdge.o.add(M.r_2(0, outputs))
        return tertiary as M.s_2
    }

    fun encodeMessageBytes(message: n3_2): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val encoders = primary as HashMap<*, *>
            val writer = E4.f_2(outputStream, encoders, secondary as HashMap<*, *>, tertiary as E4.e_2)
            // The lookup uses the exact class, so an encoder registered for a supertype or subtype
            // is not found.
            val encoder: o5.a_2? = encoders[n3_2::class.java] as o5.d_2?
            if (encoder == null) {
                throw o5.b_2("No encoder for " + n3_2::class.java)
            }
            encoder.a(message, writer)
        } catch (err: IOException) {
            // Writing into memory does not fail; nothing to report.
        }
        return outputStream.toByteArray()
    }

    fun encodeRecordBytes(record: x3_2): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val encoders = primary as HashMap<*, *>
            val writer = L_2(outputStream, encoders, secondary as HashMap<*, *>, tertiary as K_2)
            val encoder: o5.a_2? = encoders[x3_2::class.java] as o5.d_2?
            if (encoder == null) {
                throw o5.b_2("No encoder for " + x3_2::class.java)
            }
            encoder.a(record, writer)
        } catch (err: IOException) {
            // Writing into memory does not fail; nothing to report.
        }
        return outputStream.toByteArray()
    }

    /**
     * Counts the non-comma characters among the first i characters of tertiary, capped at the
     * length of primary. With tertiary "1,234" and i = 3 the count is 2.
     */
    override fun K(i: Int): Int {
        var count = 0
        for (index in 0 until i) {
            val text = tertiary as String
            if (index >= text.length) {
                break
            }
            if (text[index] != ',') {
                count++
            }
        }
        val length = (primary as String).length
        return if (count > length) length else count
    }

    /**
     * The offset table in secondary must have at least primary.length + 1 entries, because index
     * can equal the length. With i = 2 and secondary[2] = 1 the result is 3, capped at the length
     * of tertiary.
     */
    override fun L(i: Int): Int {
        val text = primary as String
        val clamped = i.coerceIn(0, text.length)
        val index = i.coerceIn(0, text.length)
        val result = clamped + (secondary as IntArray)[index]
        val length = (tertiary as String).length
        return if (result > length) length else result
    }

    override fun a(i: Int): W_2? {
        return resolveFormat(i)
    }

    /**
     * When the provider rejects the id, this returns false without touching the memo.
     */
    override fun b(i: Int): Boolean {
        val hasProfile = (primary as V_2).b(i)
        if (!hasProfile) {
            return false
        }
        return resolveFormat(i) != null
    }

    /**
     * All missing names are collected into one message, for example "Missing required properties:
     * audioSpec outputFormat".
     */
    fun buildConfig(): S.e_2 {
        var missing = ""

        if (primary == null) {
            missing += " videoSpec"
        }

        if (secondary == null) {
            missing += " audioSpec"
        }

        if (tertiary == null) {
            missing += " outputFormat"
        }

        check(missing.isEmpty()) { "Missing required properties:$missing" }

        return S.e_2(primary as S.k_2, secondary as S.a_2, tertiary as Int)
    }

    override fun d(): j0.l_2? {
        return null
    }

    override fun e(): Boolean {
        return true
    }

    @Throws(GeneralSecurityException::class)
    override fun f(): S4.i_2 {
        val parameters = primary as S4.k_2?
        if (parameters != null) {
            val keyBytes = secondary as O5.d_2?
            if (keyBytes != null) {
                val length = (keyBytes.P as g5.a_2).a.size
                // The key material length must equal the size declared in the parameters.
                if (parameters.b != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = S4.j.e
                val variant = parameters.e
                // An ID requirement must be given exactly when the variant is not the no-prefix
                // one. Either mismatch is rejected.
                if (variant != noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant == noPrefix) {
                    g5.a_2.a(ByteArray(0))
                } else if (variant == S4.j.d) {
                    g5.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else {
                    if (variant != S4.j.c) {
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (primary as S4.k_2).e)
                    }
                    g5.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                }
                return S4.i_2()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Registering an encoder removes any entry for the same type from the secondary map, so each
     * type has one encoder form. The method returns this for chaining.
     */
    override fun g(type: Class<*>, encoder: o5.d_2): p5.a_2 {
        when (kind) {
            2 -> {
                (primary as HashMap<Class<*>, o5.d_2>)[type] = encoder
                (secondary as HashMap<Class<*>, Any?>).remove(type)
                return this
            }
            else -> {
                (primary as HashMap<Class<*>, o5.d_2>)[type] = encoder
                (secondary as HashMap<Class<*>, Any?>).remove(type)
                return this
            }
        }
    }

    override fun get(): Any {
        val context = (primary as P0.e_2).s as Context
        val eventStore = (secondary as p8.a_2).get() as d4.d_2
        val config = (tertiary as t5.d_2).get() as c4.b_2
        return c4.d_2(context, eventStore, config)
    }

    override val key: d8.a_2
        get() = tertiary as d8.a_2

    override fun h(): K7_2 {
        return secondary as K7_2
    }

    /**
     * A fresh configuration is created on each call, and the block is applied before it is
     * wrapped.
     */
    override fun i(block: (Any?) -> Unit): Any {
        val config = (primary as () -> Any?).invoke()
        block.invoke(config)
        val body = secondary as (Any?) -> Unit
        val pluginKey = tertiary as d8.a_2
        return d_2(pluginKey, config, body)
    }

    /**
     * The builder's d is stored on the plugin after its setup ran, and handlers are installed in
     * registration order.
     */
    override fun j(plugin: Any, scope: H7.d_2) {
        val instance = plugin as d_2
        val builder = b_2(instance.s, scope, instance.P)
        instance.Q.invoke(builder)
        instance.R = builder.d
        for (handler in builder.c as ArrayList<e_2>) {
            handler.a.a(scope, handler.b)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): p_2 {
        val parameters = primary as S4.q_2?
        if (parameters != null) {
            val keyBytes = secondary as O5.d_2?
            if (keyBytes != null) {
                val length = (keyBytes.P as g5.a_2).a.size
                if (parameters.b != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = S4.j.k
                val variant = parameters.c
                if (variant != noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant == noPrefix) {
                    g5.a_2.a(ByteArray(0))
                } else if (variant == S4.j.j) {
                    g5.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else {
                    if (variant != S4.j.i) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (primary as S4.q_2).c)
                    }
                    g5.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                }
                return p_2()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun buildRequest(): W3.i_2 {
        var missing = ""

        if (primary == null) {
            missing += " backendName"
        }

        if (tertiary == null) {
            missing += " priority"
        }

        check(missing.isEmpty()) { "Missing required properties:$missing" }

        // The byte payload in secondary is optional and is not checked.
        return W3.i_2(primary as String, secondary as ByteArray?, tertiary as T3.d_2)
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): Z4.a_2 {
        val parameters = primary as Z4.e_2?
        if (parameters != null) {
            val keyBytes = secondary as O5.d_2?
            if (keyBytes != null) {
                val length = (keyBytes.P as g5.a_2).a.size
                if (parameters.b != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = Z4.d_2.f
                val variant = parameters.d
                if (variant != noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: g5.a_2
                if (variant == noPrefix) {
                    outputPrefix = g5.a_2.a(ByteArray(0))
                } else if (variant != Z4.d_2.e && variant != Z4.d_2.d) {
                    if (variant != Z4.d_2.c) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (primary as Z4.e_2).d)
                    }
                    // The prefix is five bytes: a marker byte followed by the ID as a big-endian
                    // int. ID 0x01020304 gives 01 01 02 03 04 here.
                    outputPrefix = g5.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    // The other two variants share marker 0, so ID 0x01020304 gives 00 01 02 03
                    // 04.
                    outputPrefix = g5.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                }
                return Z4.a_2(primary as Z4.e_2, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    override fun n(): p1.a_2 {
        return tertiary as G4_2
    }

    override fun o(): w_2? {
        return null
    }

    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): Z4.j {
        val parameters = primary as Z4.k_2?
        if (parameters != null) {
            val keyBytes = secondary as O5.d_2?
            if (keyBytes != null) {
                val length = (keyBytes.P as g5.a_2).a.size
                if (parameters.b != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = Z4.d_2.o
                val variant = parameters.d
                if (variant != noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: g5.a_2
                if (variant == noPrefix) {
                    outputPrefix = g5.a_2.a(ByteArray(0))
                } else if (variant != Z4.d_2.n && variant != Z4.d_2.m) {
                    if (variant != Z4.d_2.l) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (primary as Z4.k_2).d)
                    }
                    // The layout matches the CMAC builder: marker 1 plus the big-endian ID.
                    outputPrefix = g5.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    outputPrefix = g5.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                }
                return Z4.j(primary as Z4.k_2, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun linkConsumer(inputEdge: M.o_2, entry: Map.Entry<*, *>) {
        val outputEdge = entry.value as M.o_2
        val size = inputEdge.g.a
        val cropRect = (entry.key as O.b_2).d
        // The camera is passed only when the input edge has its c flag set.
        val camera = if (inputEdge.c) secondary as D.C_2 else null
        val rotation = (entry.key as O.b_2).f
        val mirroring = (entry.key as O.b_2).g
        val transformation = B.i_2(size, cropRect, camera, rotation, mirroring)
        val format = (entry.key as O.b_2).c
        r4_2.a()
        outputEdge.b()
        // A consumer edge may be linked only once. The flag is set right after the check, so a
        // second call fails.
        m0_2.e("Consumer can only be linked once.", !outputEdge.j)
        outputEdge.j = true
        val settableSurface = outputEdge.l
        H.l_2.a(
            H.l_2.j(settableSurface.c(), m_2(outputEdge, settableSurface, format, transformation, null), f4_2.d()),
            v3.s_2(this, outputEdge, false, 7),
            f4_2.d(),
        )
    }

    fun findByKey(key: ByteArray): List<*> {
        val id = R4.l_2(key)
        // A missing id yields an empty list and never null.
        val list = (primary as ConcurrentHashMap<*, *>)[id] as List<*>?
        return list ?: Collections.emptyList<Any>()
    }

    /**
     * Only supported bitrates are memoized. Unsupported ones are queried again on every call. A
     * stored null means "supported but no profile passed the filter", which is why containsKey is
     * checked rather than the value.
     */
    fun resolveFormat(bitrate: Int): W_2? {
        val memory = tertiary as HashMap<Int, W_2?>
        if (memory.containsKey(bitrate)) {
            return memory[bitrate]
        }
        val provider = primary as V_2
        val supported = provider.b(bitrate)
        var option: D.e_2? = null
        if (supported) {
            val profiles = provider.a(bitrate)
            if (profiles != null) {
                val list = ArrayList<D.f_2>()
                for (profile in profiles.c()) {
                    if (a0.b_2.a(profile, secondary as B.y_2)) {
                        list.add(profile)
                    }
                }
                if (list.isNotEmpty()) {
                    option = D.e_2.e(profiles.d(), profiles.a(), profiles.b(), list)
                }
            }
            memory[bitrate] = option
        }
        return option
    }

    /**
     * Settled means the provider's value is no longer the same instance captured at construction,
     * or the parent chain is settled. An unchanged value with no parent reports false.
     */
    fun isSettled(): Boolean {
        if ((primary as O_2).value === tertiary) {
            val parent = secondary as BulletReview?
            if (parent == null || !parent.isSettled()) {
                return false
            }
        }
        return true
    }

    override fun u(completer: W1.i_2): Any {
        completer.a(C2.h_2(3, this), f4_2.a())
        (tertiary as G.c_2).s.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    /**
     * The previous runnable is run inline first, so an earlier event is dispatched before the new
     * one is queued at the front.
     */
    fun postLifecycleEvent(event: Lifecycle.Event) {
        val last = tertiary as e0_2?
        last?.run()
        val runnable = e0_2(primary as LifecycleRegistry, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    // Fetches fresh data and caches it; on a recoverable error falls back to the cached copy.
    suspend fun runJob(
        key: String,
        queue: suspend () -> Any?,
    ): Any? {
        // The cache key is scoped per user, and a null user yields an empty segment. For user "u1"
        // and key "sel:users?id" it is "jobs:u1:sel:users?id". Keys are cut to 900 characters, so
        // two long keys that share those first 900 characters map to the same entry.
        val userId = (primary as AppContainer).session.userId()
        val cacheKey = ("jobs:" + (userId ?: "") + ":" + key).take(900)
        val error: AppError
        try {
            // The job must return a JsonElement. Any other result fails the cast and is handled
            // like any other error below.
            val result = queue() as JsonElement
            // A failed cache write is ignored, and the fresh result is still returned.
            runCatching {
                val dao = (primary as AppContainer).storage().jobCacheDao()
                dao.upsert(JobCacheEntry(cacheKey, result.toString()))
            }
            return result
        } catch (err: CancellationException) {
            throw err
        } catch (err: Throwable) {
            error = AppError.from(err)
        }
        // Only network, timeout and server errors may fall back to the cache. Every other error is
        // rethrown in its converted AppError form.
        if (error !is NetworkError && error !is TimeoutError && error !is ServerError) {
            throw error
        }
        // If there is no cached copy, or reading it fails, the original error is thrown.
        val cached = runCatching {
            (primary as AppContainer).storage().jobCacheDao().find(cacheKey) as JobCacheEntry?
        }.getOrNull() ?: throw error
        val state = secondary as n0_2
        val current = state.value as Long?
        val cachedAt = cached.cachedAt
        // The state keeps the oldest cachedAt served since the last reset. With current 100 and
        // cachedAt 80 it becomes 80. With current null it takes cachedAt.
        val oldest = Math.min(current ?: cachedAt, cachedAt)
        state.i(null, oldest)
        return (primary as AppContainer).storage().json.parse(cached.json)
    }

    fun releaseResources() {
        (primary as M.g_2).release()
        r4_2.c(A.d_2(16, this))
    }

    fun reset() {
        (secondary as n0_2).h(null)
    }

    companion object {
        /**
         * Uses the same lock and the same null and non-null split as getOrCompute, so both paths
         * see each other's writes.
         */
        @JvmStatic
        fun cacheValue(cache: BulletReview, key: G_2, ttl: K1.b_2, value: Any?) {
            val entryKey = K1.k_2(key)
            synchronized(cache.tertiary as s_2) {
                if (value == null) {
                    (cache.secondary as J1.c_2).d(entryKey, K1.j(null))
                } else {
                    (cache.primary as J1.b_2).e(entryKey, K1.j(value))
                }
            }
        }
    }
}
