/*
 * Holds the state of a suspended whenStarted call; when resumed, it stores the outcome and calls
 * whenStarted again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import androidx.lifecycle.p_2
import app.analytics.whenStarted
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.x_2

/** Continuation state for a suspended [whenStarted] call. */
internal class LifecycleCallContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var lifecycleOwner: p_2? = null
    var sink: x_2? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit, leaving the lower bits of label
        // unchanged.
        label = label or Int.MIN_VALUE
        return whenStarted(null, this)
    }
}
