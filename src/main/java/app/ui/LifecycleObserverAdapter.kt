/*
 * A lifecycle observer whose reaction to each event depends on caseIndex, with owner cast to the
 * type that case expects. Case 0 forwards the event to a function, case 1 pushes the target state
 * into a view and its children, and case 2 keeps a flag in step with start and stop. Case 3 and
 * the final branch act only on ON_RESUME.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.lists.ItemCursor
import proctor.RecordingStatus
import proctor.ReleaseTask
import app.util.StateUpdates

/**
 * Lifecycle observer whose reaction to an event is selected by [caseIndex].
 *
 * @property owner Object the selected reaction works on.
 */
class LifecycleObserverAdapter(@JvmField val caseIndex: Int, @JvmField val owner: Any?) :
        LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(caseIndex) {
            0 -> {
                val fn = owner as (Lifecycle.Event) -> Unit
                fn(event)
            }
            1 -> {
                val cView = owner as W2.C_2
                cView.r = event.targetState
                // Children are updated only when c is non-null. The loop walks a copy of g, so
                // changes to g made while the loop runs do not affect it.
                if(cView.c != null) for(k in cView.g.toMutableList()) {
                    k.R = event.targetState
                    k.i()
                }
            }
            2 -> {
                val denied = owner as d3.e_2
                // The flag turns true on ON_START and false on ON_STOP, and every other event
                // leaves it as it is.
                if(event == Lifecycle.Event.ON_START) denied.c = true
                else if(event == Lifecycle.Event.ON_STOP) denied.c = false
            }
            3 -> {
                when(event) {
                    Lifecycle.Event.ON_RESUME -> StateUpdates.update(owner as L0.f0_2, 1)
                    else -> {}
                }
            }
            else -> {
                if(event == Lifecycle.Event.ON_RESUME){
                    val ext = owner as ItemCursor
                    // Nothing happens once stopped is set. The release task is posted with a 600
                    // ms delay only when video is enabled and the media state does not report
                    // video as false; a null mediaState or null video still allows it.
                    if(!ext.stopped.get()) {
                        if(ext.settings.videoEnabled && ext.mediaState?.video != false) {
                            ext.handler.postDelayed(ReleaseTask(ext, 0), 600)
                        }
                        // A paused recording resumes when the owner comes back to the foreground.
                        val state = ext.state
                        // The compare-and-set loop retries if the value changed between the read
                        // and the write. A status other than PAUSED is written back unchanged,
                        // which ends the loop on the first try.
                        while (true) {
                            val cur = state.value
                            val next =
                                if (cur.status == RecordingStatus.PAUSED) cur.copy(status = RecordingStatus.RECORDING)
                                else cur
                            if (state.compareAndSet(cur, next)) break
                        }
                    }
                }
            }
        }
    }
}
