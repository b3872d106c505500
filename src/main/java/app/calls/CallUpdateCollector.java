/*
 * Collects a stream of realtime Postgres update actions. Each action is converted to a CallRow
 * through CallsApi.toCallRow, and any row produced is handed to the target's onCallUpdated.
 */
package app.calls;

import com.fenlelix.onecareer.feature.calls.CallRow;

import app.continuation.Continuation;
import app.core.Unit;
import app.coroutine.flow.FlowCollector;
import app.coroutine.producer.CallUpdateSink;
import app.coroutine.producer.CallUpdateTarget;
import io.github.jan.supabase.realtime.PostgresAction;

/** Decodes realtime update actions into call rows and forwards the non-null ones. */
public final class CallUpdateCollector implements FlowCollector {

    public final CallsApi owner;
    public final CallUpdateTarget viewModel;

    public CallUpdateCollector(CallsApi owner, CallUpdateTarget viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object postgresAction, Continuation continuation) {
        // The cast admits only Update actions; any other action type emitted here throws
        // ClassCastException.
        CallRow row = CallsApi.toCallRow(owner, (PostgresAction.Update) postgresAction);
        // A null row is dropped, and emit still completes normally with Unit.
        if (row != null) {
            ((CallUpdateSink) viewModel).onCallUpdated(row);
        }
        return Unit.INSTANCE;
    }
}
