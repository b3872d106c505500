/*
 * Collects ProgressEvents.progress until cancelled; this collect never returns normally.
 */
package app.hiring

import app.mlkit.ProgressEvents

private suspend fun ProgressCollector(owner: L0.f0_2): Nothing = ProgressEvents.progress.collect(H0.n5(owner, 1))
