package app.meet

import kotlinx.coroutines.CoroutineScope

/** Runs [ProctorSignalMonitor.onTabHidden], which closes the open trackers and delivers what is queued. */
internal class ProctorFlushJob(private val owner: ProctorSignalMonitor) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope; all the work, including the final delivery, happens in onTabHidden.
     */
    override suspend fun invoke(scope: CoroutineScope) { owner.onTabHidden() }
}
