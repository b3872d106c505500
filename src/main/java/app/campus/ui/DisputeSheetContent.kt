/*
 * Draws a sheet body holding one of two forms that share the same layout: kind 0 is a dispute form
 * with a hint, a reason field, an error line and a "Send dispute" button. Other kinds show an
 * email field, an error line and a "Save email" button. Edits write into reasonState through
 * remembered setters. The button's handler is a DisputeActionHandler of kind 0 or 4, remembered
 * and rebuilt only when scope or submitAction changes. canSubmitState is the flag that handler
 * sets to true before its job runs and that the job clears afterwards; its current value also goes
 * to ActionButton.
 */
package app.campus.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.account.AccountLabels
import app.common.overviewSidePanelRoot
import app.interview.StateUpdater
import app.jobs.ui.ActionButton
import app.jobs.ui.formatComposableLambda3
import app.screens.StateSetter
import app.ui.lists.LocalAppColors
import app.ui.lists.appText
import app.ui.lists.formatComposableLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The field setters are remembered without keys, so they stay bound to the states this instance
 * was built with.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class DisputeSheetContent(
    private val kind: Int,
    private val submitAction: suspend (String) -> String?,
    private val reasonState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val canSubmitState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        when (kind) {
            0 -> {
                if ((p3 and 17) != 16 || !p2.skipping) {
                    overviewSidePanelRoot(
                        "Explain what's wrong. A reviewer checks it, and the input stops counting if you're right.",
                        null,
                        p2,
                        6,
                        2,
                    )
                    // Reading the state during composition subscribes this body to it, so typing
                    // recomposes the field and the length check below.
                    val e = reasonState.value
                    p2.startReplaceableGroup(715183779)
                    var g = p2.rememberedValue()
                    if (g == Composer.Empty) {
                        g = StateSetter(reasonState, 25)
                        p2.updateRememberedValue(g)
                    }
                    p2.endReplaceableGroup()
                    formatComposableLambda3(
                        e,
                        g as Function1<String, Unit>,
                        "What's wrong (10+ characters)",
                        null,
                        3,
                        1_000,
                        false,
                        null,
                        null,
                        false,
                        p2,
                        221_616,
                        968,
                    )
                    val f = errorState.value
                    p2.startReplaceableGroup(715187458)
                    // The error line sits in its own group so its appearance or removal does not
                    // shift the slots of the calls after it.
                    if (f != null) {
                        appText(
                            f, null, p2.consume(LocalAppColors).error, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, p2, 0, 0, 131_066,
                        )
                    }
                    p2.endReplaceableGroup()
                    val modifier = Modifier.padding(top = 8.dp)
                    val f2 = canSubmitState.value
                    // The dispute can only be sent once the trimmed reason has at least 10 characters.
                    val reasonLongEnough = reasonState.value.trim().length >= 10
                    p2.startReplaceableGroup(715193288)
                    // A new scope or callback rebuilds the handler; otherwise the remembered one
                    // is reused with the states it captured.
                    val g2 = p2.changed(scope)
                    val g3 = p2.changed(submitAction)
                    var g4 = p2.rememberedValue()
                    if (g3 or g2 || g4 == Composer.Empty) {
                        // Kind 0 maps canSubmitState to loading, reasonState to input and
                        // errorState to error, matching the handler's branch 0 casts; that job
                        // trims the reason before calling submitAction.
                        g4 = DisputeActionHandler(0, submitAction, canSubmitState, reasonState, errorState, scope)
                        p2.updateRememberedValue(g4)
                    }
                    p2.endReplaceableGroup()
                    // For example, "  too short " trims to 9 characters, so reasonLongEnough is
                    // false.
                    ActionButton(54, 0, g4 as Function0<Unit>, p2, modifier, "Send dispute", f2, reasonLongEnough)
                } else {
                    p2.skipToGroupEnd()
                }
            }

            else -> {
                if ((p3 and 17) != 16 || !p2.skipping) {
                    val e2 = reasonState.value
                    // In this variant reasonState holds the email text, which the field edits
                    // through StateUpdater.
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                    val fieldModifier = Modifier.fillMaxWidth()
                    p2.startReplaceableGroup(1558376657)
                    var g5 = p2.rememberedValue()
                    if (g5 == Composer.Empty) {
                        g5 = StateUpdater(reasonState, 20)
                        p2.updateRememberedValue(g5)
                    }
                    p2.endReplaceableGroup()
                    formatComposableLambda(
                        e2, g5 as Function1<String, Unit>, fieldModifier, false, false, null, AccountLabels.emailLabel,
                        null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null,
                        null, null, p2, 1_573_296, 12_779_520, 0, 8_224_696,
                    )
                    val f3 = errorState.value
                    p2.startReplaceableGroup(1558382905)
                    if (f3 != null) {
                        appText(
                            f3, null, p2.consume(LocalAppColors).error, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, p2, 0, 0, 131_066,
                        )
                    }
                    p2.endReplaceableGroup()
                    val buttonModifier = Modifier.fillMaxWidth()
                    val f4 = canSubmitState.value
                    p2.startReplaceableGroup(1558387199)
                    val g6 = p2.changed(scope)
                    val g7 = p2.changed(submitAction)
                    var g8 = p2.rememberedValue()
                    if (g7 or g6 || g8 == Composer.Empty) {
                        // Kind 4 reaches the handler's else branch, which launches saveEmailJob
                        // with the same state mapping.
                        g8 = DisputeActionHandler(4, submitAction, canSubmitState, reasonState, errorState, scope)
                        p2.updateRememberedValue(g8)
                    }
                    p2.endReplaceableGroup()
                    // This button gets false where the dispute button gets the length check, and
                    // no minimum length is applied to the email.
                    ActionButton(54, 8, g8 as Function0<Unit>, p2, buttonModifier, "Save email", f4, false)
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}
