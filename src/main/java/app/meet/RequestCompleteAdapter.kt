/*
 * One untyped delegate serves three interfaces: each override casts it to a different type, so
 * callers must use only the override that matches the delegate.
 */
package app.meet

import app.journey.ui.ScreenLambda
import java.util.concurrent.atomic.AtomicBoolean

class RequestCompleteAdapter(val delegate: Any) :
    w4.e_2, w4.c_2, L1.j {

    override fun d(result: Any?) {
        (delegate as ScreenLambda).invoke(result)
    }

    override fun l(task: w4.k_2) {
        (delegate as AtomicBoolean).set(false)
    }

    override fun y(completer: L1.i_2): Any {
        val request = delegate as u.j
        request.c = completer
        return "RequestCompleteListener[$request]"
    }
}
