/*
 * Composable body for the check screen that picks one of four views from state. It shows the photo
 * review when checksState holds a photo, and a progress box with a label while analyzingState is
 * true. Otherwise it shows a permission prompt when errorState is false and the camera screen when
 * it is true. Each branch builds its callback object only when the value read back from
 * composer.L() equals the empty marker or a change check returns true, and otherwise reuses the
 * stored one.
 */
package app.camera

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.MutableState
import app.analytics.CaptureScreens
import app.interview.FieldSetter
import app.ui.ActionTask2
import app.ui.ResetStateAction
import w0.T5_2
import w0.U3_2

class CheckScreen(private val mode: CaptureMode, private val onAction: Function1<Any?, Unit>,
    private val message: String, private val faces: Boolean, private val callback: d.h_2, private val onClose: () -> Unit,
    private val onRetry: () -> Unit, private val placement: CameraController, private val title: String, private val showChecks: Boolean,
    private val checksState: MutableState<ProcessedPhoto?>, private val analyzingState: MutableState<Boolean>, private val errorState: MutableState<Boolean>, private val doneState: MutableState<Boolean>, private val messageState: MutableState<String?>) : Function2<A0.s_2, Int, Unit> {

    override fun invoke(composer: A0.s_2, changed: Int) {
        // Only the low two bits of changed are tested. For example, changed 6 gives 2, which
        // allows the early return when composer.C() is also true.
        val stack = changed and 3
        if (stack == 2 && composer.C()) {
            composer.P()
            return
        }
        val photo: ProcessedPhoto? = checksState.value
        val empty = A0.n_2.a
        if (photo != null) {
            composer.W(2103397696)
            composer.W(2103398691)
            // This local shadows the constructor's onClose and holds a ResetStateAction on
            // checksState. It is built only when the stored value is the empty marker, so later
            // passes reuse the first one.
            var onClose: Any? = composer.L()
            if (onClose == empty) {
                val startKey = ResetStateAction(checksState, 25)
                composer.g0(startKey)
                onClose = startKey
            }
            onClose = onClose as () -> Unit
            composer.q(false)
            composer.W(2103399555)
            val changedStart = composer.g(onAction)
            // This ActionTask2 captures photo, so it is rebuilt whenever either check, on onAction
            // or on photo, returns true, not only when nothing is stored.
            val shouldReset = changedStart or composer.i(photo)
            var onRetry: Any? = composer.L()
            if (shouldReset || onRetry == empty) {
                val startScope = ActionTask2(onAction, 21, photo)
                composer.g0(startScope)
                onRetry = startScope
            }
            onRetry = onRetry as () -> Unit
            composer.q(false)
            // Both callbacks passed here are the local review actions, not the constructor's
            // onClose and onRetry.
            CaptureScreens.photoReview(photo, mode, onClose, onRetry, composer, 384)
            composer.q(false)
        } else {
            // With no photo, analyzingState wins over errorState, so the progress view shows even
            // when errorState is also true.
            if (analyzingState.value) {
                composer.W(2103401108)
                // Box containing a Column with a progress indicator and a label.
                val baseModifier = M0.n_2.b
                val fillModifier = c_2.c(baseModifier, 1.0f)
                val alignment = e0.s_2.e(M0.b_2.P, false)
                val keyHash = composer.P
                val density = composer.n()
                val layoutDirection = M0.a_2.d(composer, fillModifier)
                val factory = l1.j.b
                // The steps from here to the setModifier call run again below for the inner level.
                // That second pass reuses factory and the setters read here, but takes a fresh
                // composer.P and density and uses baseModifier instead of fillModifier.
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = l1.j.f
                A0.e_2.a0(composer, setMeasurePolicy, alignment)
                val setDensity = l1.j.e
                A0.e_2.a0(composer, setDensity, density)
                val setLayoutDirection = l1.j.g
                if (composer.O || !(composer.L() == keyHash)) {
                    O2.d_2.s(keyHash, composer, keyHash, setLayoutDirection)
                }
                val setModifier = l1.j.d
                A0.e_2.a0(composer, setModifier, layoutDirection)
                val center = e0.m_2.c
                val alignment3 = e0.z.a(center, M0.b_2.Y, composer, 48)
                val alignment2 = composer.P
                val density2 = composer.n()
                val outerMeasurablePlaceable = M0.a_2.d(composer, baseModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, alignment3)
                A0.e_2.a0(composer, setDensity, density2)
                if (composer.O || !(composer.L() == alignment2)) {
                    O2.d_2.s(alignment2, composer, alignment2, setLayoutDirection)
                }
                A0.e_2.a0(composer, setModifier, outerMeasurablePlaceable)
                U3_2.b(null, T0.u_2.e, 0.0f, 0L, 0, composer, 48, 29)
                e0.f_2.b(composer, c_2.f(baseModifier, 12f))
                T5_2.b("Checking the photo…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                s0.a_2.q(composer, true, true, false)
            } else {
                // A false errorState leads to the permission prompt, and a true one leads to the
                // camera screen.
                if (!errorState.value) {
                    composer.W(2103412044)
                    // closeLabel holds doneState's Boolean and closeAction holds messageState's
                    // text; both are read on each pass and passed straight to permissionPrompt.
                    val closeLabel = doneState.value
                    val closeAction = messageState.value
                    composer.W(2103413891)
                    val changedClose = composer.i(callback)
                    var shouldReset2: Any? = composer.L()
                    // The PermissionLauncherAction is rebuilt when the check on callback returns
                    // true or when nothing is stored yet.
                    if (changedClose || shouldReset2 == empty) {
                        val startScalar = PermissionLauncherAction(callback, 1)
                        composer.g0(startScalar)
                        shouldReset2 = startScalar
                    }
                    shouldReset2 = shouldReset2 as () -> Unit
                    composer.q(false)
                    CaptureScreens.permissionPrompt(message, closeLabel, faces, closeAction, shouldReset2, onClose, onRetry, composer, 0)
                    composer.q(false)
                } else {
                    composer.W(2103417639)
                    val flag2 = messageState.value
                    composer.W(2103420385)
                    var onReviewAction: Any? = composer.L()
                    if (onReviewAction == empty) {
                        // This branch has no change check, so the FieldSetter on checksState is
                        // built once and then reused.
                        val startValue2 = FieldSetter(checksState, 4)
                        composer.g0(startValue2)
                        onReviewAction = startValue2
                    }
                    onReviewAction = onReviewAction as Function1<Any?, Unit>
                    composer.q(false)
                    // The constructor's onClose and onRetry reach cameraScreen here, along with
                    // messageState's value as flag2.
                    CaptureScreens.cameraScreen(mode, placement, message, title, faces, showChecks, flag2, onReviewAction, onClose, onRetry, composer, 12582912)
                    composer.q(false)
                }
            }
        }
    }
}
