package app.work.network

import A0.i1
import app.state.n_2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate

/**
 * Collects the constraint flows of the controllers that constrain [workSpec] and reports the
 * combined state to [listener].
 */
internal suspend fun controllerConstraintsFlow(
    trackers: i1,
    workSpec: n_2,
    listener: ConstraintListener,
) {
    val supportedConstraintControllers = trackers.M
        .filter { it.a(workSpec) }

    // Any not-met state wins; the result is met only when every controller reports met.
    return combine(
        supportedConstraintControllers
            .map { controller ->
                controller.c(workSpec.j)
            }
    ) { states -> states.firstOrNull { state -> state is ConstraintsNotMetImpl } ?: ConstraintsMetImpl }
        .conflate()
        .collect {
            // Conflated, so a slow listener skips to the latest combined state.
            listener.onConstraintsStateChanged(workSpec, it)
        }
}
