/*
 * Helpers for rendering a stack trace as text and for attaching suppressed exceptions.
 */
package app.analytics

fun stackTraceToString(throwable: Throwable): String {
    val sw = java.io.StringWriter()
    val pw = java.io.PrintWriter(sw)
    throwable.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Skips self-suppression, which addSuppressed rejects with an exception.
    if (this !== exception) {
        if (android.os.Build.VERSION.SDK_INT < 19) {
            // addSuppressed is looked up reflectively on old platforms; skipped when absent
            val method = try {
                Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
            } catch (ignored: Exception) {
                null
            }
            // When the method lookup fails it is null, and nothing is attached.
            method?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}
