/*
 * Wraps a FilterLambda and an ActionType, both built from scope and worker, with worker.a in a
 * GradeResult and returns C_2.m's result.
 */
package app.connectivity

import androidx.glance.session.SessionWorker
import k9.C_2

internal class SessionStartCoroutine(private val worker: SessionWorker, private val scope: ComposeSetterLambda) {
    suspend fun run(): Any? {
        val context = worker.a
        val action = FilterLambda(scope, null, worker)
        val filter = ActionType(scope, null, worker)
        val previous = GradeResult(context, filter, action, null)
        return C_2.m(previous)
    }
}
