/*
 * Closes the held frame when its callback is given the finished face task, whatever the outcome.
 */
package app.camera

import B.l0_2
import w4.c_2
import w4.k_2

class CloseOnComplete(private val imageProxy: l0_2) : c_2<List<k5.a_2>> {
    override fun l(task: k_2<List<k5.a_2>>) {
        imageProxy.close()
    }
}
