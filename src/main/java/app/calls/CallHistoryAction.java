/*
 * When provided, launches a coroutine in the view model's scope. Kind 0 runs CallBackCoroutine for
 * the history entry. Any other kind runs CallHistoryContinuation with the entry's application id.
 */
package app.calls;

import com.fenlelix.onecareer.feature.calls.CallHistory;

import app.core.Unit;
import app.coroutine.CoroutineLauncher;
import app.functional.ValueProvider;

/** Launches a call-history action in the view model's scope, chosen by {@link #kind}. */
public final class CallHistoryAction implements ValueProvider {

    public final int kind;
    public final IncomingCallViewModel viewModel;
    public final CallHistory history;

    public CallHistoryAction(IncomingCallViewModel viewModel, CallHistory history, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.history = history;
    }

    @Override
    public final Object provide() {
        if (kind == 0) {
                CoroutineLauncher.launch(androidx.lifecycle.Z_2.j(viewModel), null, null, new CallBackCoroutine(viewModel, history, null), 3);
                return Unit.INSTANCE;
        }
        CallHistory history = this.history;
        String applicationId = history.getApplicationId();
        // Entries without an application id launch nothing, and Unit is still returned.
        if (applicationId != null) {
            CoroutineLauncher.launch(androidx.lifecycle.Z_2.j(viewModel), null, null, new CallHistoryContinuation(viewModel, history, applicationId, null), 3);
        }
        return Unit.INSTANCE;
    }
}
