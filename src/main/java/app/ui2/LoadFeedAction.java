/*
 * Click handler that launches a RunGuardCheck coroutine for its CareerGuardViewModel and returns
 * Unit. Both classId branches run the same code, so classId has no effect on behaviour.
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;

import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel;

import app.async.CoroutineLauncher;
import app.functional.ValueProvider;
import app.lang.Unit;

public final class LoadFeedAction implements ValueProvider {

    public final int classId;

    public final CareerGuardViewModel viewModel$interaction;

    public LoadFeedAction(CareerGuardViewModel state, int i) {
        classId = i;
        viewModel$interaction = state;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    CareerGuardViewModel viewModel = viewModel$interaction;
                    // Launching in viewModelScope ties the coroutine to the ViewModel, which
                    // cancels that scope when it is cleared.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RunGuardCheck(viewModel, false, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CareerGuardViewModel viewModel = viewModel$interaction;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RunGuardCheck(viewModel, false, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
