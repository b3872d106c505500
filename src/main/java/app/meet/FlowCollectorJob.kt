/*
 * Collects the flow into a CollectorDispatch built from the label, the calling coroutine scope and
 * the transform, suspending until collection ends.
 */
package app.meet

import app.screens.CollectorDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private class FlowCollectorJob(
  private val flow: Flow<Any?>,
  private val label: String,
  private val transform: suspend (Any?) -> Any?,
) {
  suspend fun CoroutineScope.run(): Unit =
    flow.collect(CollectorDispatch(label, this@run, transform, 14))
}
