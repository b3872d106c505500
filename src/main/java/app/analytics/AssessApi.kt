/*
 * Runs one capture session. A recomposer and composition are built on the session's coroutines,
 * and composition and UI observation run as parallel jobs. Processing starts only once observation
 * sets the ready flag. The guard, snapshot observer, composition and recomposer are released in
 * the finally block whether processing returns or throws.
 */
package app.analytics

import android.content.Context
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import app.compose.ShaderLambda
import app.connectivity.NetworkSettings
import app.connectivity.SessionContextElement
import app.connectivity.SessionGuard
import app.connectivity.SessionHost
import app.connectivity.observeSnapshots
import app.session.RootNode
import app.session.SessionState
import app.ui.NodeApplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object AssessApi {

    suspend fun runCapture(
        session: SessionHost,
        context: Context,
        state: SessionState,
        settings: NetworkSettings,
        shader: ShaderLambda,
    ) {
        val guard = SessionGuard(session)
        val snapshotJob = session.launch { observeSnapshots() }
        val root = RootNode(50)
        val uiReady = MutableStateFlow(false)
        val contextElement = SessionContextElement(session, state, context)
        // The shader value must be a Job, or this cast throws.
        val shaderJob = shader.value as Job
        val sessionScope = session.scope
        sessionScope.coroutineContext[Job]?.invokeOnCompletion { shaderJob.cancel() }
        // Adding shaderJob replaces the scope's own Job in this context, so the recomposer is tied
        // to shaderJob; the completion hook above is what cancels it along with the session.
        val recomposer = Recomposer(sessionScope.coroutineContext + shaderJob + contextElement)
        val composition = Composition(NodeApplier(root), recomposer)
        try {
            session.launch(guard) { state.compose(context, composition, recomposer, session) }
            session.launch { state.observe(context, recomposer, uiReady, root, session, settings) }
            // suspends until the ready flag is set
            uiReady.first { it }
            state.process(context) { session.finish(settings, guard) }
        } finally {
            composition.dispose()
            guard.close()
            snapshotJob.cancel()
            recomposer.cancel()
        }
    }
}
