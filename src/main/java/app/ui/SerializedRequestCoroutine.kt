/*
 * Suspendable block with no input that builds query parameters from the SessionHolder and the
 * captured SortState and sends them through ApiClient.rpcCall with the holder's api. It returns
 * the call's result directly when there is no suspension. Otherwise it returns the suspension
 * marker, and on resume label 1 rethrows any failure or returns the resumed value.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class SerializedRequestCoroutine(
    val `this$0`: SessionHolder,
    val `$request`: SortState,
    completion: Continuation<*>?,
) : SuspendLambda(1, completion as Continuation<Any?>?),
    (Any?) -> Any? {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> = SerializedRequestCoroutine(
        `this$0`,
        `$request`,
        completion,
    )

    override fun invoke(p1: Any?): Any? = (
        create(
            p1 as Continuation<*>,
        ) as SerializedRequestCoroutine
        ).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val `$COROUTINE_SUSPENDED` = COROUTINE_SUSPENDED
        var `$result` = `$result`
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                val api = `this$0`.api
                val params = SessionHolder.buildQueryParams(`this$0`, `$request`)

                // The label is set before the call, so resuming after suspension goes to branch 1
                // rather than repeating the request.
                label = 1
                `$result` = ApiClient.rpcCall(api, params, null, this)
                if (`$result` === `$COROUTINE_SUSPENDED`) {
                    return `$COROUTINE_SUSPENDED`
                }
            }

            1 -> {
                `$result`.throwOnFailure()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return `$result`
    }
}
