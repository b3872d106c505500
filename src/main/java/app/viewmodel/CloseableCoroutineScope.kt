/*
 * Holds a coroutine context, returns it from b(), and passes it with null to C_2.i on close.
 */
package app.viewmodel

import F7.h_2
import k9.A_2
import k9.C_2

class CloseableCoroutineScope(val coroutineContext: h_2) : AutoCloseable, A_2 {
    override fun b(): h_2 = coroutineContext

    override fun close() {
        C_2.i(coroutineContext, null)
    }
}
