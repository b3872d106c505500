/*
 * Acts as a three-argument callback whose kind picks one of three actions. Any kind other than 0
 * or 1 draws a badge onto a PDF canvas. Kind 0 sends a request through PlacementViewModel's
 * loading wrapper. Kind 1 sends a request from ScorecardViewModel and reports the result as a
 * message. Both request branches then clear the shared MutableState slot. Arguments are cast
 * without checks, so callers must pass the types each branch expects.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ai.chat.ErrorMapper
import app.resume.PdfExporter
import app.resume.PdfTextLayouter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionCallback(val a: Any, val b: Any, val c: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Example: left 100 and layouter width 60 give cx 130. The circle of radius 20 spans
            // top to top+40, and the label is centred at baseline top+25.
            !in 0..1 -> {
                val layouter = a as PdfTextLayouter
                val exp = b as PdfExporter
                val canvas = p1 as Canvas
                val left = p2 as Float
                val top = p3 as Float
                val half = layouter.width / 2
                val cx = left + half
                val dot = Paint(Paint.ANTI_ALIAS_FLAG)
                dot.style = Paint.Style.STROKE
                dot.strokeWidth = 1.4f
                // The badge draws c as its label, so c must be a String here.
                dot.color = exp.accentColor
                canvas.drawCircle(cx, top + 20f, 20f, dot)
                val ink = exp.newPaint(14f, exp.accentColor, true).apply { textAlign = Paint.Align.CENTER }
                canvas.drawText(c as String, cx, top + 25f, ink)
            }
            0 -> {
                val vm = a as PlacementViewModel
                val stateSlot = b as MutableState<Any?>
                val org = p1 as String
                val drive = p2 as String
                val mult = p3 as Int
                vm.runWithLoading(true, "Request sent. The candidate decides; you'll get a notification.",
                    RevealRequestCoroutine(vm, c as String, org, drive, mult))
                // Cleared once runWithLoading returns, since this non-suspending invoke cannot
                // wait.
                stateSlot.value = null
            }
            else -> {
                val vm = a as ScorecardViewModel
                val stateSlot = b as MutableState<Any?>
                val org = p1 as String
                val drive = p2 as String
                val mult = p3 as Int
                // The slot is cleared right after launch, before this request finishes.
                vm.viewModelScope.launch {
                    val msg = try {
                        val outcome = vm.repository.requestVelviDor(vm.sessionId, vm.candidate, c as String, org, drive, mult)
                        // Any outcome other than "granted" is reported as a sent request.
                        if (outcome == "granted") "You already have access." else "Request sent. They'll answer from their notifications."
                    } catch (t: Throwable) {
                        friendlyError(ErrorMapper.toAppException(t).message)
                    }
                    vm.stateFlow.update { it.copy(message = msg) }
                    // Masks are refreshed after the message is set. A failed refresh is ignored,
                    // so the old masks stay.
                    runCatching { vm.repository.contactMasks(vm.sessionId, vm.candidate) }.onSuccess { m -> vm.stateFlow.update { it.copy(masks = m) } }
                }
                stateSlot.value = null
            }
        }
    }
}
