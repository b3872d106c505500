/*
 * Runs one of sixteen small UI callbacks through a single Function1, with the branch chosen by the
 * case number. The callbacks cover semantics labels, state updates, listener effects, a lazy list
 * builder, an offset and a drawing pass. Each branch casts target, extra and the argument to its
 * own types, so arguments that do not match the case throw ClassCastException.
 */
package app.feature.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.account.status.MeetLambdas
import com.fenlelix.onecareer.feature.journey.Milestone
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.meet.MeetState
import app.contacts.MultiDisplayListener
import app.ai.ui.HapticHelper
import app.identity.IdentityViewModel
import app.identity.WizardUi
import identity.savePhoto
import app.camera.ProcessedPhoto
import app.dashboard2.DatedItem
import app.journey.ui.JourneyUi
import journey.JourneyViewModel
import app.journey.ui.LifePin
import app.journey.ui.MonthDetailRoute
import app.journey.ui.PinDetailRoute
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.evrevan.ItemAccessLambda
import app.meet.ChatComposables
import meet.MeetItemKeyLambda
import meet.MeetUiState
import app.meet.MeetViewModel
import meeting.MeetingIcon
import app.feature.Navigator
import observers.Observer
import app.offers.OfferDecisionHandler
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import app.ui.ListItemRenderer4
import sync.OwnedLock
import sync.OwnerContinuation

/**
 * caseId picks the branch, and target and extra are the values that branch reads. Any number
 * outside 0 to 15 falls through to the drawing branch.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> { val r = target as IoDispatcher
            r.handler.removeCallbacks(extra as MeetingIcon)
            return Unit }
            // For example, title Design review with segment tomorrow reads Next interview Design
            // review, tomorrow.
            1 -> { val seg = extra as String
            val ai = target as DatedItem
            val s = p as SemanticsPropertyReceiver
            s.contentDescription = "Next interview ${ai.title}, $seg"
            return Unit }
            2 -> { val wiz = p as WizardUi
            val prev = target as String
            val ph = extra as ProcessedPhoto?
            val isFront = prev == "front"
            return if (isFront) wiz.copy(front = ph) else wiz.copy(back = ph, backConfirmed = false) }
            3 -> { val h = target as IdentityViewModel
            val us = extra as MutableState<Any?>
            val ph = p as ProcessedPhoto
            val f = h.state
            // Retries compareAndSet until the write lands on the latest value, so the new image
            // and the cleared result are applied together.
            while (true) { val o = f.value; val u = (o as WizardUi).copy(capturedImage = ph, imageResult = null); if (f.compareAndSet(o, u)) break }
            // The save starts only after the state already shows the captured image.
            h.viewModelScope.launch { savePhoto(ph, h) }
            us.value = null
            return Unit }
            4 -> { val us = extra as MutableState<WizardUi>
            val stp = target as List<*>
            val s = p as SemanticsPropertyReceiver
            // Steps are zero-based, so step 0 in a three-element list reads Step 1 of 3.
            s.contentDescription = "Step ${us.value.step + 1} of ${stp.size}"
            return Unit }
            5 -> { val ts = extra as OwnerContinuation
            val lock = target as OwnedLock
            lock.unlock(ts.owner)
            return Unit }
            6 -> { val vm = target as JourneyViewModel
            val d = extra as PlanItem
            // The argument must be a non-null Boolean, which becomes the item's new checked state.
            vm.toggleItem(d, p as Boolean)
            return Unit }
            7 -> { val id = (extra as Milestone).key
            val vm = target as JourneyViewModel
            val f = vm.stateFlow
            // Toggles the milestone key: a key already in the expanded set is removed, and an
            // absent key is added.
            while (true) { val o = f.value; val u = (o as JourneyUi).copy(expandedMilestones = if (o.expandedMilestones.contains(id)) o.expandedMilestones - id else o.expandedMilestones + id); if (f.compareAndSet(o, u)) break }
            return Unit }
            8 -> { val m = p as String
            val pins = (target as List<*>).filter { (it as LifePin).monthKey == m }
            val j = extra as JourneyViewModel
            // A month with exactly one pin opens that pin. Zero pins, or two or more, open the
            // month view instead, so a month holding pins p1 and p2 goes to MonthDetailRoute.
            val t = if (pins.size == 1) PinDetailRoute((pins.first() as LifePin).id) else MonthDetailRoute(m)
            j.openDetail(t)
            return Unit }
            9 -> { val x = p as DisposableEffectScope
            val c3 = target as LifecycleOwner
            val x4 = extra as State<*>
            val y = Observer(2, x4)
            c3.lifecycle.addObserver(y)
            // The observer stays attached only while the effect is in composition.
            return x.onDispose { c3.lifecycle.removeObserver(y) } }
            10 -> { val x0 = p as DisposableEffectScope
            val x1 = extra as MutableState<*>
            val c1 = target as ComponentActivity?
            val y0 = MultiDisplayListener(x1, 2)
            // With a null activity, the listener is neither added nor removed.
            c1?.addOnConfigurationChangedListener(y0)
            return x0.onDispose { c1?.removeOnConfigurationChangedListener(y0) } }
            11 -> { val v1 = p as DisposableEffectScope
            val t = target as MutableState<SurfaceViewRenderer?>
            val tr = extra as VideoTrack
            // The renderer is read once, so disposal removes the same sink even if the state later
            // holds another renderer. Failures from either call are swallowed.
            val r = t.value
            if (r != null) runCatching { tr.addSink(r) }
            return v1.onDispose { if (r != null) runCatching { tr.removeSink(r) } } }
            12 -> { val s = p as LazyListScope
            val ui = target as MeetUiState
            // An empty message list still gets one placeholder item.
            if (ui.messages.isEmpty()) s.item(content = ChatComposables.emptyItem)
            val keyLambda = MeetLambdas(21)
            val items = ui.messages
            val keyByIndex = MeetItemKeyLambda(keyLambda, 0, items)
            val contentTypeByIndex = ItemAccessLambda(17, items)
            val renderer = ListItemRenderer4(items, extra as MeetState, 9)
            s.items(items.size, keyByIndex, contentTypeByIndex, composableLambdaInstance(-632812321, true, renderer) as @Composable LazyItemScope.(Int) -> Unit)
            return Unit }
            13 -> { val b = target as MutableFloatState
            val c = extra as MutableFloatState
            // Rounds each float to the nearest pixel, so 12.6 and 3.2 give IntOffset(13, 3).
            return IntOffset(b.floatValue.roundToInt(), c.floatValue.roundToInt()) }
            14 -> { val t = p as String
            val hap = target as HapticHelper
            val vm = extra as MeetViewModel
            hap.performHaptic(4)
            vm.setPendingText(t)
            return Unit }
            15 -> { val msg = p as String
            val vm = target as OfferDecisionHandler
            val d = extra as Navigator
            // The message is sent before the navigator is closed.
            vm.send(msg)
            d.close()
            return Unit }
            else -> { val de = p as DrawScope
            val strokes = target as SnapshotStateList<List<Offset>>
            val current = extra as MutableState<List<Offset>>
            // Draws each finished stroke, then the one in progress on top. Paths with fewer than
            // two points are skipped, so a single tap leaves no mark.
            for (path in strokes + listOf(current.value)) { if (path.size > 1) { val h = Path(); h.moveTo(path[0].x, path[0].y); for (po in path.drop(1)) { h.lineTo(po.x, po.y) }; de.drawPath(h, Color(0xFF1C2130), style = Stroke(width = 5f, cap = StrokeCap.Round, join = StrokeJoin.Round)) } }
            return Unit }
        }
    }
}
