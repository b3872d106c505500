/*
 * Suspendable block that calls the org_storage_overview RPC on the repo's rest client, passing the
 * membership's id as p_org, and returns the call's result. If the call suspends, it returns the
 * suspension marker and later resumes in label 1. There it rethrows a failure or hands back the
 * resumed value. Resuming in any other state throws IllegalStateException.
 */
package app.ui

import app.rest.RestClient
import app.storage.StorageRepo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class StorageOverviewCoroutine(
    val `this$0`: StorageRepo,
    val `$session`: OrgMembership,
    completion: Continuation<*>?,
) : SuspendLambda(1, completion as Continuation<Any?>?),
    (Any?) -> Any? {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> = StorageOverviewCoroutine(
        `this$0`,
        `$session`,
        completion,
    )

    override fun invoke(p1: Any?): Any? = (
        create(
            p1 as Continuation<*>,
        ) as StorageOverviewCoroutine
        ).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val `$COROUTINE_SUSPENDED` = COROUTINE_SUSPENDED
        var `$result` = `$result`
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                val rest = `this$0`.rest
                // The label is set before the RPC is issued, so a resume after suspension goes to
                // branch 1 and the call is not sent again.
                label = 1
                val params = RestClient.params("p_org" to `$session`.id)
                `$result` = rest.callRpc("org_storage_overview", params, true, this)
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
