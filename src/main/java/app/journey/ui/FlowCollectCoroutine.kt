/*
 * Runs as a two-argument suspend lambda that collects ErrorPolicy.events into a StateCollector
 * bound to the JourneyViewModel. invoke builds a fresh instance through create and starts it.
 * label records how far invokeSuspend has got, so a resumption continues after the collect step
 * instead of starting over.
 */
package app.journey.ui

import app.ui.StateCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class FlowCollectCoroutine(
    private val store: JourneyViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlowCollectCoroutine(store, completion as Continuation<Any?>)
    }

    // The collected flow never completes, so this always reports suspension.
    override fun invoke(value: Any?, arg2: Any?): Any? {
        (create(value, arg2 as Continuation<*>) as FlowCollectCoroutine).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                throwIfFailure(p1)
                val flow = ErrorPolicy.events
                val viewModel = store
                val collector = StateCollector(13, viewModel)
                // label is set before collect so that, when this continuation is resumed,
                // invokeSuspend enters branch 1.
                label = 1
                flow.collect(collector, this)
                return suspended
            }
            1 -> {
                throwIfFailure(p1)
                // Reaching this point means collect returned, which this branch treats as
                // impossible for this flow.
                throw KotlinNothingValueException()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
