/*
 * Runs one of several actions chosen by the integer kind fixed at construction, casting the three
 * untyped arguments and the target to the types that branch expects. Kind 0 draws a text layout at
 * an offset, 1 forwards a diagnostics event, 4 starts a meeting-event coroutine, 2 and 3 hand off
 * to the target, and every other kind resolves an offer finding. If the arguments do not match the
 * kind, the casts throw ClassCastException.
 */
package app.resume

import app.contacts.Diagnostics
import android.graphics.Canvas
import android.text.StaticLayout
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.jobs.common.runTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meet.MeetEventCoroutine
import app.meet.MeetViewModel
import app.offers.Finding
import app.offers.OfferDecisionHandler
import app.offers.ResolveFindingCall

/**
 * Adapter for different callback types.
 */
class ResumeCallbackAdapter(val kind: Int, val target: Any) :
    (Any?, Any?, Any?) -> Unit {

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (kind) {
            0 -> {
                val canvas = a as Canvas
                val dx = b as Float
                val dy = c as Float
                // Saving before the translate and restoring after it means later drawing on the
                // same canvas is not shifted by dx and dy.
                canvas.save()
                canvas.translate(dx, dy)
                (target as StaticLayout).draw(canvas)
                canvas.restore()
            }

            1 -> {
                val event = a as String
                val elapsedMillis = b as Long
                val fields = c as Map<String, String>
                Diagnostics.emit(target as MutableState<Boolean>, event, elapsedMillis, fields)
            }

            4 -> {
                val from = a as String
                val app = b as String
                val data = c as kotlinx.serialization.json.c_2
                val meet = target as MeetViewModel
                // The coroutine runs in the view model's scope, so it is cancelled with that
                // scope, and invoke returns before it starts.
                meet.viewModelScope.launch(Dispatchers.Main) {
                    MeetEventCoroutine(meet, from, app, data).run()
                }
            }

            2 -> {
                val exception = a as Throwable
                (target as l9.c_2).invoke(exception)
            }

            3 -> {
                (target as s9.h_2).c()
            }

            else -> {
                // Any kind other than 0 to 4, for example 5 or -1, ends up here.
                val finding = a as Finding
                val kind = b as String
                val title = c as String?
                val handler = target as OfferDecisionHandler
                // The event id is "res-" plus the finding id, so finding id 42 gives "res-42".
                handler.runTask(
                    eventId = "res-${finding.id}",
                    recordActivity = ResolveFindingCall(handler, finding, kind, title, null),
                )
            }
        }
    }
}
