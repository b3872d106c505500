/*
 * Acts as a one-argument callback that launches record work in scope. caseIndex is fixed at
 * construction and picks the work: 0 opens a record, 1 creates a record of the kind passed as a
 * string, and any other value opens the record's detail. Every branch passes along the same
 * container, context, handler, navigation, state and snackbar. invoke returns once the coroutine
 * is launched.
 */
package app.screens

import H0.k6_2
import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.detail.openRecordDetail
import app.di.AppContainer
import app.menu.NavController
import app.records.Record
import app.records.RecordKinds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the record work picked by [caseIndex] in [scope]: opening a record,
 * creating one of a given kind, or opening a record's detail.
 */
class RecordActionLauncher(
    val scope: CoroutineScope,
    val container: AppContainer,
    val appContext: Context,
    val actions: ActionHandler,
    val nav: NavController,
    val state: MutableState<*>,
    val snackbar: k6_2,
    val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Fixes caseIndex at 1, so instances built this way always take the create branch; the
     * parameter order differs from the primary constructor.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        actions: ActionHandler,
        nav: NavController,
        container: AppContainer,
        appContext: Context,
        snackbar: k6_2,
    ) : this(scope, container, appContext, actions, nav, state, snackbar, 1)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null record launches nothing and the call is a no-op.
                val record = p1 as Record?
                if (record != null) {
                    scope.launch {
                        openRecord(container, appContext, record, actions, nav, state, scope, snackbar)
                    }
                }
                Unit
            }
            1 -> {
                val kind = p1 as String
                // These casts run before launch, so a non-String kind or a state that holds no
                // List throws from invoke itself.
                val records = state.value as List<*>
                RecordKinds.prepare()
                scope.launch {
                    createRecord(records, actions, kind, nav, container, appContext, scope, snackbar)
                }
                Unit
            }
            else -> {
                val record = p1 as Record?
                if (record != null) {
                    scope.launch {
                        openRecordDetail(container, appContext, record, actions, nav, state, scope, snackbar)
                    }
                }
                Unit
            }
        }
    }
}
