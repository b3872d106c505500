/*
 * Runs as a suspend lambda that shows the string key in the snackbar host when a host is present.
 * invoke builds a fresh copy through create, carrying over store and key, then drives it with
 * invokeSuspend. The label field records whether the show call is still pending, so a resume
 * finishes the lambda instead of showing the snackbar again.
 */
package app.assessment

import app.campaigns.CoroutineResults
import app.ui.lists.SnackbarHostState
import app.util.coroutine.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Shows [key] in the snackbar host when one is present.
public class FetchResultLambda(
    private val store: SnackbarHostState?, private val key: String, completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // 0 = not started, 1 = waiting for the snackbar
    private var label = 0

    public override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<*> = FetchResultLambda(store, key, completion)

    override fun invoke(
        p1: Any?, p2: Any?
    ): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as FetchResultLambda).invokeSuspend(
        Unit
    )

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        // Label 0 is a fresh start, label 1 means show already finished, so the result is checked
        // and Unit returned, and any other label throws.
        when (label) {
            0 -> {
                CoroutineResults.throwOnFailure(result)
            }

            1 -> {
                CoroutineResults.throwOnFailure(result)
                return Unit
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        do {
            val host = store
            if (host != null) {
                // The label is set before show runs, so a later resume goes to branch 1.
                label = 1
                if (SnackbarHostState.show(
                        host, key, null, 0, this, 14
                    ) == coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }
        } while (false)
        // A null store shows nothing and the lambda finishes at once.
        return Unit
    }
}
