package app.ui3

import engine.CallContextElement
import engine.CallRequest
import engine.CoroutineOwner
import engine.callCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext

@OptIn(InternalCoroutinesApi::class)
suspend fun CoroutineOwner.awaitWithContext(request: CallRequest): Any? {
    // The call job is a child of the request's execution job, so cancelling that job also cancels
    // this call.
    val callJob = Job(request.executionJob)
    val callContext = this.coroutineContext + callJob + callCoroutine
    // Tie the call job to the caller's job: cancel the call when the caller is cancelled,
    // and drop that link once the call job completes.
    val userJob = currentCoroutineContext()[Job]
    if (userJob != null) {
        // With invokeImmediately, a caller that is already cancelling runs this handler at once
        // and cancels the call before it starts.
        val cleanupHandle = userJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            if (cause != null) {
                callJob.cancel()
            }
        }
        callJob.invokeOnCompletion { cleanupHandle.dispose() }
    }
    val context = callContext + CallContextElement(callContext)
    return async(context) { execute(request) }.await()
}
