/*
 * Suspendable block that takes a BulkCard and calls JobRepository.updateStatus with the holder's
 * repository, the card's id, and the captured id and status. create copies the captured values
 * into a fresh instance and keeps the card as payload, and invoke runs that copy. Label 0 makes
 * the call and returns the suspension marker if it suspends. Label 1 rethrows any failure on
 * resume, and either path returns Unit.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class ProfileSyncCoroutine(
    val `this$0`: ApplicationStateHolder,
    val `$id`: String,
    val `$status`: String,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    (Any?, Any?) -> Any? {
    var payload: Any? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ProfileSyncCoroutine(`this$0`, `$id`, `$status`, completion)
        cont.payload = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as BulkCard, p2 as Continuation<*>) as ProfileSyncCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val `$COROUTINE_SUSPENDED` = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                val j = payload as BulkCard

                // The label is set before the call, so a resume after suspension lands in branch
                // 1.
                label = 1
                if (
                    JobRepository.updateStatus(
                        `this$0`.repository,
                        j.id,
                        `$id`,
                        `$status`,
                        this,
                    ) ===
                    `$COROUTINE_SUSPENDED`
                ) {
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
        return Unit
    }
}
