/*
 * Runs as a resumable state machine. Label 0 reads the message and starts the repository call, and
 * label 1 resumes after that call. Both paths then fall through to the state update below.
 */
package app.journey.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class UpdateStateCoroutine(
    private val pinState: MutableState<JourneyUi>,
    private val repository: w0.e5_2,
    private val sink: JourneyViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0
    private var store: JourneyViewModel? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateStateCoroutine(pinState, repository, sink, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, arg2: Any?): Any? {
        return (create(value, arg2 as Continuation<*>) as UpdateStateCoroutine).invokeSuspend(Unit)
    }

    // Shows the pending message in the snackbar, then clears it from the state.
    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val h: JourneyViewModel
        when (label) {
            0 -> {
                throwIfFailure(p1)
                // With no message there is nothing to send, so the coroutine ends without touching
                // the state.
                val message = pinState.value.message ?: return Unit
                h = sink
                // sink is kept in a field because locals are lost when the call suspends; branch 1
                // reads it back from there.
                store = h
                label = 1
                if (w0.e5_2.b(repository, message, null, 0, this, 14) === suspended) {
                    return suspended
                }
            }
            1 -> {
                h = store!!
                throwIfFailure(p1)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val s = h.stateFlow
        // compareAndSet retries until no other writer has changed the value between the read and
        // the write, so concurrent updates to other fields are not overwritten.
        while (true) {
            val prev = s.value
            if (!s.compareAndSet(
                    prev,
                    prev.copy(
                        message = null,
                        notice = null
                    )
                )
            ) continue
            break
        }
        return Unit
    }
}
