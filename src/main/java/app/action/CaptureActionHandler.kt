/*
 * Packages the capture screen's dependencies into one function object, so each CaptureAction is
 * passed to handleAction together with the same captured haptics, callbacks, navigator, context
 * and document-kind state.
 */
package app.action

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.ui3.handleAction

private class CaptureActionHandler(
    private val haptics: HapticHelper,
    private val onCapture: () -> Unit,
    private val onCancel: () -> Unit,
    private val navigator: Navigator,
    private val context: Context,
    private val state: MutableState<DocumentKind>,
) : (CaptureAction) -> Unit {
    override fun invoke(action: CaptureAction) =
        handleAction(haptics, onCapture, onCancel, navigator, context, state, action)
}
