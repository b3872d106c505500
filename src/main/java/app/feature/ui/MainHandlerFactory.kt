/*
 * Creates Handlers that post asynchronous messages, reaching the platform factory or constructor
 * by reflection. It falls back to an ordinary Handler when the constructor is missing.
 */
package app.feature.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.RequiresApi

object MainHandlerFactory {

    @JvmField
    val flags: Int = 0

    init {
        // Built for its side effects only; the result is not kept.
        runCatching {
            // Any failure while building the main-looper dispatcher is swallowed, so initialising
            // the object does not throw from here.
            IoDispatcher(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            createAsyncHandler(looper)
        } else {
            // Below API 28, the three-argument constructor is called with true as its boolean. If
            // that constructor is absent, a plain Handler is returned instead.
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            ctor.newInstance(looper, null, true)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun createAsyncHandler(looper: Looper): Handler {
        val m = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return m.invoke(null, looper) as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
