/*
 * Sends log records to android.util.Log by level, and falls back to console output when the
 * platform call throws.
 */
package app.logging

import android.util.Log

class AndroidLogger : Accumulator() {
    /**
     * Created with each logger and used only when the Android call fails.
     */
    val fallback = ConsoleLogger()

    override fun log(level: DeleteFlags, message: String, tag: String, throwable: Throwable?) {
        try {
            // Splits on throwable so the call without one uses the two-argument Log overload.
            if (throwable == null) {
                when (level) {
                    // LOG maps to verbose and ASSERT to wtf; each other level maps to the Log
                    // method of the same name.
                    DeleteFlags.LOG -> Log.v(tag, message)
                    DeleteFlags.DEBUG -> Log.d(tag, message)
                    DeleteFlags.INFO -> Log.i(tag, message)
                    DeleteFlags.WARN -> Log.w(tag, message)
                    DeleteFlags.ERROR -> Log.e(tag, message)
                    DeleteFlags.ASSERT -> Log.wtf(tag, message)
                }
            } else {
                when (level) {
                    DeleteFlags.LOG -> Log.v(tag, message, throwable)
                    DeleteFlags.DEBUG -> Log.d(tag, message, throwable)
                    DeleteFlags.INFO -> Log.i(tag, message, throwable)
                    DeleteFlags.WARN -> Log.w(tag, message, throwable)
                    DeleteFlags.ERROR -> Log.e(tag, message, throwable)
                    DeleteFlags.ASSERT -> Log.wtf(tag, message, throwable)
                }
            }
        } catch (e: Exception) {
            // android.util.Log is unavailable (e.g. outside a device): print instead
            fallback.log(level, message, tag, throwable)
        }
    }
}
