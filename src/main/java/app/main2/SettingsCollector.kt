package app.main2

import A6.StateCollector
import B6.FlowTransforms

class SettingsCollector(private val observer: SessionLockObserver) {

    suspend fun collect() {
        // The cast throws unless observer.settings.N is a FlowTransforms.
        val flow = observer.settings.N as FlowTransforms
        flow.collect(StateCollector(2, observer))
    }
}
