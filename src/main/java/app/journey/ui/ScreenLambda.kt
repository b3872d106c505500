/*
 * Dispatches one Function1 across eight unrelated screen callbacks chosen by caseIndex. Each case
 * casts both the argument and the captured payload to the types it expects. Cases 0 to 6 map to
 * one private method each, and any other index goes to the keyboard submit, so an index and
 * payload that don't match fail at the cast with a ClassCastException.
 */
package app.journey.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.parseLocalDate
import app.evrevan.ItemAccessLambda
import app.interview.DisposeAction
import app.meet.ChatComposables
import app.meet.MeetUiState
import app.meet.ProctorSignalMonitor
import app.ui.ListItemRenderer4
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

internal class ScreenLambda(private val caseIndex: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> formatDate(p1 as String)
        1 -> describeProgress(p1 as SemanticsPropertyReceiver)
        2 -> reportFaces(p1 as List<*>)
        3 -> isHandRaised(p1 as String)
        4 -> keepScreenOn(p1 as DisposableEffectScope)
        5 -> captionItems(p1 as LazyListScope)
        6 -> valueWrappingLambda(p1 as SemanticsPropertyReceiver)
        else -> submitFromKeyboard(p1 as KeyboardActionScope)
    }

    private fun formatDate(arg1: String): String {
        // Falls back to the raw string when it cannot be parsed or when the formatter returns
        // null, so the caller always gets text back.
        val d = parseLocalDate(arg1) ?: return arg1
        return formatDateWithMonthName(d, payload as ActionCallback, true) ?: arg1
    }

    private fun describeProgress(arg1: SemanticsPropertyReceiver): Unit {
        s1.u_2.e(arg1, (payload as JourneyRow).progress.pct.toInt().toString() + " percent of required milestones done")
        return Unit
    }

    private fun reportFaces(arg1: List<*>): Unit {
        // Both detectors get the same timestamp. With two faces, face-absent receives false and
        // multi-face receives true with faces = 2; with none, face-absent receives true.
        val now = System.currentTimeMillis()
        (payload as ProctorSignalMonitor).faceAbsentDetector.update(arg1.isEmpty(), now, emptyMap())
        (payload as ProctorSignalMonitor).multiFaceDetector.update(arg1.size > 1, now, mapOf("faces" to arg1.size))
        return Unit
    }

    private fun isHandRaised(arg1: String): Boolean {
        // Returns false when no participant has this id, and also when that participant's hand is
        // down.
        return (payload as MeetState).participants.find { it.id == arg1 }?.handRaised == true
    }

    private fun keepScreenOn(arg1: DisposableEffectScope): Any {
        val view: View = payload as View
        view.keepScreenOn = true
        return DisposeAction(17, view)
    }

    private fun captionItems(arg1: LazyListScope): Unit {
        // With no captions, a single placeholder item from ChatComposables is added, and the items
        // call below then adds none.
        if ((payload as MeetUiState).captions.isEmpty()) arg1.item(content = ChatComposables.lambda)
        arg1.items(
            (payload as MeetUiState).captions.size,
            null,
            ItemAccessLambda((payload as MeetUiState).captions, 16),
            I0.d_2(ListItemRenderer4((payload as MeetUiState).captions, payload as MeetUiState, 8), true, -632812321)
        )
        return Unit
    }

    private fun valueWrappingLambda(arg1: SemanticsPropertyReceiver): Unit {
        // Example: rating 4.5, ratings 12 and sessions 30 give "Rated 4.5 from 12 reviews, 30
        // sessions"; a null rating gives "New mentor".
        val accessibilityText = if ((payload as Mentor).rating != null) "Rated " + (payload as Mentor).rating + " from " + (payload as Mentor).ratings + " reviews, " + (payload as Mentor).sessions + " sessions" else "New mentor"
        s1.u_2.e(arg1, accessibilityText)
        return Unit
    }

    private fun submitFromKeyboard(arg1: KeyboardActionScope): Unit {
        (payload as MentorsViewModel).submit()
        return Unit
    }
}
