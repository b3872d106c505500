/*
 * Renders one of two parts of an upload row, chosen by kind, from a shared ActionType. Kind 0
 * draws a text label, and any other kind draws a 16 by 16 indicator only while the upload is
 * running.
 */
package app.ai.setup

import w0.T5_2
import w0.U3_2
import Q7.n_2

class UploadIndicator(val uploadState: ActionType, val kind: Int) : n_2<Any?, Any?, Any?> {
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? = when (kind) {
        0 -> {
        val composer = rawComposer as A0.s_2
        // Skip only when nothing changed and the composer allows skipping.
        if ((rawChanged as Number).toInt() and 0x3 != 0x2 || !composer.C()) {
                // The label comes from fileName through g9.o_2.a0 with 28. The suffix is " ·
                // uploading" while uploading, " · " plus the error for errors (" · failed" when
                // the error is null), and " ✓" for any other status.
                val label = g9.o_2.a0(28, uploadState.fileName)
                val suffix = when (uploadState.status) {
                    "uploading" -> " · uploading"
                    "error" -> " · ${uploadState.error ?: "failed"}"
                    else -> " ✓"
                }
                T5_2.b(A0.o_2.k(label, suffix), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else {
                composer.P()
            }
        Unit
    }
        else -> {
        val composer = rawComposer as A0.s_2
        if ((rawChanged as Number).toInt() and 0x3 != 0x2 || !composer.C()) {
                // Nothing is drawn unless the status is exactly "uploading".
                if (uploadState.status == "uploading") {
                    U3_2.b(
                        androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.r(M0.n_2.b, 16f), 16f),
                        0L,
                        2f,
                        0L,
                        0,
                        composer,
                        390,
                        26,
                    )
                }
            } else {
                composer.P()
            }
        Unit
    }
    }
}
