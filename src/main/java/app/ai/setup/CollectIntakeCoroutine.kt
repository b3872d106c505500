package app.ai.setup

import kotlinx.coroutines.CoroutineScope

/**
 * Body of [IntakeViewModel]'s long-lived collection job: follows the view
 * model's state flow and hands every value back to it. Suspends until the
 * launching scope is cancelled; never completes normally.
 *
 * @param owner the view model whose state is followed
 */
internal fun collectIntakeState(owner: IntakeViewModel): suspend CoroutineScope.() -> Unit = {
    owner.state.collect { owner.onState(it) }
}
