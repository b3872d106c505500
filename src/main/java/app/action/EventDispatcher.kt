/*
 * Holds one callback object that routes its argument by a fixed integer variant. Variant 0 and any
 * value other than 1 take a nullable scan result and launch work on the shared scope. Variant 1
 * takes a kind string, reads the current list and launches handleKind. The constructors fix the
 * variant.
 */
package app.action

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.attachments.ActionLog
import app.attachments.ScanResult
import app.dashboard2.ScanSaver
import app.data.remote.AppContainer
import app.feature.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.e5_2

/**
 * Callbacks that hand a scan result, or a picked kind, to a suspend pipeline launched on [scope].
 */
class EventDispatcher private constructor(
    private val variant: Int,
    private val scope: CoroutineScope,
    private val listState: MutableState<List<ScanResult>>,
    private val onNav: HapticHelper,
    private val onOpen: Navigator,
    private val session: AppContainer,
    private val context: Context,
    private val uiHost: e5_2,
) : (Any?) -> Unit {

    /**
     * Always builds variant 1, the kind-string path.
     */
    constructor(
        scope: CoroutineScope, listState: MutableState<List<ScanResult>>,
        onNav: HapticHelper, onOpen: Navigator, session: AppContainer, context: Context,
        uiHost: e5_2,
    ) : this(1, scope, listState, onNav, onOpen, session, context, uiHost)

    /**
     * The caller chooses the variant, and any value other than 0 or 1 falls to the else branch.
     */
    constructor(
        scope: CoroutineScope, session: AppContainer, context: Context,
        onNav: HapticHelper, onOpen: Navigator, listState: MutableState<List<ScanResult>>,
        uiHost: e5_2, variant: Int,
    ) : this(variant, scope, listState, onNav, onOpen, session, context, uiHost)

    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                // A null result launches nothing, and a non-null value of another type makes the
                // cast throw.
                val result = arg as ScanResult?
                if (result != null) scope.launch {
                    saveScan(session, context, result, onNav, onOpen, listState, scope, uiHost)
                }
            }
            1 -> {
                // Non-null cast: a null or non-string argument throws before anything is recorded
                // or launched.
                val kind = arg as String
                // Read before launching, so the pipeline gets the list as it stood at the call,
                // not a later replacement.
                val items = listState.value
                // Runs synchronously, before the coroutine starts.
                ActionLog.record()
                scope.launch {
                    handleKind(items, onNav, kind, onOpen, session, context, scope, uiHost)
                }
            }
            else -> {
                // Same null guard as variant 0, but it constructs a ScanSaver instead of calling
                // saveScan.
                val result = arg as ScanResult?
                if (result != null) scope.launch {
                    ScanSaver(session, context, result, onNav, onOpen, listState, scope, uiHost)
                }
            }
        }
    }
}
