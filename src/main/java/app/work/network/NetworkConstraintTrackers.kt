package app.work.network

import A0.i1
import b3.v_2
import app.state.n_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val TAG: String = v_2.f("WorkConstraintsTracker")

// Number of milliseconds to wait for a network callback before the constraint is reported as not met
val TIMEOUT_MILLIS: Long = 1000L

fun i1.trackConstraints(
    workSpec: n_2,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener,
): CompletableJob {
    // Not tied to any parent; cancelling this job is the only way to stop tracking.
    val job = Job()

    // Runs in the returned job's scope, so cancelling that job stops collection.
    CoroutineScope(dispatcher + job).launch {
        controllerConstraintsFlow(this@trackConstraints, workSpec, listener)
    }

    return job
}
